/*
 * Checks the public drawing helpers of GfxUtil against pixels read back from off-screen images.
 * One emulator is started for the whole class, so fonts and images come from its device. Each test
 * builds its own input, draws it, and compares exact colours at chosen points or whole pixel
 * arrays. Several tests also check that the clip is back to the full screen afterwards, so later
 * drawing is not cut off.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** GfxUtil 的公开绘制方法，在 MicroEmulator 的设备上 */
public class GfxUtilTest {
	private static MainMIDlet midlet;

	@BeforeClass
	public static void startDevice() {
		midlet = Emulator.start();
	}

	@AfterClass
	public static void stopDevice() {
		midlet.canvas.stop();
	}

	@Test
	public void wrapTextSplitsOnNewlineTabAndOverflow() {
		Font font = GfxUtil.DEFAULT_FONT;
		// Null gives no lines and an empty string gives one empty line. Each newline ends a line,
		// so a trailing newline adds an empty last line.
		assertEquals(0, GfxUtil.wrapText(null, font, 100).length);
		assertArrayEquals(new String[] { "" }, GfxUtil.wrapText("", font, 100));
		assertArrayEquals(new String[] { "ab", "", "c", "" }, GfxUtil.wrapText("ab\n\nc\n", font, 100));
		// The expected output shows a tab becoming eight spaces.
		assertArrayEquals(new String[] { "        x" }, GfxUtil.wrapText("\tx", font, 1000));
		// 会超出行宽的字符开始下一行
		int wide = font.charWidth('\u6826');
		String text = "\u6826\u6826\u6826";
		// A width of 3 * wide - 1 fits only two of these characters, so the third starts a new
		// line.
		assertArrayEquals(new String[] { "\u6826\u6826", "\u6826" }, GfxUtil.wrapText(text, font, 3 * wide - 1));
		// 行宽不足一个汉字时被放宽到一个汉字
		assertArrayEquals(new String[] { "\u6826", "\u6826", "\u6826" }, GfxUtil.wrapText(text, font, 1));
	}

	@Test
	public void drawImageSeriesDrawsDigitCells() {
		int w = 4;
		int h = 3;
		int[] strip = new int[10 * w * h];
		for (int i = 0; i < strip.length; i++) {
			// The cell index is the column (i % (10 * w)) / w, and its blue value is (cell + 1) *
			// 0x10. For example, cell 3 is 0x40. Every cell is nonzero, so none matches the white
			// background.
			strip[i] = 0xff000000 | (i % (10 * w) / w + 1) * 0x10;
		}
		Image digits = Image.createRGBImage(strip, 10 * w, h, false);
		Image image = Image.createImage(GfxUtil.SCREEN_WIDTH, GfxUtil.SCREEN_HEIGHT);
		Graphics g = image.getGraphics();
		// 307，从最高位向右，单元格 d 是数字 d
		GfxUtil.drawImageSeries(g, digits, 307, 0, 0, w, h, 0, false);
		// 307，从个位向左，数字从 1 排起：d 在单元格 d-1，0 在单元格 9
		GfxUtil.drawImageSeries(g, digits, 307, 2 * w, 10, w, h, 1, true);
		// A value of 0 with the second mode draws the digit 0 from cell 9 (colour 10 * 0x10) as a
		// single cell; the pixel at x = w stays white.
		GfxUtil.drawImageSeries(g, digits, 0, 0, 20, w, h, 1, false);
		int[][] cells = { { 3, 0, 7 }, { 2, 9, 6 } };
		for (int row = 0; row < 2; row++) {
			for (int i = 0; i < 3; i++) {
				assertEquals((cells[row][i] + 1) * 0x10, Emulator.pixel(image, i * w + 1, row * 10 + 1));
			}
			// The fourth cell position stays white, so only three digits were drawn.
			assertEquals(0xffffff, Emulator.pixel(image, 3 * w, row * 10));
		}
		assertEquals(10 * 0x10, Emulator.pixel(image, 1, 21));
		assertEquals(0xffffff, Emulator.pixel(image, w, 20));
		// The clip is back to the full width after drawing.
		assertEquals(GfxUtil.SCREEN_WIDTH, g.getClipWidth());
	}

