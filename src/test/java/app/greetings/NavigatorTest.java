/*
 * Starts the Navigator MIDlet once in MicroEmulator with no window and keeps the MIDlet, the
 * splash shown first and the MessageCanvas that replaces it in static fields that every test
 * shares. awaitCurrent polls the MIDlet's display until a screen of the wanted type is current.
 * Tests run in name order because a3 and a4 change the shared canvas index and z9 ends the MIDlet,
 * so z9 must come last.
 */
package app.greetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// Runs the MIDlet in MicroEmulator with no window; Back ends it, so that job runs last.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class NavigatorTest {

    static Navigator navigator;

    static Displayable first;

    static MessageCanvas canvas;

    @BeforeClass
    public static void startMidlet() throws Exception {
        // The system class loader makes the emulator's Navigator the same class this test casts to
        // below.
        Headless.main(new String[] {"--appclassloader", "system", "app.greetings.Navigator"});
        navigator = (Navigator) MIDletBridge.getCurrentMIDlet();
        first = awaitCurrent(SplashCanvas.class);
        // The canvas replaces the splash only after the 2000 ms timer in startApp, which fits
        // inside awaitCurrent's wait.
        canvas = (MessageCanvas) awaitCurrent(MessageCanvas.class);
    }

    /**
     * Tries up to 100 times with 50 ms sleeps, about 5 s in all. A display that is still null
     * gives a null current, which isInstance rejects. Throws AssertionError when the wait runs
     * out.
     */
    static Displayable awaitCurrent(Class type) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Displayable current = navigator.display == null ? null : navigator.display.getCurrent();
            if (type.isInstance(current)) {
                return current;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getName() + " shown");
    }

    @Test
    public void a1StartShowsSplashThenFirstMessage() {
        assertTrue(first instanceof SplashCanvas);
        Image splash = Image.createImage(first.getWidth(), first.getHeight());
        ((SplashCanvas) first).paint(splash.getGraphics());
        int[] corner = new int[1];
        splash.getRGB(corner, 0, 1, 0, 0, 1, 1);
        // Compares the top-left pixel with white, with the alpha byte masked off.
        assertEquals(0xFFFFFF, corner[0] & 0xFFFFFF);
        assertEquals(0, canvas.index);
        assertEquals(150, canvas.messages.length);
    }

    @Test
    public void a2ReadPaintsTextInThePanel() {
        // A canvas of its own: the host paints the one on screen from another thread.
        MessageCanvas reader = new MessageCanvas(navigator);
        int w = reader.getWidth();
        Image image = Image.createImage(w, reader.getHeight());
        reader.paint(image.getGraphics());
        int[] row = new int[w * 15];
        // The first line's glyphs sit in the 15 rows above its baseline at 72.
        image.getRGB(row, 0, w, 0, 58, w, 15);
        // Counts pixels whose RGB is not pure white; one is enough to pass.
        int dark = 0;
        for (int i = 0; i < row.length; i++) {
            if ((row[i] & 0xFFFFFF) != 0xFFFFFF) {
                dark++;
            }
        }
        assertTrue(dark > 0);
    }

    @Test
    public void a3BrowseWrapsAtBothEnds() {
        int last = canvas.messages.length - 1;
        // Trace: UP from 0 wraps to the last index, and DOWN from there wraps back to 0. A release
        // at y 40 moves up like UP, and one 50 pixels above the bottom moves down like DOWN.
        canvas.index = 0;
        canvas.keyPressed(canvas.getKeyCode(Canvas.UP));
        assertEquals(last, canvas.index);
        canvas.keyPressed(canvas.getKeyCode(Canvas.DOWN));
        assertEquals(0, canvas.index);
        int x = canvas.getWidth() / 2;
        canvas.pointerReleased(x, 40);
        assertEquals(last, canvas.index);
        canvas.pointerReleased(x, canvas.getHeight() - 50);
        assertEquals(0, canvas.index);
        canvas.pointerReleased(x, canvas.getHeight() - 50);
        assertEquals(1, canvas.index);
    }

    @Test
    public void a4SelectShowsMessageAndBackReturns() throws Exception {
        canvas.index = 7;
        // In these tests, key code -7 opens the TextBox and -6, in z9, ends the MIDlet.
        canvas.keyPressed(-7);
        TextBox box = (TextBox) awaitCurrent(TextBox.class);
        assertEquals(canvas.messages[7], box.getString());
        // getCommands is not public, so reflection reads the commands; the first one is the Back
        // that select added.
        Method commands = Displayable.class.getDeclaredMethod("getCommands");
        commands.setAccessible(true);
        Command back = (Command) ((Vector) commands.invoke(box)).elementAt(0);
        assertEquals(Command.BACK, back.getCommandType());
        // Sends Back through the emulator as a user press would. The listener shows the same
        // canvas again, and its index stays 7.
        MIDletBridge.getMIDletAccess(navigator).getDisplayAccess().commandAction(back, box);
        assertSame(canvas, awaitCurrent(MessageCanvas.class));
        assertEquals(7, canvas.index);
    }

    @Test
    public void a5WrapBreaksAtNewlineAndWidthAndKeepsTheLastLine() {
        MessageCanvas writer = new MessageCanvas(navigator);
        Font font = Font.getDefaultFont();
        Image image = Image.createImage(100, 100);
        // Each drawn line moves y down by the font height plus one, so "ab\nc" gives two lines and
        // "" leaves y at 72.
        int line = font.getHeight() + 1;
        assertEquals(72 + 2 * line, writer.drawWrappedText(image.getGraphics(), "ab\nc", 0, 72, 100, font));
        assertEquals(72, writer.drawWrappedText(image.getGraphics(), "", 0, 72, 100, font));
        // A space breaks where the width ends; a word wider than the width keeps one line.
        int width = font.stringWidth("ab cd");
        // The width fits "ab cd" exactly, so "ef" starts a second line.
        assertEquals(72 + 2 * line, writer.drawWrappedText(image.getGraphics(), "ab cd ef", 0, 72, width, font));
        assertEquals(72 + line, writer.drawWrappedText(image.getGraphics(), "abcdef", 0, 72, 5, font));
    }

    @Test
    public void z9BackEndsTheMidlet() throws Exception {
        canvas.keyPressed(-6);
        // Waits up to about 5 s for the emulator to stop reporting this MIDlet as current.
        for (int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() == navigator; i++) {
            Thread.sleep(50);
        }
        assertNotSame(navigator, MIDletBridge.getCurrentMIDlet());
    }
}
