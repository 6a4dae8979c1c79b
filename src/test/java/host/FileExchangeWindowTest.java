/*
 * Opens the File Exchange tool through Desktop.main and checks that it starts signed out. The
 * login panel shows, the client's component sits inside the main frame, the search card is hidden,
 * and a visible link carries the log-in label.
 */
package host;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.mathworks.webintegration.fileexchange.resources.MessageResources;
import com.mathworks.webintegration.fileexchange.ui.FileExchangeDesktopClientFactory;
import com.mathworks.webintegration.fileexchange.ui.login.LoginPanelImpl;
import java.awt.Component;
import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;
import org.junit.Test;

/** The "fileexchange" tool opens the window in the main frame, logged out: login card and "Log in" link. */
public class FileExchangeWindowTest {

    @Test
    public void opensInMainFrameWithLoginCardAndLink() throws Exception {
        FxUi.open();
        FxUi.waitFor("the login card", () -> !SwingDriver.all(c -> c instanceof LoginPanelImpl && c.isShowing()).isEmpty());
        // isDescendingFrom follows the parent chain, so this holds only when the client is
        // embedded in the main frame rather than shown in a window of its own.
        assertTrue(SwingDriver.onEdt(() -> SwingUtilities.isDescendingFrom(
                FileExchangeDesktopClientFactory.getInstance().getComponent(), Desktop.mainFrame())));
        assertFalse(FileExchangeDesktopClientFactory.getInstance().isSearchPanelVisible());
        Component link = SwingDriver.all(c -> c instanceof JEditorPane && c.isShowing()
                && ((JEditorPane) c).getText().contains(MessageResources.LOG_IN_LABEL)).get(0);
        assertNotNull(link);
    }
}
