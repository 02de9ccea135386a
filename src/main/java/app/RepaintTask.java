/*
 * TimerTask that repaints the WelcomePage passed to its constructor each time it runs.
 */
package app;

import java.util.TimerTask;

final class RepaintTask extends TimerTask {
    private WelcomePage screen;

    public RepaintTask(WelcomePage screen) {
        this.screen = screen;
    }

    public final void run() {
        screen.repaint();
    }
}