	@Test
	public void drawScrollingTextShadesRowsByDistanceFromEdges() {
		String[] rows = new String[10];
		for (int i = 0; i < rows.length; i++) {
			rows[i] = "MMMMMMMM";
		}
		int height = GfxUtil.DEFAULT_FONT.getHeight();
		Image image = Image.createImage(GfxUtil.SCREEN_WIDTH, GfxUtil.SCREEN_HEIGHT);
		Graphics g = image.getGraphics();
		// A black background means any non-black pixel is drawn text.
		GfxUtil.fillColorRect(g, 0, 0, 0, GfxUtil.SCREEN_WIDTH, GfxUtil.SCREEN_HEIGHT);
		GfxUtil.drawScrollingText(g, rows, GfxUtil.DEFAULT_FONT, 0, 0, height, 8 * height, 0,
				0xff0000, 0x00ff00, 0x0000ff, 0xffff00);
		// 第 0 行在剪切区外；其余按离边缘的距离着色；第 8 行起不画
		int[] colors = { 0, 0xffff00, 0x0000ff, 0x00ff00, 0xff0000, 0x00ff00, 0x0000ff, 0xffff00, 0, 0 };
		for (int i = 0; i < colors.length; i++) {
			int[] band = new int[GfxUtil.SCREEN_WIDTH * height];
			image.getRGB(band, 0, GfxUtil.SCREEN_WIDTH, 0, i * height, GfxUtil.SCREEN_WIDTH, height);
			boolean lit = false;
			boolean hasColor = false;
			for (int j = 0; j < band.length; j++) {
				// lit records whether anything was drawn in the band; hasColor records whether the
				// expected colour appears anywhere in it.
				lit |= (band[j] & 0xffffff) != 0;
				hasColor |= (band[j] & 0xffffff) == colors[i];
			}
			assertEquals("row " + i, colors[i] != 0, lit);
			assertTrue("row " + i, colors[i] == 0 || hasColor);
		}
		// 之后的绘制不再被剪切到文本区
		GfxUtil.fillColorRect(g, 0x808080, 0, GfxUtil.SCREEN_HEIGHT - 1, GfxUtil.SCREEN_WIDTH, 1);
		// A fill on the bottom row only shows if the clip was restored.
		assertEquals(0x808080, Emulator.pixel(image, 0, GfxUtil.SCREEN_HEIGHT - 1));
	}

	@Test
	public void drawOutlinedTextOutlinesInTheGivenFont() {
		Font big = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
		Image expected = Image.createImage(60, 30);
		Graphics e = expected.getGraphics();
		e.setFont(big);
		e.setColor(0xff0000);
		// The expected image draws the text in the outline colour at four one-pixel offsets, then
		// the fill colour on top at the exact spot; the helper must match it pixel for pixel.
		e.drawString("W8", 9, 10, Graphics.LEFT | Graphics.TOP);
		e.drawString("W8", 11, 10, Graphics.LEFT | Graphics.TOP);
		e.drawString("W8", 10, 9, Graphics.LEFT | Graphics.TOP);
		e.drawString("W8", 10, 11, Graphics.LEFT | Graphics.TOP);
		e.setColor(0x0000ff);
		e.drawString("W8", 10, 10, Graphics.LEFT | Graphics.TOP);

		Image actual = Image.createImage(60, 30);
		GfxUtil.drawOutlinedText(actual.getGraphics(), 0x0000ff, 0xff0000, "W8", 10, 10, big);
		assertArrayEquals(Emulator.pixels(expected), Emulator.pixels(actual));
	}

	@Test
	public void fillColorRectFillsOnlyTheRect() {
		Image image = Image.createImage(20, 20);
		GfxUtil.fillColorRect(image.getGraphics(), 0x123456, 5, 6, 7, 8);
		// Width 7 and height 8 from (5, 6) cover x 5 to 11 and y 6 to 13, so the points (12, 13)
		// and (11, 14) are just outside.
		assertEquals(0x123456, Emulator.pixel(image, 5, 6));
		assertEquals(0x123456, Emulator.pixel(image, 11, 13));
		assertEquals(0xffffff, Emulator.pixel(image, 12, 13));
		assertEquals(0xffffff, Emulator.pixel(image, 11, 14));
	}

	@Test
	public void drawClippedImageShowsThePartAtCxCy() {
		int[] source = new int[40 * 40];
		for (int i = 0; i < source.length; i++) {
			// Green holds the source x and blue the source y, so each drawn pixel shows which
			// source point it came from.
			source[i] = 0xff000000 | (i % 40) << 8 | i / 40;
		}
		Image image = Image.createImage(GfxUtil.SCREEN_WIDTH, GfxUtil.SCREEN_HEIGHT);
		Graphics g = image.getGraphics();
		GfxUtil.drawClippedImage(g, 50, 60, 10, 5, Image.createRGBImage(source, 40, 40, false), 20, 30);
		// The 10 by 5 area at (50, 60) shows the source from (20, 30) onward, so (59, 64) shows
		// source point (29, 34). Pixels just outside the area stay white.
		assertEquals(20 << 8 | 30, Emulator.pixel(image, 50, 60));
		assertEquals(29 << 8 | 34, Emulator.pixel(image, 59, 64));
		assertEquals(0xffffff, Emulator.pixel(image, 60, 60));
		assertEquals(0xffffff, Emulator.pixel(image, 50, 65));
		assertEquals(0xffffff, Emulator.pixel(image, 49, 60));
		// The clip is back to the full height after drawing.
		assertEquals(GfxUtil.SCREEN_HEIGHT, g.getClipHeight());
	}
}
