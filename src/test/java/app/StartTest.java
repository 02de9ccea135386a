package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class StartTest {

    @Test
    public void splashShowsLogoThenUiThenRegistrationPage() throws Exception {
        Phone phone = new Phone();
        phone.start();
        phone.waitForScreen("RegistrationPage");
        List<Integer> centres = new ArrayList<Integer>();
        synchronized (phone.frames) {
            for (int[] frame : phone.frames) {
                int centre = frame[160 * 240 + 120] & 0xffffff;
                if (centres.isEmpty() || centres.get(centres.size() - 1) != centre) {
                    centres.add(centre);
                }
            }
        }
        assertTrue(centres.toString(), centres.indexOf(0x2060c0) >= 0);
        assertTrue(centres.toString(), centres.indexOf(0x20a040) > centres.indexOf(0x2060c0));
        phone.stop();
    }
}
