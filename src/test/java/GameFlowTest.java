/*
 * Drives the game from a freshly started MIDlet through real key codes, checking which screen type
 * is current after each step. toMenu and open replay the route through the sound prompt and splash
 * to reach a given menu item. Screens that change over time are advanced by painting frames by
 * hand, except in the splash test, which relies on the canvas thread. Results are read from the
 * static music flag, the menu's selectedIndex and pixels of painted frames.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;

/** 从 MainMIDlet 启动，用按键走完每个界面 */
public class GameFlowTest {
	private MainMIDlet midlet;
	private MainCanvas canvas;

	@Before
	public void start() {
		midlet = Emulator.start();
		canvas = midlet.canvas;
	}

	@After
	public void stop() {
		// Stops the canvas repaint thread that each test's emulator start creates.
		canvas.stop();
	}

	/** 回答音乐提示并等闪屏画完，停在主菜单 */
	private void toMenu() {
		canvas.keyPressed(GfxUtil.KEY_SOFT_LEFT);
		// Painting SPLASH_FRAMES frames by hand reaches the splash's switch threshold without
		// waiting for the thread.
		Emulator.paint(canvas, MainCanvas.SPLASH_FRAMES);
		assertTrue(canvas.screen instanceof MainMenu);
	}

	/** 在主菜单向右移 index 次后按确定 */
	private void open(int index) {
		toMenu();
		for (int i = 0; i < index; i++) {
			canvas.keyPressed(GfxUtil.KEY_RIGHT);
		}
		canvas.keyPressed(GfxUtil.KEY_FIRE);
	}

	@Test
	public void musicPromptSetsMusicThenShowsSplash() {
		assertTrue(canvas.screen instanceof SoundSettingsScreen);
		// Fire is ignored by the prompt.
		canvas.keyPressed(GfxUtil.KEY_FIRE);
		assertTrue(canvas.screen instanceof SoundSettingsScreen);
		canvas.keyPressed(GfxUtil.KEY_SOFT_LEFT);
		assertTrue(SettingsScreen.musicOn);
		assertTrue(canvas.screen instanceof SplashScreen);

		canvas.stop();
		// The first canvas is already past its prompt, so a new MIDlet is started to test the No
		// answer.
		canvas = Emulator.start().canvas;
		canvas.keyPressed(GfxUtil.KEY_SOFT_RIGHT);
		assertFalse(SettingsScreen.musicOn);
		assertTrue(canvas.screen instanceof SplashScreen);
	}

	@Test
	public void splashShowsLogoThenMenuByItself() throws InterruptedException {
		canvas.keyPressed(GfxUtil.KEY_SOFT_LEFT);
		long started = System.currentTimeMillis();
		Image frame = Emulator.paint(canvas, 1);
		assertEquals(0xffffff, Emulator.pixel(frame, 0, 0));
		assertEquals(0xc03030, Emulator.pixel(frame, 88, 104));
		// 只靠画布自己的线程前进
		while (!(canvas.screen instanceof MainMenu) && System.currentTimeMillis() - started < 10000) {
			Thread.sleep(50);
		}
		assertTrue(canvas.screen instanceof MainMenu);
		assertTrue(System.currentTimeMillis() - started >= 1000);
	}

	@Test
	public void menuWrapsAtBothEnds() {
		toMenu();
		MainMenu menu = (MainMenu) canvas.screen;
		canvas.keyPressed(GfxUtil.KEY_LEFT);
		// Left from index 0 wraps to 4, so the menu has five items.
		assertEquals(4, menu.selectedIndex);
		// MenuWord 第 4 行的颜色出现在菜单位置
		assertEquals(0xff6666, Emulator.pixel(Emulator.paint(canvas, 1), menu.menuX + 40, menu.menuY + 9));
		canvas.keyPressed(GfxUtil.KEY_RIGHT);
		assertEquals(0, menu.selectedIndex);
		canvas.keyPressed(GfxUtil.KEY_UP);
		// Up does not move the menu selection.
		assertEquals(0, menu.selectedIndex);
		for (int i = 0; i < 4; i++) {
			canvas.keyPressed(GfxUtil.KEY_RIGHT);
		}
		assertEquals(4, menu.selectedIndex);
		canvas.keyPressed(GfxUtil.KEY_RIGHT);
		assertEquals(0, menu.selectedIndex);
	}

