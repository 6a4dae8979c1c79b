/*
 * Checks that Manage Licences passes the licence-centre address to the browser. An executable
 * shell script named like the browser is placed first on PATH, and main runs in a child JVM,
 * because a running JVM's PATH cannot be changed. The script writes to a temporary file and
 * renames it, so the polling test never reads a half-written file.
 */
package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Test;

/** Manage hands the licence-centre link to the browser (a script on PATH, in a child JVM). */
public class LicenseManageTest {

    /** The child: start the tool and choose Manage. */
    public static void main(String[] args) throws Exception {
        Desktop.main(new String[] {"license"});
        SwingDriver.click(LicenseTool.waitFor(() -> LicenseTool.menuItem("Manage Licences...")));
    }

    @Test
    public void manageOpensTheLicenceCentre() throws Exception {
        Path bin = Files.createTempDirectory("bin");
        Path out = bin.resolve("got.txt");
        Path firefox = bin.resolve("firefox");
        Files.writeString(firefox, "#!/bin/sh\necho \"$@\" > " + out + ".tmp && mv " + out + ".tmp " + out + "\n");
        assertTrue(firefox.toFile().setExecutable(true));
        // Passing host.prefdir and the class path on gives the child the same preferences and
        // classes as the test.
        ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-Dhost.prefdir=" + System.getProperty("host.prefdir"), "-cp", System.getProperty("java.class.path"),
                LicenseManageTest.class.getName()).redirectErrorStream(true).redirectOutput(bin.resolve("log").toFile());
        pb.environment().put("PATH", bin + File.pathSeparator + System.getenv("PATH"));
        Process child = pb.start();
        try {
            // Polls every 100 ms, 200 times, for about 20 seconds in all.
            for (int i = 0; i < 200 && !Files.exists(out); i++) {
                Thread.sleep(100);
            }
            assertEquals("http://localhost/licensecenter?owner=ml&client=vr&release=R2009b", Files.readString(out).trim());
        } finally {
            // destroy ends the child whatever the assertion's outcome.
            child.destroy();
        }
    }
}
