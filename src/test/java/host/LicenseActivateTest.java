/*
 * Checks that choosing Activate makes the host print its refusal on standard output.
 */
package host;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

/** Activate asks the host, which refuses on its console. */
public class LicenseActivateTest {

    @Test
    public void activateIsRefusedByTheHost() throws Exception {
        LicenseTool.startValidated();
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        PrintStream out = System.out;
        // System.out is swapped for a buffer during the click and restored in finally, even on
        // failure. The refusal must be printed before the click returns on the event thread.
        System.setOut(new PrintStream(console, true));
        try {
            SwingDriver.onEdt(() -> {
                LicenseTool.menuItem("Activate...").doClick();
                return null;
            });
        } finally {
            System.setOut(out);
        }
        assertTrue(console.toString(), console.toString().startsWith("feature('launch_activation'): activation refused"));
    }
}
