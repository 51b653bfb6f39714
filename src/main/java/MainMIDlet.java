/*
 * The canvas is built only on the first startApp, so a resume reuses it and its repaint thread;
 * destroyApp stops that thread.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/** 游戏入口：显示唯一的 MainCanvas */
public class MainMIDlet extends MIDlet {
	MainCanvas canvas;

	protected void startApp() {
		if (canvas == null) {
			canvas = new MainCanvas(this);
		}
		Display.getDisplay(this).setCurrent(canvas);
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
		canvas.stop();
	}
}
