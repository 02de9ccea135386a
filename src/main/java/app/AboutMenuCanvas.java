/*
 * Two-row menu canvas from which the user opens one of two about pictures in a single shared
 * AboutImageCanvas. Key codes -1 and -2 move selectedItem with wrap-around, and -5 or KEY_NUM5
 * call showDetail. showDetail sets the static showingDetail and chosenIndex fields that the detail
 * canvas reads, then switches the display to it. Key code -7 returns to the parent SlideShow.
 */
package app;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class AboutMenuCanvas extends Canvas {
    public SlideShow parent;
    private int width;
    private int height;
    private int selectedItem = 0;
    private String[] aboutItems = new String[]{
            "About Product", "About Brightleaf"
    };
    /**
     * Static so AboutImageCanvas.paint can read which row was opened; showDetail writes it.
     */
    public static int chosenIndex = 0;
    /**
     * Set by showDetail and cleared by the detail canvas's Back key; while it is true this menu
     * does not repaint itself after a key.
     */
    public static boolean showingDetail = false;
    private AboutImageCanvas detailCanvas;

    public AboutMenuCanvas(SlideShow parentCanvas) {
        setFullScreenMode(true);
        this.parent = parentCanvas;
        this.detailCanvas = new AboutImageCanvas(this);
        // Size is captured once here, so paint positions the rows from these values rather than
        // from the clip.
        this.width = getWidth();
        this.height = getHeight();
    }

    public final void paint(Graphics g) {
        System.out.println("..............About Paint.............");
        g.setFont(parent.font);
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, g.getClipWidth(), g.getClipHeight());
        int startX = width / 2;
        int startY = height / 2;

        for (int i = 0; i < 2; ++i) {
            if (i == selectedItem) {
                g.setColor(255, 200, 100);
            } else {
                g.setColor(255, 255, 255);
            }

            // Rows are laid out with a 12-pixel font: row 0 at height/2; then startY grows by 0 +
            // 3, and row 1 is drawn at height/2 + 3 + 12 = height/2 + 15. The bar spans startX <<
            // 1, the full width for an even width.
            g.fillRoundRect(0, startY + i * parent.font.getHeight(), startX << 1, parent.font.getHeight() + 1, 20, 20);
            g.setColor(0);
            g.drawString(aboutItems[i], startX, startY + i * parent.font.getHeight(), Graphics.TOP | Graphics.HCENTER);
            startY = startY + i * parent.font.getHeight() + 3;
        }

        g.setColor(0);
        g.drawString("Back", g.getClipWidth(), g.getClipHeight(), Graphics.BOTTOM | Graphics.RIGHT);
    }

    public final void keyPressed(int keyCode) {
        System.out.println("..............About KeyPressed.............");
        switch (keyCode) {
            case -7:
                parent.startMiddlet.setDisplay(parent);
                break;
            case -5:
                showDetail(selectedItem);
                break;
            case -2:
                // With two items, -2 flips 1 back to 0 and -1 flips 0 to the last index.
                if (selectedItem == aboutItems.length - 1) {
                    selectedItem = 0;
                } else {
                    ++selectedItem;
                }
                break;
            case -1:
                if (selectedItem == 0) {
                    selectedItem = aboutItems.length - 1;
                } else {
                    --selectedItem;
                }
                break;
            case KEY_NUM5:
                showDetail(selectedItem);
        }

        // Skipped when showDetail has just switched to the detail canvas, so the hidden menu isn't
        // repainted.
        if (!showingDetail) {
            repaint();
        }

    }

    /**
     * Only indices 0 and 1 open the detail canvas; any other value does nothing.
     */
    private void showDetail(int i) {
        switch (i) {
            case 0:
                showingDetail = true;
                chosenIndex = i;
                parent.startMiddlet.setDisplay(detailCanvas);
                return;
            case 1:
                showingDetail = true;
                chosenIndex = i;
                parent.startMiddlet.setDisplay(detailCanvas);
            default:
        }
    }
}
