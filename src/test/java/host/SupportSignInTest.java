package host;

import static host.SwingDriver.await;
import static host.SwingDriver.click;
import static host.SwingDriver.component;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import org.junit.Test;

/**
 * With the service folder present, "support" shows the host's sign-in window; a wrong
 * password is refused with the service's error, the right one is signed in, authorized by the
 * service, and the online form opens with the installed products.
 */
public class SupportSignInTest extends SupportTestBase {

    static void signIn(String password) throws Exception {
        // The fields are set on the event thread. The click is queued, so a dialog it opens does
        // not block the test.
        type("LoginEmail", "user@example.com");
        type("LoginPassword", password);
        click("LoginButton");
    }

    @Test
    public void signInOpensTheOnlineForm() throws Exception {
        start(true);
        signIn("wrong");
        JLabel error = component("LoginError");
        // The error appears only after the service answers, so it is polled.
        await("sign-in error", () -> error.getText().contains("not correct"));

        signIn("secret");
        JComboBox<?> products = component("SRProductCombo");
        // Four items, of which index 0 is left out of the name check below.
        await("products loaded", () -> products.getItemCount() == 4);
        List<String> names = new ArrayList<String>();
        for (int i = 1; i < products.getItemCount(); i++) {
            names.add(products.getItemAt(i).toString());
        }
        assertEquals(List.of("Desktop Core", "Signal Tools", "Image Tools"), names);
        javax.swing.JButton submit = component("SubmitOrSaveButton");
        await("submit enabled", submit::isEnabled);
        // One component name serves for both submit and save. The accessible name tells which mode
        // the button is in.
        assertEquals("SubmitButton", submit.getAccessibleContext().getAccessibleName());
        assertTrue(UNCAUGHT.toString(), UNCAUGHT.isEmpty());
    }
}
