/*
 * Tests the ad banners against the Phone's stub server. Answers for /ads.txt are set before start.
 * Painted colours, UserInterface's selection flags, opened URLs and the request log then show
 * whether banners were fetched, drawn, selected, opened and fetched again. Each test gets a new
 * Phone with a registration file, stopped afterwards.
 */
package newEngine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;

import app.Phone;

public class AdsTest {
    /**
     * Colours the tests expect from the top, bottom and middle ads served by the stub.
     */
    private static final int TOP = 0xe0e000, BOTTOM = 0xe000e0, MIDDLE = 0x00e0e0;
    private final Phone phone;

    public AdsTest() throws Exception {
        phone = new Phone().withRegistrationFile();
    }

    @After
    public void stop() {
        phone.stop();
    }

    private int requestsOf(String path) {
        // Counts exact matches only, while holding the log's lock.
        synchronized (phone.requests) {
            return (int) phone.requests.stream().filter(path::equals).count();
        }
    }

    @Test
    public void fetchedBannersAreDrawnRefetchedAndTheSelectedOneOpens() throws Exception {
        String list = new String(Files.readAllBytes(Paths.get("stubs/adserver/ads.txt")));
        // Lowering fetchTime from 60 to 2 lets the second fetch happen within the final wait. If
        // the stub text lacks "fetchTime=60", replace changes nothing.
        phone.answer("/ads.txt", list.replace("fetchTime=60", "fetchTime=2"));
        phone.startOnSlides();
        Phone.waitFor(() -> phone.paintedPixel(120, 20) == TOP && phone.pixel(120, 300) == BOTTOM, "the fetched banners");

        phone.key(-1);
        assertTrue(UserInterface.isTopAdsSelected());
        phone.key(-5);
        assertTrue(phone.opened.toString(), phone.opened.get(0).endsWith("/top-ad.html"));
        assertFalse(UserInterface.isTopAdsSelected());

        phone.key(-2);
        assertTrue(UserInterface.isBottomAdsSelected());
        phone.key(-4);
        assertFalse("any other key clears the selection", UserInterface.isBottomAdsSelected());

        Phone.waitFor(() -> requestsOf("/ads.txt") >= 2, "the ad list to be fetched again");
    }

    @Test
    public void masterAdsPageOpensTheMiddleAdThenGoesOnToTheSlideShow() throws Exception {
        app.startMiddlet midlet = phone.startOnSlides();
        // Set before the ads page opens, so the point (10, 60), outside the middle ad, must show
        // this colour.
        UserInterface.setMasterAdsPageBgColor(0x102030);
        phone.key(-4);
        phone.key(-4);
        phone.key(-5);
        phone.waitForScreen("ADS_Page");
        Phone.waitFor(() -> phone.paintedPixel(120, 160) == MIDDLE, "the middle ad");
        assertEquals(0x102030, phone.pixel(10, 60));

        phone.key(-5);
        assertTrue(phone.opened.toString(), phone.opened.get(0).endsWith("/bottom-ad.html"));
        phone.key(-2);
        phone.key(-5);
        phone.waitForScreen("SlideShow");
        assertTrue(midlet.wP.slideShow.automatic);
    }

    @Test
    public void withoutTheServerTheDefaultBannersShowAndNoAdCanBeSelected() throws Exception {
        // Points the list at a path the stub does not serve. The built-in banner colours then
        // stay, key -1 selects nothing and fire opens no URL.
        phone.setting("Ads-URL", "http://localhost:8731/missing.txt");
        phone.startOnSlides();
        assertEquals(0x808080, phone.paintedPixel(120, 20));
        assertEquals(0x707070, phone.pixel(120, 300));
        phone.key(-1);
        assertFalse(UserInterface.isTopAdsSelected());
        phone.key(-5);
        assertTrue(phone.opened.isEmpty());
    }
}
