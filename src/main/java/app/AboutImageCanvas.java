/*
 * Full-screen canvas that shows one picture chosen from the about menu, centred on a white
 * background, with a Back label in the bottom-right corner. It reads AboutMenuCanvas's static
 * showingDetail and chosenIndex fields, which the menu sets before it switches the display here.
 * Key code -7 clears showingDetail and hands the display back to the menu.
 */
package app;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class AboutImageCanvas extends Canvas {
    private AboutMenuCanvas aboutMenu;

    public AboutImageCanvas(AboutMenuCanvas parent) {
        this.aboutMenu = parent;
        setFullScreenMode(true);
    }

    public final void paint(Graphics g) {
        System.out.println("..............Show About Paint.............");
        g.setFont(aboutMenu.parent.font);
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, g.getClipWidth(), g.getClipHeight());
        // The image is drawn on every paint while a selection is shown; Back clears showingDetail.
        if (AboutMenuCanvas.showingDetail) {
            // chosenIndex 0 and 1 match the menu's two rows; any other value draws no image,
            // leaving only the white fill and Back.
            if (AboutMenuCanvas.chosenIndex == 0) {
                g.drawImage(ImageLoader.aboutProduct, g.getClipWidth() / 2, g.getClipHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
            } else if (AboutMenuCanvas.chosenIndex == 1) {
                g.drawImage(ImageLoader.aboutMigital, g.getClipWidth() / 2, g.getClipHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
            }
        }

        g.setColor(0);
        g.drawString("Back", g.getClipWidth(), g.getClipHeight(), Graphics.BOTTOM | Graphics.RIGHT);
    }

    public final void keyPressed(int keyCode) {
        System.out.println("..............Show About KeyPressed.............");
        if (keyCode == -7) {
            AboutMenuCanvas.showingDetail = false;
            aboutMenu.parent.startMiddlet.setDisplay(aboutMenu);
        }

    }
}
