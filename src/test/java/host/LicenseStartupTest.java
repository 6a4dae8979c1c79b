/*
 * Starts the licence tool and checks the startup check. The update-required dialog shows its
 * status, and the first menu holds six entries. Three items stay disabled until that dialog is
 * closed, while Manage Licences is enabled from the start.
 */
package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import org.junit.Test;

/** The licence items, and the startup check that the refusing licence server fails. */
public class LicenseStartupTest {

    @Test
    public void startupAsksForUpdateThenEnablesTheItems() throws Exception {
        Desktop.main(new String[] {"license"});
        JDialog required = LicenseTool.dialog("Licence Update Required");
        assertEquals("Update required", LicenseTool.status(required));
        // JMenu.getItemCount counts every entry of the first menu, separators included.
        assertEquals(6, (int) SwingDriver.onEdt(() -> Desktop.mainFrame().getJMenuBar().getMenu(0).getItemCount()));
        assertFalse(LicenseTool.menuItem("Update Licence...").isEnabled());
        assertFalse(LicenseTool.menuItem("Activate...").isEnabled());
        assertFalse(LicenseTool.menuItem("Deactivate...").isEnabled());
        assertTrue(LicenseTool.menuItem("Manage Licences...").isEnabled());

        SwingDriver.click(LicenseTool.find(required, AbstractButton.class, "Close"));
        // The items turn on after Close without the test waiting on it, so the first is polled for
        // and the other two are checked once it is enabled.
        LicenseTool.waitFor(() -> LicenseTool.menuItem("Update Licence...").isEnabled());
        assertTrue(LicenseTool.menuItem("Activate...").isEnabled());
        assertTrue(LicenseTool.menuItem("Deactivate...").isEnabled());
    }
}
