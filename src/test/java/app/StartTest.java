/*
 * Checks app start-up on the emulated Phone: the order of colours painted during the splash, which
 * screen follows it, and that a pause and resume keeps the current screen. Each test builds its
 * own Phone and stops it at the end.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

public class StartTest {

    /** The colours at the centre of the painted screens, each change once. */
    private static List<Integer> centres(Phone phone) {
        List<Integer> centres = new ArrayList<Integer>();
        // Holds the lock of phone.frames for the whole pass, so the list is read consistently as
        // long as whatever adds frames locks the same object.
        synchronized (phone.frames) {
            for (int[] frame : phone.frames) {
                // Index 160 * 240 + 120 = 38520 is read from every frame, and the mask drops the
                // top byte so values compare with six-digit colour constants.
                int centre = frame[160 * 240 + 120] & 0xffffff;
                // Only a change from the last kept colour is added, so frames A, A, B, A give [A,
                // B, A].
                if (centres.isEmpty() || centres.get(centres.size() - 1) != centre) {
                    centres.add(centre);
                }
            }
        }
        return centres;
    }

    @Test
    public void splashShowsLogoThenUiThenRegistrationPage() throws Exception {
        Phone phone = new Phone();
        phone.start();
        phone.waitForScreen("RegistrationPage");
        List<Integer> centres = centres(phone);
        assertTrue(centres.toString(), centres.indexOf(0x2060c0) >= 0);
        // indexOf gives -1 for a missing colour, so this needs 0x20a040 to appear after the first
        // 0x2060c0.
        assertTrue(centres.toString(), centres.indexOf(0x20a040) > centres.indexOf(0x2060c0));
        phone.stop();
    }

    @Test
    public void resumeAfterAPauseKeepsTheScreen() throws Exception {
        Phone phone = new Phone().withRegistrationFile();
        startMiddlet midlet = phone.startOnSlides();
        MIDletAccess access = MIDletBridge.getMIDletAccess();
        access.pauseApp();
        access.startApp();
        assertEquals("SlideShow", phone.screen());
        assertNull("the splash starts again", midlet.wP.timer);
        phone.stop();
    }

    @Test
    public void splashOfDucJ216ShowsTheSamsungPicture() throws Exception {
        Phone phone = new Phone().setting("DUC", "J216");
        phone.startPastSplash();
        List<Integer> centres = centres(phone);
        assertEquals(centres.toString(), 0x1428a0, (int) centres.get(0));
        assertTrue(centres.toString(), centres.indexOf(0x20a040) > 0);
        phone.stop();
    }
}
