/*
 * Runs two saves into one temporary folder. The first save is made while the attached file is
 * moved away, and it must fail without losing the form. The second save must succeed, and the
 * resulting zip is opened to check its exact entries and data text. Closing the saved dialog must
 * hide the form. Reopening the support dialog must then yield a different form window, with no
 * uncaught exceptions recorded.
 */
package host;

import static host.SwingDriver.await;
import static host.SwingDriver.click;
import static host.SwingDriver.component;
import static host.SwingDriver.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mathworks.webintegration.supportrequest.SubmitSupportRequestDialog;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import javax.swing.text.JTextComponent;
import org.junit.Test;

/**
 * With the service folder absent, the offline dialog opens; with its attachment gone the
 * save shows an error and keeps the form, else the offline request is saved as a zip holding its data file and the attachment, with the instructions file beside it. The
 * next offline request in the same session opens a fresh form.
 */
public class SupportOfflineTest extends SupportTestBase {

    @Test
    public void offlineRequestIsSavedAsZip() throws Exception {
        start(false);
        click("CreateOfflineSupportRequestButton");
        Window form = component("SupportRequest");
        File attachment = fillForm("Offline crash", "Desktop Core");
        Path folder = Files.createTempDirectory("saved");
        // The attachment is moved rather than deleted, so the form's path no longer exists while
        // its content stays available to move back.
        Files.move(attachment.toPath(), folder.resolve("moved.log"));
        click("SubmitOrSaveButton");
        // The chosen name has no extension, so the checks below expect case.zip and
        // case_instructions.txt to be derived from it.
        SwingDriver.choose(folder.resolve("case").toFile());
        component("SRErrorMessageField");
        // The failed save must leave the typed summary in place.
        assertEquals("Offline crash", SwingDriver.<JTextComponent>component("SRSummaryField").getText());

        Files.move(folder.resolve("moved.log"), attachment.toPath());
        click("SubmitOrSaveButton");
        SwingDriver.choose(folder.resolve("case").toFile());
        component("SupportRequestSavedDialog");

        Set<String> entries = new HashSet<String>();
        String data;
        try (ZipFile zip = new ZipFile(folder.resolve("case.zip").toFile())) {
            for (ZipEntry entry : java.util.Collections.list(zip.entries())) {
                entries.add(entry.getName());
            }
            data = new String(zip.getInputStream(zip.getEntry("support_request_data.txt")).readAllBytes());
        }
        // Exactly two entries are expected: the attachment is stored under its own name with no
        // folder prefix.
        assertEquals(Set.of("support_request_data.txt", "crash.log"), entries);
        assertTrue(data, data.contains("Offline crash") && data.contains("Product: Desktop Core"));
        assertTrue(Files.readString(folder.resolve("case_instructions.txt")).contains(folder.resolve("case.zip").toString()));
        // The data file lives only inside the zip, not loose in the chosen folder.
        assertTrue(!new File(folder.toFile(), "support_request_data.txt").exists());

        click("SupportRequestSavedDialogOkButton");
        await("form closed", () -> !form.isShowing());
        onEdt(() -> {
            SubmitSupportRequestDialog.invoke(Desktop.mainFrame());
            return null;
        });
        click("CreateOfflineSupportRequestButton");
        await("a new form", () -> {
            Window again = (Window) SwingDriver.lookup("SupportRequest");
            // This compares by identity, so the old form shown again does not count as a new one.
            return again != null && again != form;
        });
        assertTrue(UNCAUGHT.toString(), UNCAUGHT.isEmpty());
    }
}
