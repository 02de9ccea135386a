package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;

public class SlideShowTest {
    private final Phone phone;

    public SlideShowTest() throws Exception {
        phone = new Phone().withRegistrationFile();
    }

    @After
    public void stop() {
        phone.stop();
    }

    private SlideShow slideShow() throws Exception {
        return phone.startOnSlides().wP.slideShow;
    }

    @Test
    public void keysTapsAndSwipesChangeTheSlide() throws Exception {
        SlideShow slides = slideShow();
        // A swipe to the left goes on to the next slide, one to the right back.
        phone.swipe(200, 100, 160);
        assertEquals(1, slides.imageCount);
        phone.swipe(100, 200, 160);
        assertEquals(0, slides.imageCount);
        // "Next Image", the right entry of the top row under the top banner.
        phone.tap(220, 60);
        assertEquals(1, slides.imageCount);
        // Right selects the first entry, "Previous Image"; fire runs it.
        phone.key(-4);
        phone.key(-5);
        assertEquals(0, slides.imageCount);
        phone.key(-5);
        assertEquals(9, slides.imageCount);

        // The other version's slide screen: fire on its first entry, "Previous Image", goes back.
        SlideCanvas canvas = new SlideCanvas(slides.startMiddlet, slides.welPage);
        canvas.setupMenu();
        canvas.keyPressed(-5);
        assertEquals(9, canvas.currentSlide);
    }

    @Test
    public void slideShowAdvancesWrapsAndStopsOnTheRightSoftKey() throws Exception {
        phone.setting("Ads-Enable", "false");
        SlideShow slides = slideShow();
        // Without ads the top row sits at the top edge, where the banner would be.
        int previousIcon = ImageIO.read(getClass().getResource("/0.png")).getRGB(0, 0) & 0xffffff;
        assertEquals(previousIcon, phone.paintedPixel(20, 5));

        phone.key(-4);
        phone.key(-4);
        phone.key(-5);
        assertTrue(slides.automatic);
        assertEquals("SlideShow", phone.screen());
        slides.imageCount = 9;
        Phone.waitFor(() -> slides.imageCount == 0, "the show to wrap to the first slide");
        Phone.waitFor(() -> slides.imageCount == 1, "the next tick");

        phone.key(-7);
        assertFalse(slides.automatic);
        int stopped = slides.imageCount;
        Thread.sleep(2500);
        assertEquals(stopped, slides.imageCount);
    }
}
