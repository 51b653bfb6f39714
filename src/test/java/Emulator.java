/*
 * Boots MainMIDlet through the MicroEmulator headless launcher so tests get a real canvas. Tests
 * then paint that canvas into an off-screen image of screen size and read back single pixels or
 * the whole pixel array.
 */
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** 测试辅助：像 MicroEmulator 的 Headless 模式那样启动游戏 */
final class Emulator {
	private Emulator() {
	}

	/** 启动新的 MainMIDlet，返回它 */
	static MainMIDlet start() {
		Headless.main(new String[] { "--appclassloader", "system", "MainMIDlet" });
		return (MainMIDlet) MIDletBridge.getCurrentMIDlet();
	}

	/** 画 frames 帧，返回最后一帧的画面 */
	static Image paint(MainCanvas canvas, int frames) {
		Image image = Image.createImage(GfxUtil.SCREEN_WIDTH, GfxUtil.SCREEN_HEIGHT);
		for (int i = 0; i < frames; i++) {
			// Every frame is drawn into the same image, so the returned image holds the last frame
			// drawn over the earlier ones.
			canvas.paint(image.getGraphics());
		}
		return image;
	}

	static int[] pixels(Image image) {
		int[] rgb = new int[image.getWidth() * image.getHeight()];
		image.getRGB(rgb, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
		return rgb;
	}

	static int pixel(Image image, int x, int y) {
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		// Masks off the alpha byte so results compare against plain 0xRRGGBB values.
		return rgb[0] & 0xffffff;
	}
}
