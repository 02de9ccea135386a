package app;

import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.DeviceFactory;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * A test phone: MicroEmulator without a window, as org.microemu.app.Headless sets it up, running
 * app.startMiddlet with the project's JAD. The JAD's URLs point at a local server that serves
 * stubs/adserver, or the answers a test gives instead.
 */
public final class Phone {
    private static final String STAND_IN = "http://localhost:8731";

    /** The paths asked of the server, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    /** The URLs handed to platformRequest, in order. */
    public final List<String> opened = Collections.synchronizedList(new ArrayList<String>());
    /** Each painted screen, as 240×320 ARGB pixels. */
    public final List<int[]> frames = Collections.synchronizedList(new ArrayList<int[]>());

    public final File home;
    private final Map<String, String> answers = new HashMap<String, String>();
    private final Map<String, String> settings = new HashMap<String, String>();
    private final HttpServer server;
    private final String base;

    public Phone() throws IOException {
        home = Files.createTempDirectory("phone").toFile();
        System.setProperty("user.home", home.getPath());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
        base = "http://localhost:" + server.getAddress().getPort();
    }

    /** The server answers path with body instead of the stand-in's file. */
    public Phone answer(String path, String body) {
        answers.put(path, body.replace(STAND_IN, base));
        return this;
    }

    /** The JAD sets name to value (an empty value leaves it out). */
    public Phone setting(String name, String value) {
        settings.put(name, value);
        return this;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(path);
        byte[] body;
        if (answers.containsKey(path)) {
            body = answers.get(path).getBytes(StandardCharsets.UTF_8);
        } else {
            File file = new File("stubs/adserver", path);
            body = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
            if (body != null && path.endsWith(".txt")) {
                body = new String(body, StandardCharsets.UTF_8).replace(STAND_IN, base).getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) {
                out.write(body);
            }
        }
    }

