/*
 * Walks the registration screens of a Phone without a registration file, so a start stops at
 * RegistrationPage. The tests cover creating an account, putting registration off, an incomplete
 * Facebook sign-in and how headings split into rows. restart reuses the same Phone, so what one
 * run stores decides where the next begins.
 */
package newEngine;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.After;
import org.junit.Test;

import app.Phone;
import app.startMiddlet;

public class RegistrationTest {
    private final Phone phone;

    public RegistrationTest() throws Exception {
        phone = new Phone();
    }

    @After
    public void stop() {
        phone.stop();
    }

    private void fill(String uid, String pwd) {
        // The current screen must be the form: the cast fails on any other screen, and items 0 and
        // 1 must be text fields.
        Form form = (Form) phone.current();
        ((TextField) form.get(0)).setString(uid);
        ((TextField) form.get(1)).setString(pwd);
    }

    private void restart(startMiddlet midlet) throws Exception {
        // destroyApp(true) ends the first run before startPastSplash begins a new one.
        midlet.destroyApp(true);
        phone.startPastSplash();
    }

    @Test
    public void createdAccountSkipsThePageOnTheNextStart() throws Exception {
        startMiddlet midlet = phone.startPastSplash();
        phone.waitForScreen("RegistrationPage");
        phone.key(-5);
        phone.waitForScreen("RegistartionForm");
        assertEquals("Create account", phone.current().getTitle());
        fill("ann", "secret");
        phone.command("OK");
        phone.waitForScreen("SlideShow");

        restart(midlet);
        phone.waitForScreen("SlideShow");
    }

    @Test
    public void remindLaterGoesOnAndAsksAgainOnTheNextStart() throws Exception {
        startMiddlet midlet = phone.startPastSplash();
        phone.waitForScreen("RegistrationPage");
        // Going down twice reaches "remind later". It starts the slides without an account, so the
        // next start asks again.
        phone.key(-2);
        phone.key(-2);
        phone.key(-5);
        phone.waitForScreen("SlideShow");

        restart(midlet);
        phone.waitForScreen("RegistrationPage");
    }

    @Test
    public void facebookFormWithAnEmptyFieldWarnsAndBackReturns() throws Exception {
        phone.startPastSplash();
        phone.waitForScreen("RegistrationPage");
        phone.key(-2);
        phone.key(-5);
        phone.waitForScreen("RegistartionForm");
        assertEquals("Sign in with Facebook", phone.current().getTitle());
        // An empty password makes OK raise an alert instead of signing in. RMS.isUSerReg stays
        // false after backing out.
        fill("ann", "");
        phone.command("OK");
        phone.waitForScreen("Alert");
        phone.command("OK");
        phone.waitForScreen("RegistartionForm");
        phone.command("Back");
        phone.waitForScreen("RegistrationPage");
        assertEquals(false, RMS.isUSerReg);
    }

    @Test
    public void aLoneMarkerWordEndsARowOfAHeading() throws Exception {
        phone.start();
        Font font = Font.getDefaultFont();
        // A lone ">" ends a row and is dropped. At width 1000 no other break is expected, and a
        // trailing marker adds no empty row.
        assertEquals(Arrays.asList("Sign up", "now or later"),
                Arrays.asList(RegistrationPage.getTextRows("Sign up > now or later", font, 1000)));
        assertEquals(Arrays.asList("Sign up now"), Arrays.asList(RegistrationPage.getTextRows("Sign up now >", font, 1000)));
    }

    @Test
    public void registrationFileOnThePhoneSkipsThePage() throws Exception {
        // Has no assertion, so it passes when startOnSlides returns without throwing.
        phone.withRegistrationFile().startOnSlides();
    }
}
