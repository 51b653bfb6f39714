/*
 * Draws the same music toggle page as SettingsScreen without a title: a background, a music image
 * centred at y 64, and yes and no images in the bottom corners.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SoundSettingsScreen {
	private Image musicToggleImage;
	private Image noImage;
	private Image yesImage;
	private Image backgroundImage;
	private int toggleWidth;

	public SoundSettingsScreen() {
		loadImages();
	}

	public void release() {
		musicToggleImage = null;
		yesImage = null;
		noImage = null;
		backgroundImage = null;
		System.gc();
	}

	private void loadImages() {
		try {
			musicToggleImage = Image.createImage("/isMusic.png");
			yesImage = Image.createImage("/Yes.png");
			noImage = Image.createImage("/No.png");
			backgroundImage = Image.createImage("/BG.png");
		} catch (IOException e) {
			System.out.println(e.getMessage() + " \u7951\u90fd");
		}
		// The width is stored once so that render can centre the image at (176 - width) / 2.
		toggleWidth = musicToggleImage.getWidth();
	}

	public void render(Graphics g) {
		g.drawImage(backgroundImage, 0, 0, Graphics.LEFT | Graphics.TOP);
		g.drawImage(musicToggleImage, (GfxUtil.SCREEN_WIDTH - toggleWidth) / 2, 64,
				0);

		// Both buttons sit 25 px above the bottom, at x 7 and 176 - 26 = 150.
		g.drawImage(yesImage, 7, GfxUtil.SCREEN_HEIGHT - 25, 0);
		g.drawImage(noImage, GfxUtil.SCREEN_WIDTH - 26, GfxUtil.SCREEN_HEIGHT - 25, 0);
	}
}
