/*
 * Drives the slide screen's menu on an emulated phone that has the registration file, so each
 * start lands on the slides. The tests check that an unpaid purchase changes nothing and a paid
 * one drops Buy App and the ads, also after a restart. They also check that Free Apps opens its
 * link, About shows the product image and goes back, and Exit passes through the ads page to the
 * exit question.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

import newEngine.UserInterface;

public class MenuTest {
    /**
     * Positions in the seven-entry menu that still lists Buy App; once the app is bought, About
     * and Exit move up one and these no longer hold.
     */
    private static final int EXIT = 6, ABOUT = 5, BUY = 4, FREE_APPS = 3;
    private final Phone phone;
    private startMiddlet midlet;

    public MenuTest() throws Exception {
        phone = new Phone().withRegistrationFile();
    }

    @After
    public void stop() {
        phone.stop();
    }

    private SlideShow start() throws Exception {
        midlet = phone.startOnSlides();
        return midlet.wP.slideShow;
    }

    /** Left from no selection goes to the last entry, Exit, then back along the bottom row. */
    private void run(int entry) {
        // Presses left EXIT − entry + 1 times, so run(BUY) presses three times, landing on Exit,
        // About, then Buy before OK.
        for (int i = EXIT; i >= entry; i--) {
            phone.key(-3);
        }
        phone.key(-5);
    }

    @Test
    public void unpaidPurchaseChangesNothing() throws Exception {
        SlideShow slides = start();
        run(BUY);
        phone.waitForScreen("Alert");
        phone.command("OK");
        phone.waitForScreen("SlideShow");
        assertTrue(Arrays.asList(slides.optionStr).contains("Buy App"));
        assertTrue(UserInterface.isAdsEnable());
    }

    @Test
    public void paidPurchaseDropsBuyAndTheAdsAlsoAfterARestart() throws Exception {
        phone.answer("/buy.txt", "status=paid\n");
        SlideShow slides = start();
        run(BUY);
        // The purchase runs on its own thread, so the test polls the menu until Buy App is gone.
        Phone.waitFor(() -> !Arrays.asList(slides.optionStr).contains("Buy App"), "the menu without Buy App");
        assertFalse(UserInterface.isAdsEnable());

        // The records stay in the phone's home directory, so the restarted app reads the purchase
        // back.
        midlet.destroyApp(true);
        SlideShow restarted = start();
        assertEquals(Arrays.asList("Previous Image", "Slide Show", "Next Image", "Free Apps", "About", "Exit"),
                Arrays.asList(restarted.optionStr));
        assertFalse(UserInterface.isAdsEnable());
    }

    @Test
    public void freeAppsOpensItsUrl() throws Exception {
        start();
        run(FREE_APPS);
        assertTrue(phone.opened.toString(), phone.opened.get(0).endsWith("/free-apps.html"));
    }

    @Test
    public void aboutShowsTheProductImageAndGoesBack() throws Exception {
        start();
        run(ABOUT);
        phone.waitForScreen("AboutMenuCanvas");
        int painted = phone.frames.size();
        phone.key(-5);
        phone.waitForScreen("AboutImageCanvas");
        Phone.waitFor(() -> phone.frames.size() > painted && phone.pixel(120, 160) == 0xc02020, "the product image");
        // A later paint, as after an interruption, shows it still.
        assertEquals(0xc02020, phone.paintedPixel(120, 160));
        phone.key(-7);
        phone.waitForScreen("AboutMenuCanvas");
        phone.key(-7);
        phone.waitForScreen("SlideShow");
    }

    @Test
    public void exitNoReturnsAndYesEndsTheApp() throws Exception {
        start();
        run(EXIT);
        phone.waitForScreen("ADS_Page");
        phone.key(-7);
        phone.waitForScreen("ExitConfermation");
        // OK with the exit question's starting choice, No, goes back to the slides.
        phone.key(-5);
        phone.waitForScreen("SlideShow");
        assertTrue(phone.running());

        // Exit is still the selected entry.
        phone.key(-5);
        phone.waitForScreen("ADS_Page");
        phone.key(-7);
        phone.waitForScreen("ExitConfermation");
        // Moves the choice to Yes before confirming.
        phone.key(-3);
        phone.key(-5);
        Phone.waitFor(() -> !phone.running(), "the app to end");
    }
}
