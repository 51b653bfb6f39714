/*
 * Draws the settings page: a background, a title, a music image centred at y 64, and yes and no
 * images in the bottom corners. The constructor loads all images, and render only draws them.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SettingsScreen {
	private Image musicToggleImage;
	private Image backgroundImage;
	private Image noImage;
	private Image yesImage;
	private int toggleWidth;
	public static boolean musicOn = false;

	private Image settingsTitleImage;

	public SettingsScreen() {
		loadImages();
	}

	public void release() {
		musicToggleImage = null;
		yesImage = null;
		backgroundImage = null;
		noImage = null;
		settingsTitleImage = null;
		System.gc();
	}

	private void loadImages() {
		try {
			musicToggleImage = Image.createImage("/isMusic.png");
			yesImage = Image.createImage("/Yes.png");
			noImage = Image.createImage("/No.png");
			backgroundImage = Image.createImage("/BG.png");
			settingsTitleImage = Image.createImage("/shezhi.png");
		} catch (IOException e) {
			System.out.println(e.getMessage() + " \u7951\u90fd");
		}
		// The width is stored for centring; for example, a 100 px image is drawn at x = (176 -
		// 100) / 2 = 38.
		toggleWidth = musicToggleImage.getWidth();
	}

	public void render(Graphics g) {
		g.drawImage(backgroundImage, 0, 0, Graphics.LEFT | Graphics.TOP);
		g.drawImage(musicToggleImage, (GfxUtil.SCREEN_WIDTH - toggleWidth) / 2, 64,
				0);
		g.drawImage(settingsTitleImage, 88, 10, Graphics.TOP
				| Graphics.HCENTER);
		// An anchor of 0 means TOP|LEFT in MIDP; yes sits at x 7 and no at 176 - 26 = 150, both 25
		// px above the bottom.
		g.drawImage(yesImage, 7, GfxUtil.SCREEN_HEIGHT - 25, 0);
		g.drawImage(noImage, GfxUtil.SCREEN_WIDTH - 26, GfxUtil.SCREEN_HEIGHT - 25, 0);
	}
}
