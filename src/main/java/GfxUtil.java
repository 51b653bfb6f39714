import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GfxUtil {

	/** 定义常量 **/
	// 功能键
	public static final short KEY_SOFT_RIGHT = -7;
	public static final short KEY_SOFT_LEFT = -6;
	public static final short KEY_RIGHT = -4;
	public static final short KEY_LEFT = -3;
	public static final short KEY_DOWN = -2;
	public static final short KEY_UP = -1;
	public static final short KEY_FIRE = -5;
	public static final short ACTION_NONE = 0;
	/**
	 * The CODE_ constants are used by value, and several share one (three are 0, and pairs at 10
	 * to 14), so two of them cannot be case labels in the same switch.
	 */
	public static final short CODE_0C = 0;
	public static final short CODE_0A = 0;
	public static final short CODE_0P = 0;
	public static final short CODE_42 = 42;
	public static final short CODE_35 = 35;
	public static final short CODE_11L = 11;
	public static final short CODE_10A = 10;
	public static final short CODE_10Y = 10;
	public static final short CODE_16 = 16;
	public static final short CODE_12M = 12;
	public static final short CODE_13A = 13;
	public static final short CODE_13N = 13;
	public static final short CODE_14T = 14;
	public static final short CODE_14A = 14;
	public static final short CODE_12A = 12;
	public static final short CODE_17 = 17;
	public static final short CODE_11A = 11;
	public static final short CODE_15 = 15;
	public static final short CODE_18 = 18;
	public static final short CODE_19 = 19;
	public static final short ACTION_UP = 6;
	public static final short ACTION_DOWN = 7;
	public static final short ACTION_LEFT = 8;
	public static final short ACTION_RIGHT = 9;
	/**
	 * SCREEN_WIDTH by SCREEN_HEIGHT is the full screen; every method here that narrows the clip
	 * resets it to the full screen afterwards.
	 */
	public static final short SCREEN_HEIGHT = 208;
	public static final short SCREEN_WIDTH = 176;
	public static final short CODE_100 = 100;
	public static final short CODE_101 = 101;
	public static final short CODE_102 = 102;
	public static final short CODE_103 = 103;
	public static final short CODE_104 = 104;
	public static final short CODE_105 = 105;
	public static final short CODE_106 = 106;
	public static final short CODE_107 = 107;
	public static final short CODE_108 = 108;
	public static final short CODE_109 = 109;

	// 菜单等界面的默认字体
	public static final Font DEFAULT_FONT = Font.getDefaultFont();

	/**
	 * 把一串文本按照pixelLimit的长度换行。\t被替换成8个空格，'\n'则生成一个新行。
	 * 
	 * @param str
	 *            字符串 <code>String</code>.
	 * @param font
	 *            字体 <code>Font</code>.
	 * @param pixelLimit
	 *            行宽 <code>int</code>.
	 * @return 组成行的字符串的数组 <code>String[]</code>.
	 */
	public static final String[] wrapText(String str, Font font, int pixelLimit) {
		if (str == null) {
			// No text, no lines: callers read the array's length.
			return new String[0];
		}
		// A narrower limit is raised to the width of this character, so every line can hold at
		// least one such glyph.
		if (pixelLimit < font.charWidth('\u6826')) { // you just can't fit a chinese
			// character
			pixelLimit = font.charWidth('\u6826');
		}
		int wrapCurrentWidth = 0;
		int wrapPos = 0;
		char wrapTempChar;
		Vector wrapBuf = new Vector();
		while (true) {
			// The rest of the text is always added as the last line, so an empty string gives one
			// empty line and text ending in '\n' gives a trailing empty line.
			if (str.length() <= wrapPos) {
				wrapBuf.addElement(str);
				break;
			}
			if ((wrapTempChar = str.charAt(wrapPos)) == '\n') { // need a wrap
				// here
				wrapBuf.addElement(str.substring(0, wrapPos));
				str = str.substring(wrapPos + 1);
				wrapCurrentWidth = 0;
				wrapPos = 0;
				continue;
			}
			// The tab is replaced in place by 8 spaces; wrapPos does not advance, so the first
			// space is measured next.
			if (wrapTempChar == 9) {// Tab specLineChar
				StringBuffer wrapStrBuf = new StringBuffer(str);
				wrapStrBuf.deleteCharAt(wrapPos);
				wrapStrBuf.insert(wrapPos, "        ");
				str = wrapStrBuf.toString();
				continue;
			}
			// The character that would overflow starts the next line. For example, widths 6, 6, 6
			// with a limit of 15 give lines of 2 and 1 characters.
			if ((wrapCurrentWidth + font.charWidth(wrapTempChar)) > pixelLimit) // still doesn't fit
			{
				wrapBuf.addElement(str.substring(0, wrapPos));
				str = str.substring(wrapPos);
				wrapCurrentWidth = 0;
				wrapPos = 0;
				continue;
			}
			wrapCurrentWidth += font.charWidth(wrapTempChar);
			++wrapPos;
		}
		String[] result = new String[wrapBuf.size()];
		wrapBuf.copyInto(result);
		return result;
	}

	/**
	 * 滚屏效果的绘制。
	 * 
	 * @param g
	 *            <code>Graphics</code>.
	 * @param currentY
	 *            滚屏位置 <code>int</code>.
	 * @param strs
	 *            文本数据组<code>String[]</code>.
	 * @param font
	 *            字体 <code>Font</code>.
	 * @param x
	 *            剪切区x坐标 <code>int</code>.
	 * @param y
	 *            剪切区y坐标 <code>int</code>.
	 * @param height
	 *            文本行间距 <code>int</code>.
	 * @param clipHeight
	 *            显示区高度 <code>int</code>.
	 * @param color
	 *            中间的文本颜色 <code>int</code>.
	 * @param lineColor_0
	 *            两上两下的文本颜色<code>int</code>.
	 * @param lineColor_1
	 *            一上一下的文本颜色<code>int</code>.
	 * @param lineColor_2
	 *            最上最下的文本颜色<code>int</code>.
	 */
	public static final void drawScrollingText(Graphics g, String[] strs,
			Font font, int x, int y, int height, int clipHeight,
			int currentY, int color, int lineColor_0, int lineColor_1,
			int lineColor_2) {
		g.setFont(font);
		// The clip starts one row below y and is always SCREEN_WIDTH wide, so a row whose top is
		// in the first height pixels is drawn but not visible.
		g.setClip(x, y + height, SCREEN_WIDTH, clipHeight - height);
		for (int i = 0; i < strs.length; ++i) {
			// Let o = i*height + currentY. A row is drawn only when 0 <= o < clipHeight.
			if (y + i * height + currentY < y + clipHeight
					&& y + i * height + currentY >= y) {
				// Rows within one height of either edge get lineColor_2, the second band gets
				// lineColor_1, the third gets lineColor_0, and the rest get color. For example,
				// height 15 and clipHeight 120 give o=10 lineColor_2, o=25 lineColor_1, o=40
				// lineColor_0, o=60 color.
				if (y + i * height + currentY < y + clipHeight - height
						&& y + i * height + currentY > y + height) {
					if ((y + i * height + currentY >= y + clipHeight - 2
							* height && y + i * height + currentY < y
							+ clipHeight - height)
							|| (y + i * height + currentY <= y + 2 * height && y
									+ i * height + currentY > y + height)) {
						g.setColor(lineColor_1);
					} else if ((y + i * height + currentY >= y + clipHeight - 3
							* height && y + i * height + currentY < y
							+ clipHeight - 2 * height)
							|| (y + i * height + currentY <= y + 3 * height && y
									+ i * height + currentY > y + 2 * height)) {
						g.setColor(lineColor_0);
					} else {
						g.setColor(color);
					}
				} else {
					g.setColor(lineColor_2);
				}
				// Anchor 0 is treated as TOP|LEFT.
				g.drawString(strs[i], x, y + i * height + currentY, 0);
			}
		}
		g.setClip(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
	}

	/**
	 * 绘制图片当序列。num代表数字,x代表起始x坐标,y代表起始y坐标,w代表每个数字的宽度,h代表每个数字的高度,dest为1时图片中的数字从1开始排列,
	 * leftorright为true时从个位起自x向左排列,false时从最高位起自x向右排列
	 */
	public static final void drawImageSeries(Graphics g, Image image, int num,
			int x, int y, int w, int h, int dest, boolean leftorright) {
		// 得到数字的位数
		int digitCount = 0;
		int powerOfTen = 1;
		// This counts decimal digits, so 307 gives 3. Zero or a negative num gives 0, which leaves
		// the digit array empty.
		while (num / powerOfTen > 0) {
			powerOfTen = powerOfTen * 10;
			digitCount++;
		}
		int[] i_calnum = new int[digitCount];// 定义一个同位数的数组
		// 将数字中的个，十，百，千依次放到数组中对应的位置，从个位到千位
		int divisor = 1;
		int digitIndex = 0;
		while (num / divisor > 0) { // 从右边算起
			// Digits are stored least significant first, so 307 gives {7, 0, 3}.
			i_calnum[digitIndex] = num / divisor % 10; // 个，十，百
			divisor = divisor * 10;
			digitIndex++;
		}
		// Zero has no digits in the array, so it is drawn here as a single cell.
		if (num == 0) {
			g.setClip(x, y, w, h);
			// The image is a strip of ten w-wide cells. With dest 1 they run 1..9 then 0, so 0 is
			// cell 9 and digit d is cell d-1; otherwise d is cell d. Shifting the image left by
			// cell*w puts that cell under the w by h clip.
			if (dest == 1) {
				g.drawImage(image, x - w * 9, y, Graphics.TOP | Graphics.LEFT);
			} else {
				g.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
			}
			g.setClip(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
			return;
		}

		// With leftorright true, the units digit sits at x and higher digits step left: 307 puts 7
		// at x, 0 at x-w and 3 at x-2w. Otherwise the highest digit is at x and the rest step
		// right.
		if (leftorright) { // 从个位起向左排列
			// 依次从个，十，百，千的顺序输出,每次x向后移动w
			for (int i = 0; i < i_calnum.length; i++) {
				g.setClip(x, y, w, h);
				if (i_calnum[i] == 0 && leftorright) {
					if (dest == 1) {
						g.drawImage(image, x - w * 9, y, Graphics.TOP
								| Graphics.LEFT);
					} else {
						g.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
					}
				} else {
					if (dest == 1) {
						g.drawImage(image, x - w * (i_calnum[i] - 1), y,
								Graphics.TOP | Graphics.LEFT);
					} else {
						g.drawImage(image, x - w * i_calnum[i], y,
								Graphics.TOP | Graphics.LEFT);
					}
				}
				x = x - w;
			}
		} else { // 从最高位起向右排列
			// 依次从千，百，十，个的顺序输出,每次x向后移动w
			for (int j = i_calnum.length - 1; j >= 0; j--) {
				g.setClip(x, y, w, h);
				if (i_calnum[j] == 0) {
					if (dest == 1) {
						g.drawImage(image, x - w * 9, y, Graphics.TOP
								| Graphics.LEFT);
					} else {
						g.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
					}
				} else {
					if (dest == 1) {
						g.drawImage(image, x - w * (i_calnum[j] - 1), y,
								Graphics.TOP | Graphics.LEFT);
					} else {
						g.drawImage(image, x - w * i_calnum[j], y,
								Graphics.TOP | Graphics.LEFT);
					}
				}
				x = x + w;
			}
		}
		g.setClip(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
	}

	/**
	 * 绘制有边框的文字。color_0为内部颜色，color_1为外部颜色。
	 * 
	 * @param g
	 *            <code>Graphics</code>.
	 * @param color_0
	 *            字体颜色 <code>int</code>.
	 * @param color_1
	 *            边框颜色 <code>int</code>.
	 * @param str
	 *            字符串<code>String</code>.
	 * @param x
	 *            x坐标 <code>int</code>.
	 * @param y
	 *            y坐标 <code>int</code>.
	 * @param font
	 *            字体 <code>Font</code>.
	 */
	public static final void drawOutlinedText(Graphics g, int color_0,
			int color_1, String str, int x, int y, Font font) {
		g.setFont(font);
		g.setColor(color_1);

		// Four copies offset by one pixel in each direction form the outline; the body is drawn
		// last so it covers their centre.
		g.drawString(str, x - 1, y, Graphics.LEFT | Graphics.TOP);
		g.drawString(str, x + 1, y, Graphics.LEFT | Graphics.TOP);
		g.drawString(str, x, y - 1, Graphics.LEFT | Graphics.TOP);
		g.drawString(str, x, y + 1, Graphics.LEFT | Graphics.TOP);

		g.setColor(color_0);
		g.drawString(str, x, y, Graphics.LEFT | Graphics.TOP);
	}

	/**
	 * 填充矩形颜色。
	 * 
	 * @param g
	 *            <code>Graphics</code>.
	 * @param color
	 *            颜色 <code>int</code>.
	 * @param x
	 *            x坐标 <code>int</code>.
	 * @param y
	 *            y坐标 <code>int</code>.
	 * @param w
	 *            宽 <code>int</code>.
	 * @param h
	 *            高 <code>int</code>.
	 */
	public static void fillColorRect(Graphics g, int color, int x, int y,
			int w, int h) {
		g.setColor(color);
		g.fillRect(x, y, w, h);
	}

	/**
	 * 绘制图片中的局部图片。cx,cy为局部图片中的局部位置。
	 * 
	 * @param g
	 *            <code>Graphics</code>.
	 * @param x
	 *            x坐标 <code>int</code>.
	 * @param y
	 *            y坐标 <code>int</code>.
	 * @param w
	 *            宽 <code>int</code>.
	 * @param h
	 *            高 <code>int</code>.
	 * @param image
	 *            局部图片 <code>Image</code>.
	 * @param cy
	 *            y坐标 <code>int</code>.
	 * @param cx
	 *            x坐标 <code>int</code>.
	 */
	public static final void drawClippedImage(Graphics g, int x, int y, int w,
			int h, Image image, int cx, int cy) {
		g.setClip(x, y, w, h);
		// This shows the w by h area of the image that starts at (cx, cy), placed at (x, y). For
		// example, cx=20 and w=10 show image columns 20 to 29.
		g.drawImage(image, x - cx, y - cy, Graphics.LEFT | Graphics.TOP);
		g.setClip(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
	}
}
