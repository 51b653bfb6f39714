/*
 * Fills the screen white and centres one logo image.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashScreen {
	private Image logoImage;

	public SplashScreen() {
		loadLogo();
	}

	public void release() {
		logoImage = null;
	}

	public void render(Graphics g) {
		g.setColor(16777215);
		g.fillRect(0, 0, GfxUtil.SCREEN_WIDTH, GfxUtil.SCREEN_HEIGHT);
		// 88 and 104 are half of 176 and 208, so subtracting half the logo's height centres it
		// vertically.
		g.drawImage(logoImage, 88, 104 - logoImage.getHeight() / 2,
				Graphics.TOP | Graphics.HCENTER);
	}

	private void loadLogo() {
		try {
			logoImage = Image.createImage("/Logo.png");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
