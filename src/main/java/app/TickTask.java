/*
 * Timer task that drives the slide show and the periodic ad refresh, changing SlideCanvas's
 * package-private fields from the timer thread and repainting it.
 */
package app;

import java.util.TimerTask;

import newEngine.UserInterface;

final class TickTask extends TimerTask {
    private SlideCanvas canvas;

    public TickTask(SlideCanvas canvas) {
        this.canvas = canvas;
    }

    public final void run() {
        canvas.tickCount++;
        // Runs once a second; the ads are refreshed every 60 ticks
        if (canvas.tickCount == 60) {
            UserInterface.getUpdatedAds();
            canvas.tickCount = 0;
        }
        // The background is loaded before the advance, so this tick's repaint shows the slide just
        // loaded, and the next slide appears one tick later.
        if (canvas.currentSlide < canvas.slideCount && canvas.currentSlide >= 0) {
            canvas.loadBackground(canvas.currentSlide);
        }
        if (canvas.slideShowing) {
            // Wraps like nextSlide: at the default of 10, slide 9 returns to 0.
            canvas.currentSlide++;
            if (canvas.currentSlide > canvas.slideCount - 1) {
                canvas.currentSlide = 0;
            }
        }
        canvas.repaint();
    }
}
