/*
 * Opens the client window, tries a wrong and then a right password through the login card, and
 * logs out again. At each stage it checks the search card's visibility and the stored login token.
 */
package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mathworks.webintegration.fileexchange.DesktopClientProperties;
import com.mathworks.webintegration.fileexchange.resources.MessageResources;
import com.mathworks.webintegration.fileexchange.ui.FileExchangeDesktopClientFactory;
import com.mathworks.webintegration.fileexchange.ui.login.LoginPanelImpl;
import java.awt.Component;
import javax.swing.AbstractButton;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.text.JTextComponent;
import org.junit.Test;

/**
 * A wrong password shows the service's error, the right one the search card and the
 * welcome text; Log out returns to the login card and the strip's "Log in" link.
 */
public class FileExchangeLoginTest {

    /**
     * Fills both fields and presses submit in one event-thread task, so the form is never
     * submitted half-filled.
     */
    private static void logIn(String email, String password) throws Exception {
        SwingDriver.onEdt(() -> {
            ((JTextComponent) SwingDriver.lookup("login_emailField")).setText(email);
            ((JTextComponent) SwingDriver.lookup("login_passwordField")).setText(password);
            ((AbstractButton) SwingDriver.lookup("login_submit_button")).doClick();
            return null;
        });
    }

    /**
     * The logged-out strip is recognised by any showing editor pane whose text contains the log-in
     * label.
     */
    private static boolean logInLinkShowing() {
        return !SwingDriver.all(c -> c instanceof JEditorPane && c.isShowing()
                && ((JEditorPane) c).getText().contains(MessageResources.LOG_IN_LABEL)).isEmpty();
    }

    @Test
    public void wrongPasswordRightPasswordAndLogOut() throws Exception {
        FxUi.open();
        FxUi.waitFor("the login card", () -> SwingDriver.lookup("login_emailField") != null);

        logIn("ada@example.com", "wrong");
        // The error comes back as a message pane containing "not correct". It is closed before the
        // second attempt, and the search card must still be hidden.
        FxUi.waitFor("the login error", () -> FxUi.messagePane("not correct") != null);
        FxUi.closeDialogs();
        assertFalse(FileExchangeDesktopClientFactory.getInstance().isSearchPanelVisible());

        // The right password must show both the search card and its search field before the
        // welcome label is looked for.
        logIn("ada@example.com", "lovelace");
        FxUi.waitFor("the search card", () -> FileExchangeDesktopClientFactory.getInstance().isSearchPanelVisible()
                && SwingDriver.lookup("Search_Text_Field") != null);
        FxUi.waitFor("the welcome text", () -> !SwingDriver.all(c -> c instanceof JLabel && c.isShowing()
                && "Welcome, ada".equals(((JLabel) c).getText())).isEmpty());
        // A successful login leaves a non-empty token in the client properties, and logging out
        // resets it to the empty string.
        assertTrue(DesktopClientProperties.getLoginToken().length() > 0);

        Component logOut = SwingDriver.lookup("log_out_button");
        // Makes a real mouse click two pixels in from the button's top-left corner.
        SwingDriver.click(logOut, 2, 2);
        FxUi.waitFor("the logged-out strip", () -> logInLinkShowing()
                && !SwingDriver.all(c -> c instanceof LoginPanelImpl && c.isShowing()).isEmpty());
        assertEquals("", DesktopClientProperties.getLoginToken());
    }
}
