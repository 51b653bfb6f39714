/** 游戏设置 */
public class GameConfig {
	/** 语言：0 为英文，也是代码中唯一的文本 */
	public static int language = 0;
}
