/*
 * A full-screen canvas that repaints the current screen from its own thread about every 100 ms and
 * sends key presses to that screen. paint and keyPressed both branch on the screen object's
 * runtime type. Some screens end from inside paint: the splash after SPLASH_FRAMES painted frames,
 * and the story scroll once scrollDone is set. Every screen change goes through show, which
 * releases the old screen before replacing it. Both methods are synchronized on the canvas, so a
 * key that switches screens cannot run in the middle of a frame. The flow runs from the sound
 * prompt to the splash to the main menu, whose items open the other screens or quit.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/** 全屏画布：约每 100 毫秒重绘一次当前界面，并把按键交给它 */
public class MainCanvas extends Canvas implements Runnable {
	/** 闪屏显示的帧数，约 2 秒 */
	static final int SPLASH_FRAMES = 20;

	private final MainMIDlet midlet;
	/**
	 * Volatile so that a stop() called from another thread, such as destroyApp or a test, is seen
	 * by the repaint loop.
	 */
	private volatile boolean running = true;
	/** 当前界面 */
	Object screen;
	/**
	 * Counts splash frames and is never reset. Only the first sound prompt leads to the splash, so
	 * each canvas shows the splash once.
	 */
	private int splashFrames;

	public MainCanvas(MainMIDlet midlet) {
		this.midlet = midlet;
		setFullScreenMode(true);
		screen = new SoundSettingsScreen();
		// The repaint thread starts in the constructor, so the canvas begins painting as soon as
		// it is built.
		new Thread(this).start();
	}

	public void run() {
		while (running) {
			repaint();
			try {
				// The 100 ms sleep paces the frames, so 20 splash frames take about 2 s. An
				// interrupt ends the thread for good.
				Thread.sleep(100);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	void stop() {
		running = false;
	}

	protected synchronized void paint(Graphics g) {
		if (screen instanceof SoundSettingsScreen) {
			((SoundSettingsScreen) screen).render(g);
		} else if (screen instanceof SplashScreen) {
			((SplashScreen) screen).render(g);
			// Counts painted frames, not elapsed time: the 20th paint of the splash switches to
			// the menu. Frames painted by hand therefore advance it just as the thread does.
			if (++splashFrames >= SPLASH_FRAMES) {
				show(new MainMenu());
			}
		} else if (screen instanceof MainMenu) {
			((MainMenu) screen).render(g);
		} else if (screen instanceof StoryScroll) {
			((StoryScroll) screen).paint(g);
			// The story scroll reports its own end through scrollDone, and the switch happens
			// inside the same paint.
			if (((StoryScroll) screen).scrollDone) {
				show(new MainMenu());
			}
		} else if (screen instanceof SettingsScreen) {
			((SettingsScreen) screen).render(g);
		} else if (screen instanceof HelpScreen) {
			((HelpScreen) screen).render(g);
		} else if (screen instanceof StoryScreen) {
			((StoryScreen) screen).paint(g);
		}
	}

	protected synchronized void keyPressed(int keyCode) {
		// Fire, the soft keys and every other key leave the action at ACTION_NONE.
		int action = GfxUtil.ACTION_NONE;
		if (keyCode == GfxUtil.KEY_UP) {
			action = GfxUtil.ACTION_UP;
		} else if (keyCode == GfxUtil.KEY_DOWN) {
			action = GfxUtil.ACTION_DOWN;
		} else if (keyCode == GfxUtil.KEY_LEFT) {
			action = GfxUtil.ACTION_LEFT;
		} else if (keyCode == GfxUtil.KEY_RIGHT) {
			action = GfxUtil.ACTION_RIGHT;
		}
		boolean softKey = keyCode == GfxUtil.KEY_SOFT_LEFT
				|| keyCode == GfxUtil.KEY_SOFT_RIGHT;
		if (screen instanceof SoundSettingsScreen || screen instanceof SettingsScreen) {
			// 左软键 Yes，右软键 No
			if (softKey) {
				// Both prompts share the static musicOn: the left soft key sets it true and the
				// right sets it false. Any other key is ignored and the prompt stays on screen.
				SettingsScreen.musicOn = keyCode == GfxUtil.KEY_SOFT_LEFT;
				if (screen instanceof SoundSettingsScreen) {
					show(new SplashScreen());
				} else {
					show(new MainMenu());
				}
			}
		} else if (screen instanceof MainMenu) {
			// Any key other than fire, the soft keys included, goes to moveSelection as its mapped
			// action.
			if (keyCode == GfxUtil.KEY_FIRE) {
				open(((MainMenu) screen).selectedIndex);
			} else {
				((MainMenu) screen).moveSelection(action);
			}
		} else if (screen instanceof HelpScreen) {
			// Only the left soft key leaves this screen; every other key is passed on as a scroll
			// action.
			if (keyCode == GfxUtil.KEY_SOFT_LEFT) {
				show(new MainMenu());
			} else {
				((HelpScreen) screen).scrollByKey(action);
			}
		} else if (screen instanceof StoryScreen) {
			if (keyCode == GfxUtil.KEY_SOFT_LEFT) {
				show(new MainMenu());
			} else {
				((StoryScreen) screen).handleKey(action);
			}
		}
	}

	/** 打开主菜单的第 index 项 */
	private void open(int index) {
		// Menu index 0 opens the story scroll, 1 settings, 2 help and 3 the story. Any other
		// index, such as 4, quits: it clears the screen, stops the loop and tells the platform the
		// MIDlet is destroyed.
		switch (index) {
		case 0:
			show(new StoryScroll());
			break;
		case 1:
			show(new SettingsScreen());
			break;
		case 2:
			show(new HelpScreen());
			break;
		case 3:
			show(new StoryScreen());
			break;
		default:
			show(null);
			stop();
			midlet.notifyDestroyed();
		}
	}

	/** 释放当前界面，换成 next */
	private void show(Object next) {
		// The old screen is freed before screen is reassigned, even when next is null. StoryScroll
		// and StoryScreen free themselves with dispose; the other screens use release.
		if (screen instanceof SoundSettingsScreen) {
			((SoundSettingsScreen) screen).release();
		} else if (screen instanceof SplashScreen) {
			((SplashScreen) screen).release();
		} else if (screen instanceof MainMenu) {
			((MainMenu) screen).release();
		} else if (screen instanceof StoryScroll) {
			((StoryScroll) screen).dispose();
		} else if (screen instanceof SettingsScreen) {
			((SettingsScreen) screen).release();
		} else if (screen instanceof HelpScreen) {
			((HelpScreen) screen).release();
		} else if (screen instanceof StoryScreen) {
			((StoryScreen) screen).dispose();
		}
		screen = next;
	}
}
