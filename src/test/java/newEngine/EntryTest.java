/*
 * Checks the alert shown right after the splash when the fetched ad list carries update keys. A
 * forced update opens its URL and ends the app. An upgrade offer opens its URL and can be put off
 * until the slides. Each test edits the stub's ads.txt text before starting.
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

public class EntryTest {
    private final Phone phone;
    private final String list;

    public EntryTest() throws Exception {
        phone = new Phone().withRegistrationFile();
        // JUnit makes a new instance for each test, so every test edits a fresh copy of the stub
        // list.
        list = new String(Files.readAllBytes(Paths.get("stubs/adserver/ads.txt")));
    }

    @After
    public void stop() {
        phone.stop();
    }

    @Test
    public void forcedUpdateOpensItsUrlAndEndsTheApp() throws Exception {
        phone.answer("/ads.txt", list + "forceUpdate=http://localhost:8731/update.html\n");
        phone.startPastSplash();
        phone.waitForScreen("Alert");
        assertEquals("Update", phone.current().getTitle());
        phone.command("Update");
        assertTrue(phone.opened.toString(), phone.opened.get(0).endsWith("/update.html"));
        Phone.waitFor(() -> !phone.running(), "the app to end");
        assertTrue(phone.requests.contains("/usage.txt"));
    }

    @Test
    public void upgradePromptOpensItsUrlAndLaterGoesOnToTheSlides() throws Exception {
        phone.answer("/ads.txt", list.replace("upgradeLocation=0", "upgradeLocation=1")
                + "upgrade=http://localhost:8731/upgrade.html\n");
        phone.startPastSplash();
        phone.waitForScreen("Alert");
        assertEquals("Upgrade", phone.current().getTitle());
        phone.command("Upgrade");
        assertTrue(phone.opened.toString(), phone.opened.get(0).endsWith("/upgrade.html"));
        phone.command("Later");
        phone.waitForScreen("SlideShow");
        // With the next line this requires exactly one /usage.txt request, because indexOf equals
        // lastIndexOf only when the path occurs at most once.
        assertFalse(phone.requests.indexOf("/usage.txt") != phone.requests.lastIndexOf("/usage.txt"));
        assertTrue(phone.requests.contains("/usage.txt"));
    }
}
