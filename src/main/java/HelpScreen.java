/*
 * Shows a help page: a background, a title image, a back image and a block of wrapped text that
 * scrolls through GfxUtil.drawScrollingText. The constructor fixes the text box and then calls
 * layoutText, which wraps the text and loads the images. scrollByKey moves scrollY by whole lines,
 * and render draws the lines at that offset. release drops the images and lines, so it belongs
 * after the screen's last render.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class HelpScreen {
	/** 文本域左边的起始x坐标 */
	private int textX;
	/** 文本域上边的起始y坐标 */
	private int textTopY;
	/** 文本域的宽 */
	private int textWidth;
	/** 文本域的高 */
	private int textHeight;
	/** 当前行间距 */
	private int lineHeight;
	/** 当前滚屏位置 */
	private int scrollY;
	/** 显示文本 */
	private String[] helpLines;
	private String helpText;
	private Image backgroundImage;
	private Image helpImage;
	private Image backImage;

	/** 初始化 */
	public HelpScreen() {
		// At 60 the first row's top is at textTopY + 60 = 110, so the text starts in the lower
		// part of the box and scrolls up into it.
		scrollY = 60;
		textX = 25;
		textTopY = 50;
		// 176 - 2*25 = 126 px, which leaves a 25 px margin on each side; this is the pixel limit
		// given to wrapText.
		textWidth = GfxUtil.SCREEN_WIDTH - 2 * textX;
		// 208 - 50 - 70 = 88 px, the height of the scrolling band.
		textHeight = GfxUtil.SCREEN_HEIGHT - textTopY - 70;
		// Text is set only when GameConfig.language is 0; otherwise helpText stays null and
		// wrapText returns no lines.
		if (GameConfig.language == 0) {
			helpText = "\tLina is a magician who’s just graduated from the magic academy. Assuming the role of Lina, you will have to go into the magic jungle to defeat the raiding evil bubbles under the order of the magic association.Make the bubbles explode by forming 3 or more of same-colored of them together. There are 50 challenging stages waiting for you, so come on and pass the challenges to be the top magician. ";
		}
		layoutText();
	}

	/** 释放资源 */
	public void release() {
		backImage = null;
		backgroundImage = null;
		helpImage = null;
		for (int i = 0; i < helpLines.length; i++) {
			helpLines[i] = null;
		}
		helpLines = null;
		System.gc();
	}

	public void render(Graphics g) {
		g.drawImage(backgroundImage, 0, 0, Graphics.LEFT | Graphics.TOP);
		g.drawImage(helpImage, 88, 10, Graphics.TOP | Graphics.HCENTER);
		g.drawImage(backImage, 5, GfxUtil.SCREEN_HEIGHT - 25, Graphics.TOP
				| Graphics.LEFT);
		// 绘制滚动文本
		GfxUtil.drawScrollingText(g, helpLines, GfxUtil.DEFAULT_FONT, textX,
				textTopY, lineHeight, textHeight, scrollY, 16777215, 15395562,
				11250603, 7500402);
	}

	// 文本滚屏效果的初始化
	private void layoutText() {
		// With a 12 px font each row is 15 px, and scrollByKey moves by this same step.
		lineHeight = GfxUtil.DEFAULT_FONT.getHeight() + 3;// 行间距为字体的高度+3
		helpLines = GfxUtil.wrapText(helpText, GfxUtil.DEFAULT_FONT, textWidth);
		// The wrapped lines replace the text, so layoutText must run only once.
		helpText = null;

		try {
			backImage = Image.createImage("/Back.png");
			backgroundImage = Image.createImage("/BG.png");
			helpImage = Image.createImage("/shuoming.png");
		} catch (IOException e) {
			System.out.println(e.getMessage() + " \u7951\u90fd");
		}

	}

	// 文字说明，按键滚屏
	public void scrollByKey(int keyCode) {
		if (keyCode == GfxUtil.ACTION_UP) {
			// scrollY moves only in whole lineHeight steps from 60, so ACTION_UP stops exactly at 60.
			if (scrollY < 60) {
				scrollY += lineHeight;
			}
		} else if (keyCode == GfxUtil.ACTION_DOWN) {
			// ACTION_DOWN moves a line while scrollY >= -lineHeight*(lines+1) + 88 - 50. For
			// example, 15-px lines and 20 lines allow steps until scrollY falls below -277.
			if (scrollY >= -lineHeight * helpLines.length + textHeight
					- lineHeight - textTopY) {
				scrollY -= lineHeight;
			}
		}
	}
}
