/*
 * Shows a story screen: a background, a header image, a back image and word-wrapped story text
 * that the player scrolls one line at a time. The constructor sets a fixed 240 by 320 layout,
 * wraps the text once and loads the images. After that, paint draws everything at the current
 * scrollY and handleKey changes that offset. After dispose clears the images and the line array,
 * paint and handleKey must not be called again.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class StoryScreen {
    /**
     * Clears each wrapped line and then the array itself before asking for garbage collection, so
     * lines must still be set when this is called.
     */
    public void dispose() {
        this.backImage = null;
        this.bgImage = null;
        this.helpImage = null;
        for (int i = 0; i < this.lines.length; i++) {
            this.lines[i] = null;
        }
        this.lines = null;
        System.gc();
    }

    private int lineHeight;

    private Image bgImage;

    private Image backImage;
    private Image helpImage;
    private int textWidth;

    private int margin;

    private int topMargin;

    private int viewHeight;

    /**
     * Vertical text offset passed to drawScrollingText; handleKey changes it only in lineHeight
     * steps.
     */
    private int scrollY = 60;

    private String[] lines;

    private String text;


    public StoryScreen() {
        this.margin = 25;
        this.topMargin = 50;
        // With a 25 px margin on each side this is 240 - 50 = 190 px.
        this.textWidth = (240 - 2 * this.margin);
        // 320 - 50 - 70 = 200 px, which is also used in the ACTION_DOWN bound.
        this.viewHeight = (320 - this.topMargin - 70);


        // Only language 0 assigns text, and init wraps whatever text holds at this point.
        if (GameConfig.language == 0)
            this.text = "	Lina is a magician who’s just graduated from the magic academy. Assuming the role of Lina, you will have to go into the magic jungle to defeat the raiding evil bubbles under the order of the magic association.Make the bubbles explode by forming 3 or more of same-colored of them together. There are 50 challenging stages waiting for you, so come on and pass the challenges to be the top magician. ";
        init();
    }

    public void paint(Graphics g) {
        g.drawImage(this.bgImage, 0, 0, 0);
        // The image is centred on x = 120 of the 240 px width.
        g.drawImage(this.helpImage, 120, 10, Graphics.TOP | Graphics.HCENTER);
        g.drawImage(this.backImage, 5, 295, 0);
        GfxUtil.drawScrollingText(g, this.lines, GfxUtil.DEFAULT_FONT, this.margin, this.topMargin, this.lineHeight, this.viewHeight, this.scrollY, 16777215, 15395562, 11250603, 7500402);
    }

    private void init() {
        // The font height plus 3 px of spacing is the unit of every scroll step.
        this.lineHeight = (GfxUtil.DEFAULT_FONT.getHeight() + 3);
        this.lines = GfxUtil.wrapText(this.text, GfxUtil.DEFAULT_FONT, this.textWidth);
        // The raw text is dropped because only the wrapped lines are used after this.
        this.text = null;
        // If one image fails to load, the images after it in this block are not loaded and stay
        // null; the error is only printed.
        try {
            this.backImage = Image.createImage("/Back.png");
            this.bgImage = Image.createImage("/BG.png");
            this.helpImage = Image.createImage("/shuoming.png");
        } catch (IOException e) {
            System.out.println(e.getMessage() + " 张三");
        }
    }


    /**
     * scrollY starts at 60 and only moves by whole line heights, so ACTION_UP stops at exactly
     * 60.
     */
    public void handleKey(int key) {
        if (key == GfxUtil.ACTION_UP) {
            if (this.scrollY < 60) {
                this.scrollY += this.lineHeight;
            }
        } else if ((key == GfxUtil.ACTION_DOWN) &&
                (this.scrollY >= -this.lineHeight * this.lines.length + (this.viewHeight - this.lineHeight - this.topMargin))) {
            // ACTION_DOWN is bounded. With 15 px lines and 10 lines, the bound is -150 + (200 - 15
            // - 50) = -15, so the last allowed step reaches -30.
            this.scrollY -= this.lineHeight;
        }
    }
}
