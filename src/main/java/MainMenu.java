/*
 * Draws the main menu: a background, a bobbing figure, a title image, a strip of menu words that
 * shows one 19 px row, and two sprites that sway beside it. Every render call advances the
 * animation counters, so the animation speed follows the frame rate. moveSelection picks which row
 * of the strip is shown.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainMenu {
	/**
	 * animTick runs through 1..9 and then 0; it is static, so the cycle continues across menus.
	 */
	private static byte animTick;
	private Image backgroundImage;
	private Image menuWordImage;
	private Image figureImage;
	private Image ssImage;
	private Image ziImage;

	public int menuX;
	public int menuY;
	public int selectedIndex;

	private int leftSpriteOffset;
	private int rightSpriteOffset;
	/**
	 * It is static, like animTick, so the bob position and its phase carry over into the next
	 * MainMenu and it keeps oscillating around 50.
	 */
	public static int bobOffsetY = 50;
	/**
	 * animPhase runs through 1, 2, 3, 0. Halving it gives 0, 1, 1, 0, so the sprites move out for
	 * two frames and back for two.
	 */
	private byte animPhase;

	public MainMenu() {
		menuY = 173;
		menuX = 48;
		selectedIndex = 0;
		loadImages();
	}

	public void release() {
		backgroundImage = null;
		ziImage = null;
		figureImage = null;
		menuWordImage = null;
		ssImage = null;
		System.gc();
	}

	public void render(Graphics g) {
		g.drawImage(backgroundImage, 0, 0, 0);
		g.drawImage(figureImage, 88, bobOffsetY, Graphics.TOP
				| Graphics.HCENTER);
		g.drawImage(ziImage, 88, 0, Graphics.TOP | Graphics.HCENTER);

		// The two ssImage sprites sit 5 px outside each side of the menu word, and
		// leftSpriteOffset and rightSpriteOffset move them in opposite directions.
		g.drawImage(ssImage, leftSpriteOffset + menuX - ssImage.getWidth() - 5, menuY,
				Graphics.LEFT | Graphics.TOP);
		g.drawImage(ssImage, rightSpriteOffset + menuX + menuWordImage.getWidth() + 5,
				menuY, Graphics.LEFT | Graphics.TOP);
		// The 82x19 clip shows exactly one row of the word strip.
		g.setClip(menuX, menuY, 82, 19);
		// Shifting the strip up by 19 px per index puts the selected row in the clip; for example,
		// index 2 draws at menuY - 38.
		g.drawImage(menuWordImage, menuX, menuY - 19 * selectedIndex,
				Graphics.LEFT | Graphics.TOP);
		g.setClip(0, 0, GfxUtil.SCREEN_WIDTH, GfxUtil.SCREEN_HEIGHT);
		if (++animTick >= 10) {
			animTick = 0;
		}
		if (++animPhase >= 4) {
			animPhase = 0;
		}
		// Over each 10-frame cycle five frames move the figure up and five move it down, so it
		// stays within a 10 px range.
		if (animTick / 5 == 0) {
			bobOffsetY -= 2;
		}
		if (animTick / 5 == 1) {
			bobOffsetY += 2;
		}
		if (animPhase / 2 == 0) {
			leftSpriteOffset -= 2;
			rightSpriteOffset += 2;
		}
		if (animPhase / 2 == 1) {
			leftSpriteOffset += 2;
			rightSpriteOffset -= 2;
		}
	}

	private void loadImages() {
		try {
			backgroundImage = Image.createImage("/FM.png");
			ziImage = Image.createImage("/zi.png");
			figureImage = Image.createImage("/monv.png");
			menuWordImage = Image.createImage("/MenuWord.png");
			ssImage = Image.createImage("/ss.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * selectedIndex wraps within 0..4: left from 0 goes to 4, right from 4 goes to 0, and other
	 * actions are ignored.
	 */
	public void moveSelection(int action) {
		switch (action) {
		case GfxUtil.ACTION_LEFT:
			selectedIndex--;
			if (selectedIndex < 0) {
				selectedIndex = 4;
			}
			break;
		case GfxUtil.ACTION_RIGHT:
			selectedIndex++;
			if (selectedIndex > 4) {
				selectedIndex = 0;
			}
			break;
		}
	}
}
