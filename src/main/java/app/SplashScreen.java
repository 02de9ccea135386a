/*
 * A full-screen Canvas that runs a splash sequence by counting paint calls: each repaint clears
 * the screen to black and picks what to draw from the counter. On frame 1 it builds the slide
 * show's main menu. Once the frames run out it cancels the timer and calls the user interface's
 * entry note.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import newEngine.UserInterface;

public final class SplashScreen extends Canvas
{
    private Image ui;
    private int counter = 0;
    private Image logo;
    startMiddlet midlet;
    Timer timer;
    public SlideShow slideShow;

    public SplashScreen(startMiddlet midlet)
    {
        this.midlet = midlet;
        Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        setFullScreenMode(true);
        try {
            logo = Image.createImage("/logo.png");
            ui = Image.createImage("/UI.png");
        }
        catch(Exception e)
        {
            System.out.println(" prob in welcome ImageLoading");
        }
    }

    public final void paint(Graphics g)
    {
        g.setColor(0x000000);
        g.fillRect(0, 0, g.getClipWidth(), g.getClipHeight());
        System.out.println(">>>>>>COUNTER<<<<" + counter);
        // Frames 0-4 show the logo (the slide show's menu is built on frame 1),
        // frames 5-10 show the UI image, after that the splash ends.
        if(counter<=4)
        {
            if(counter==1)
            {
                // The slide show comes from the midlet's wP, so wP must be set before the second
                // repaint.
                slideShow = midlet.wP.slideShow;
                slideShow.createMainMenu();
            }
            g.drawImage(logo,g.getClipWidth()/2, g.getClipHeight()/2, Graphics.HCENTER|Graphics.VCENTER);
        }
        else if(counter>=5 && counter<=10)
            g.drawImage(ui,g.getClipWidth()/2, g.getClipHeight()/2, Graphics.HCENTER|Graphics.VCENTER);
        else
        {
            // The null check means only the first paint after frame 10 cancels the timer, while
            // each later paint still calls showNoteOnEnter.
            if(timer != null)
            {
            timer.cancel();
            timer = null;
            }
            UserInterface.showNoteOnEnter();
        }
        // Every paint call advances the sequence by exactly one frame.
        counter++;
    }


}
