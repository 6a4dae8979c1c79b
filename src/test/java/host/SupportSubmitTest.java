/*
 * Signs in online, first submits the empty form to see the required-field errors, then fills and
 * confirms it. It then reads back the properties file and the copied attachment that the service
 * folder received. The record's folder name 1 follows from start creating a fresh service folder
 * on each call.
 */
package host;

import static host.SwingDriver.await;
import static host.SwingDriver.click;
import static host.SwingDriver.component;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import javax.swing.JTextArea;
import org.junit.Test;

/**
 * Submit with an empty form lists what is required; a filled form with one attached file
 * is confirmed and submitted, the service stand-in records it, and the confirmation shows.
 */
public class SupportSubmitTest extends SupportTestBase {

    @Test
    public void filledFormIsRecordedByTheService() throws Exception {
        // The returned path is the online requests folder in which submissions are recorded.
        Path service = start(true);
        SupportSignInTest.signIn("secret");

        click("SubmitOrSaveButton");
        JTextArea errors = component("SRErrorMessageField");
        await("required errors", () -> errors.getText().contains("A summary is required."));

        File attachment = fillForm("Plot window freezes", "Signal Tools");
        click("SubmitOrSaveButton");
        // The submission only goes ahead once the confirmation dialog's OK is pressed.
        click("ConfirmSubmissionDialogOkButton");
        component("SupportRequestSubmittedDialog");

        Properties request = new Properties();
        try (InputStream in = Files.newInputStream(service.resolve("1/request.properties"))) {
            request.load(in);
        }
        assertEquals("Plot window freezes", request.getProperty("title"));
        assertEquals("Steps: open, resize, wait.", request.getProperty("summary"));
        // The record holds a short product code and the installed version, not the name chosen in
        // the combo box.
        assertEquals("SG", request.getProperty("product"));
        assertEquals("6.12", request.getProperty("version"));
        assertEquals("crash.log", request.getProperty("attachments"));
        // Either marker is accepted, so the check passes whichever platform string this JVM
        // produces.
        assertTrue(request.toString(), request.getProperty("platform").contains("64")
                || request.getProperty("platform").contains("Linux"));
        assertTrue(request.toString(), request.getProperty("OS").length() > 0);
        // The recorded copy must match the attached file's text exactly.
        assertEquals(Files.readString(attachment.toPath()),
                Files.readString(service.resolve("1/attachments/crash.log")));
    }
}