    /** Starts the MIDlet, with the records of an earlier start still on the phone. */
    public startMiddlet start() throws IOException {
        StringBuilder jad = new StringBuilder();
        for (String line : Files.readAllLines(new File("src/main/jad/app.jad").toPath())) {
            String name = line.substring(0, line.indexOf(':'));
            String value = settings.containsKey(name) ? settings.get(name) : line.substring(name.length() + 1).trim();
            if (value.length() > 0) {
                jad.append(name).append(": ").append(value.replace(STAND_IN, base)).append('\n');
            }
        }
        File jadFile = new File(home, "app.jad");
        Files.write(jadFile.toPath(), jad.toString().getBytes(StandardCharsets.UTF_8));

        EmulatorContext context = new EmulatorContext() {
            // An earlier start's timers may paint through the new device before it is sized to
            // 240×320; the component would keep an image of the default size: skip such a paint.
            private final NoUiDisplayComponent displayComponent = new NoUiDisplayComponent() {
                public void repaintRequest(int x, int y, int width, int height) {
                    if (DeviceFactory.getDevice().getDeviceDisplay().getFullWidth() == 240) {
                        super.repaintRequest(x, y, width, height);
                    }
                }
            };
            private final InputMethod inputMethod = new J2SEInputMethod();
            private final DeviceDisplay deviceDisplay = new J2SEDeviceDisplay(this);
            private final FontManager fontManager = new J2SEFontManager();
            {
                displayComponent.addDisplayRepaintListener(image -> {
                    int[] frame = new int[240 * 320];
                    image.getRGB(frame, 0, 240, 0, 0, 240, 320);
                    frames.add(frame);
                });
            }
            public DisplayComponent getDisplayComponent() { return displayComponent; }
            public InputMethod getDeviceInputMethod() { return inputMethod; }
            public DeviceDisplay getDeviceDisplay() { return deviceDisplay; }
            public FontManager getDeviceFontManager() { return fontManager; }
            public java.io.InputStream getResourceAsStream(String name) {
                return MIDletBridge.getCurrentMIDlet().getClass().getResourceAsStream(name);
            }
            public boolean platformRequest(String url) {
                opened.add(url);
                return false;
            }
        };
        Common emulator = new Common(context);
        emulator.initParams(new ArrayList<String>(Arrays.asList("--rms", "file", "--appclassloader", "system",
                "--impl", "org.microemu.cldc.file.FileSystem", "--resizableDevice", "240", "320",
                "app.startMiddlet", "--propertiesjad", jadFile.getPath())),
                new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false),
                J2SEDevice.class);
        emulator.initMIDlet(true);
        waitFor(() -> MIDletBridge.getCurrentMIDlet() instanceof startMiddlet, "the MIDlet starts");
        return (startMiddlet) MIDletBridge.getCurrentMIDlet();
    }

    /** Starts the MIDlet and waits out the welcome splash. */
    public startMiddlet startPastSplash() throws IOException {
        startMiddlet midlet = start();
        waitFor(() -> midlet.wP.timer == null, "the welcome splash ends");
        return midlet;
    }

    /** Starts past the splash and waits for the slide screen, for a start that skips the registration page. */
    public startMiddlet startOnSlides() throws IOException {
        startMiddlet midlet = startPastSplash();
        waitForScreen("SlideShow");
        return midlet;
    }

    /** Whether the MIDlet runs still (a destroyed one hands the emulator back to its launcher). */
    public boolean running() {
        return MIDletBridge.getCurrentMIDlet() instanceof startMiddlet;
    }

    public Displayable current() {
        return display().getCurrent();
    }

    /** The simple class name of the current screen. */
    public String screen() {
        Displayable d = current();
        return d == null ? "" : d.getClass().getSimpleName();
    }

    public void waitForScreen(String name) {
        waitFor(() -> screen().equals(name), "the screen " + name + " (now " + screen() + ")");
    }

    private static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    public void key(int code) {
        display().keyPressed(code);
        display().keyReleased(code);
        settle();
    }

    /** Waits until the events sent so far have been handled. */
    private static void settle() {
        CountDownLatch handled = new CountDownLatch(1);
        display().getDisplay().callSerially(handled::countDown);
        try {
            handled.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Presses at x, y, lets the screen paint (SlideShow finds the touched entry there), then releases at toX. */
    public void swipe(int x, int toX, int y) {
        int painted = frames.size();
        display().pointerPressed(x, y);
        waitFor(() -> frames.size() > painted, "a paint");
        display().pointerReleased(toX, y);
        settle();
    }

    public void tap(int x, int y) {
        swipe(x, x, y);
    }

    /** Leaves the registration file on the phone, so that a start skips the registration page. */
    public Phone withRegistrationFile() throws IOException {
        File file = new File(home, ".microemulator/filesystem/c/registration/user.dat");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), "user".getBytes(StandardCharsets.UTF_8));
        return this;
    }

    /** Runs the current screen's command with that label, as its soft key would. */
    public void command(String label) throws Exception {
        Displayable d = current();
        Method getCommands = Displayable.class.getDeclaredMethod("getCommands");
        getCommands.setAccessible(true);
        for (Object c : (Vector<?>) getCommands.invoke(d)) {
            if (((Command) c).getLabel().equals(label)) {
                display().commandAction((Command) c, d);
                settle();
                return;
            }
        }
        fail("no command " + label + " on " + screen());
    }

    /** The colour (RGB) at x, y of the last painted screen. */
    public int pixel(int x, int y) {
        int[] frame = frames.get(frames.size() - 1);
        return frame[y * 240 + x] & 0xffffff;
    }

    /** Waits for the screen to paint again, then gives the colour at x, y. */
    public int paintedPixel(int x, int y) {
        int painted = frames.size();
        display().repaint();
        waitFor(() -> frames.size() > painted, "a paint");
        return pixel(x, y);
    }

    public static void waitFor(BooleanSupplier condition, String what) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public void stop() {
        server.stop(0);
    }
}
