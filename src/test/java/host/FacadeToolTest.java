/*
 * Writes a two-line product list into a temporary install and points host.root at it. It then
 * drives the facade tool through Desktop.main in this same JVM, comparing the captured standard
 * output for each subcommand.
 */
package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mathworks.webintegration.checkforupdates.resources.MessageResources;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Test;

/**
 * The host's "facade" tool prints the command-line facade's updates, upgrades, What's New
 * names and notes, for an install that also holds a product the catalog does not know.
 */
public class FacadeToolTest {

    /**
     * Swaps System.out for a UTF-8 buffer while main runs and restores it in finally, so a tool
     * that throws still leaves the real stream in place.
     */
    private static String run(String... args) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream old = System.out;
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            Desktop.main(args);
        } finally {
            System.setOut(old);
        }
        return out.toString("UTF-8");
    }

    @Test
    public void printsUpdatesUpgradesAndNotes() throws Exception {
        Path install = Files.createTempDirectory("install");
        // Each line is pipe-separated. The second product is the one the expected output reports
        // as up to date for updates but not found for upgrades.
        Files.writeString(install.resolve("products.txt"),
                "1|Desktop Core|7.9|R2009b|2009-09-01\n9|Wave Tools|1.0|R2009b|2009-09-01\n");
        System.setProperty("host.root", install.toString());

        assertEquals("true", run("facade", "enabled").trim());
        assertEquals("Desktop Core 7.9: Desktop Core 7.9.1 (R2009b)\nWave Tools 1.0: " + MessageResources.MSG_UP_TO_DATE + "\n",
                run("facade", "updates"));
        assertEquals("Desktop Core 7.9: Desktop Core 8.0 (R2010a)\nWave Tools 1.0: " + MessageResources.MSG_NOT_FOUND + "\n",
                run("facade", "upgrades"));
        assertTrue(run("facade", "names").contains("DESKTOP_CORE\n"));

        // The product name is matched loosely: lower case with a space for clean and mixed case
        // with an underscore for info both reach the same notes. clean must strip all markup,
        // since no '<' may remain, while info keeps the <p> tags.
        String clean = run("facade", "clean", "desktop core");
        assertTrue(clean, clean.contains("Version 8.0 adds tabbed editing and a faster file browser."));
        assertFalse(clean, clean.contains("<"));
        assertTrue(run("facade", "info", "Desktop_Core").contains("<p>Version 8.0 adds tabbed editing"));
    }
}
