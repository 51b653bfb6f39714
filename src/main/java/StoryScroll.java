/*
 * Scrolls the wrapped story text upward by itself over a background and raises scrollDone once the
 * text has moved past a computed limit. The constructor sets the same 240 by 320 layout, wraps the
 * text and loads the background. Each paint call both draws and moves the text 2 px, so the scroll
 * speed follows how often paint is called. Callers poll scrollDone and then call dispose.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class StoryScroll {
    public void dispose() {
        this.background = null;
        for (int i = 0; i < this.lines.length; i++) {
            this.lines[i] = null;
        }
        this.lines = null;
        System.gc();
    }

    private int lineHeight;

    private Image background;

    private int textWidth;

    private int margin;

    private int topMargin;

    private int scrollStart;

    private int scrollY = 0;

    /**
     * Set to true by paint once the limit is crossed; nothing in this class clears it.
     */
    public boolean scrollDone;

    private String[] lines;

    private String text;


    public StoryScroll() {
        this.margin = 25;
        this.topMargin = 50;
        this.textWidth = (240 - 2 * this.margin);
        // 320 - 50 - 70 = 200 px, used both as the starting offset and as the height given to
        // drawScrollingText.
        this.scrollStart = (320 - this.topMargin - 70);
        this.text = "	Lina is a magician who’s just graduated from the magic academy. Assuming the role of Lina, you will have to go into the magic jungle to defeat the raiding evil bubbles under the order of the magic association.Make the bubbles explode by forming 3 or more of same-colored of them together. There are 50 challenging stages waiting for you, so come on and pass the challenges to be the top magician. ";
        init();
    }

    private void init() {
        this.scrollY = this.scrollStart;
        this.lineHeight = (GfxUtil.DEFAULT_FONT.getHeight() + 3);
        this.lines = GfxUtil.wrapText(this.text, GfxUtil.DEFAULT_FONT, this.textWidth);
        this.text = null;
        try {
            // If loading fails, background stays null and the error is only printed.
            this.background = Image.createImage("/BG.png");
        } catch (IOException e) {
            System.out.println(e.getMessage() + " 张三");
        }
    }

    public void paint(Graphics g) {
        g.drawImage(this.background, 0, 0, 0);
        GfxUtil.drawScrollingText(g, this.lines, GfxUtil.DEFAULT_FONT, this.margin, this.topMargin, this.lineHeight, this.scrollStart, this.scrollY, 16777215, 15395562, 11250603, 7500402);

        // Scroll the text upwards until it has passed the visible area
        this.scrollY -= 2;
        // With 15 px lines and 10 lines the limit is -150 - 50 + 100 = -100, so starting from 200
        // the flag is first set on paint 151, at -102.
        if (this.scrollY < -this.lineHeight * this.lines.length - this.topMargin + this.scrollStart / 2) {
            this.scrollDone = true;
        }
    }
}