	@Test
	public void storyScrollRunsThenReturnsToMenu() {
		open(0);
		assertTrue(canvas.screen instanceof StoryScroll);
		int frames = 0;
		// The 2000-frame cap keeps a scroll that never finishes from looping forever. More than
		// 100 frames shows that it really animated.
		while (canvas.screen instanceof StoryScroll && frames < 2000) {
			Emulator.paint(canvas, 1);
			frames++;
		}
		assertTrue(canvas.screen instanceof MainMenu);
		assertTrue(frames > 100);
	}

	@Test
	public void settingsYesAndNoReturnToMenu() {
		open(1);
		assertTrue(canvas.screen instanceof SettingsScreen);
		Emulator.paint(canvas, 1);
		canvas.keyPressed(GfxUtil.KEY_SOFT_RIGHT);
		assertFalse(SettingsScreen.musicOn);
		assertTrue(canvas.screen instanceof MainMenu);
		// Returning shows a new MainMenu at index 0, so one right press selects settings again.
		canvas.keyPressed(GfxUtil.KEY_RIGHT);
		canvas.keyPressed(GfxUtil.KEY_FIRE);
		canvas.keyPressed(GfxUtil.KEY_SOFT_LEFT);
		assertTrue(SettingsScreen.musicOn);
		assertTrue(canvas.screen instanceof MainMenu);
	}

	/** 上下键滚动文本，在两端停住；左软键回主菜单 */
	private void assertScrollsWithinBounds() {
		// Whole-screen pixel arrays stand for the scroll position. Up at the top changes nothing,
		// down changes the picture, 100 downs reach the bottom, and then one more down changes
		// nothing.
		int[] top = Emulator.pixels(Emulator.paint(canvas, 1));
		canvas.keyPressed(GfxUtil.KEY_UP);
		assertArrayEquals(top, Emulator.pixels(Emulator.paint(canvas, 1)));
		canvas.keyPressed(GfxUtil.KEY_DOWN);
		assertFalse(Arrays.equals(top, Emulator.pixels(Emulator.paint(canvas, 1))));
		for (int i = 0; i < 100; i++) {
			canvas.keyPressed(GfxUtil.KEY_DOWN);
		}
		int[] bottom = Emulator.pixels(Emulator.paint(canvas, 1));
		canvas.keyPressed(GfxUtil.KEY_DOWN);
		assertArrayEquals(bottom, Emulator.pixels(Emulator.paint(canvas, 1)));
		canvas.keyPressed(GfxUtil.KEY_UP);
		assertFalse(Arrays.equals(bottom, Emulator.pixels(Emulator.paint(canvas, 1))));
		canvas.keyPressed(GfxUtil.KEY_SOFT_LEFT);
		assertTrue(canvas.screen instanceof MainMenu);
	}

	@Test
	public void helpScrollsWithinBoundsAndGoesBack() {
		open(2);
		assertTrue(canvas.screen instanceof HelpScreen);
		assertScrollsWithinBounds();
		// 其他语言没有帮助文本：界面照样能画、滚动和返回
		GameConfig.language = 1;
		try {
			// The menu starts at index 0, so two right presses select help.
			canvas.keyPressed(GfxUtil.KEY_RIGHT);
			canvas.keyPressed(GfxUtil.KEY_RIGHT);
			canvas.keyPressed(GfxUtil.KEY_FIRE);
			assertTrue(canvas.screen instanceof HelpScreen);
			Emulator.paint(canvas, 1);
			canvas.keyPressed(GfxUtil.KEY_DOWN);
			canvas.keyPressed(GfxUtil.KEY_SOFT_LEFT);
			assertTrue(canvas.screen instanceof MainMenu);
		} finally {
			GameConfig.language = 0;
		}
	}

	@Test
	public void storyScreenScrollsWithinBoundsAndGoesBack() {
		open(3);
		assertTrue(canvas.screen instanceof StoryScreen);
		assertScrollsWithinBounds();
	}

	@Test
	public void quitFromMenuDestroysMidlet() {
		open(4);
		// Quitting leaves no current screen, and the emulator no longer reports this MIDlet as
		// current.
		assertNull(canvas.screen);
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
	}
}
