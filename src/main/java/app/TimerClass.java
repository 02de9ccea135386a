package app;

import java.util.TimerTask;

/**
 * Timer task of SlideShow: each tick runs myPaint, which moves the slide show on and repaints.
 */
final class TimerClass extends TimerTask {
    private SlideShow slideShow;

    public TimerClass(SlideShow slideShow) {
        this.slideShow = slideShow;
    }

    public final void run() {
        slideShow.myPaint();
    }
}
