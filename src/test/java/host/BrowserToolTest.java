/*
 * Runs the Desktop entry point in a child JVM with a fake firefox script first on PATH. It checks
 * that the browser tool passes the URL through as the script's arguments.
 */
package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Test;

/** The host stand-in's "browser" tool hands the URL to the first browser found on PATH. */
public class BrowserToolTest {

    /**
     * Reuses this JVM's java binary and class path so the child sees the same classes; the four
     * fixed slots come before the tool arguments. Prepending bin to PATH makes the script found
     * ahead of any installed browser.
     */
    private static Process start(Path bin, String... args) throws Exception {
        String[] cmd = new String[args.length + 4];
        cmd[0] = System.getProperty("java.home") + "/bin/java";
        cmd[1] = "-cp";
        cmd[2] = System.getProperty("java.class.path");
        cmd[3] = Desktop.class.getName();
        System.arraycopy(args, 0, cmd, 4, args.length);
        ProcessBuilder pb = new ProcessBuilder(cmd).redirectErrorStream(true);
        pb.environment().put("PATH", bin + File.pathSeparator + System.getenv("PATH"));
        return pb.start();
    }

    @Test
    public void urlReachesTheBrowser() throws Exception {
        Path bin = Files.createTempDirectory("bin");
        Path out = bin.resolve("got.txt");
        Path firefox = bin.resolve("firefox");
        // The script writes all its arguments to got.txt. echo adds a newline, which the final
        // trim removes.
        Files.writeString(firefox, "#!/bin/sh\necho \"$@\" > " + out + "\n");
        assertTrue(firefox.toFile().setExecutable(true));

        assertEquals(0, start(bin, "browser", "http://127.0.0.1:1/x").waitFor());
        // The script may not have written the file yet when waitFor returns, so this polls up to
        // 100 times at 100 ms, about ten seconds, before reading it.
        for (int i = 0; i < 100 && !Files.exists(out); i++) {
            Thread.sleep(100);
        }
        assertEquals("http://127.0.0.1:1/x", Files.readString(out).trim());
    }}
