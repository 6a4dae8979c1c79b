/*
 * Starts the tool offline, opens the phone view and polls its text area until every expected piece
 * of collected data appears.
 */
package host;

import static host.SwingDriver.await;
import static host.SwingDriver.click;
import static host.SwingDriver.component;

import javax.swing.JTextArea;
import org.junit.Test;

/** Offline, the phone button shows the collected data: products, licence, Java version. */
public class SupportPhoneTest extends SupportTestBase {

    @Test
    public void phoneDialogShowsCollectedData() throws Exception {
        start(false);
        click("ViewPhoneNumbersButton");
        JTextArea data = component("PhoneDataField");
        // The field can show before its text is filled, so the check polls. The Java version is
        // read from this JVM, so the text must describe the running process.
        await("phone data", () -> {
            String text = data.getText();
            return text.contains("Desktop Core\tVersion 7.9") && text.contains("Signal Tools")
                    && text.contains("License 40312345") && text.contains(System.getProperty("java.version"));
        });
    }
}
