/*
 * Completes one download to the default folder, then works the history window: it opens the
 * window, uses a row's second menu item to search for that submission, and clears the list. Each
 * step waits on the named component the previous one produces. DownloadHistoryManager's static
 * history is checked directly before opening the window and after the clear.
 */
package host;

import static org.junit.Assert.assertTrue;

import com.mathworks.webintegration.fileexchange.download.DownloadHistoryManager;
import com.mathworks.webintegration.fileexchange.resources.MessageResources;
import com.mathworks.webintegration.fileexchange.ui.util.CompositeDropDownComponent;
import com.mathworks.webintegration.fileexchange.ui.util.FXIMLinkLabel;
import java.awt.event.ActionEvent;
import java.nio.file.Files;
import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import org.junit.Test;

/**
 * The navigation strip's Download History opens the history window listing the
 * download; a row's "find file" searches for that submission; "clear all" empties the list.
 */
public class FileExchangeHistoryTest {

    /**
     * Calls the link's listener directly with a synthetic action event on the event thread instead
     * of simulating a mouse click on it.
     */
    private static void press(String name) throws Exception {
        SwingDriver.onEdt(() -> {
            FXIMLinkLabel link = (FXIMLinkLabel) SwingDriver.lookup(name);
            link.getActionListener().actionPerformed(new ActionEvent(link, ActionEvent.ACTION_PERFORMED, "click"));
            return null;
        });
    }

    @Test
    public void historyListsFindsAndClears() throws Exception {
        // A fresh home folder gives this run its own default download folder.
        System.setProperty("user.home", Files.createTempDirectory("fxhome").toString());
        FxDetails.openSignedIn("ada@example.com", "lovelace");
        FxDetails.openDetails("filter", "Image edge filter");
        AbstractButton toDefault = SwingDriver.onEdt(() -> {
            CompositeDropDownComponent composite = (CompositeDropDownComponent) SwingDriver.all(
                    c -> c instanceof CompositeDropDownComponent && c.isShowing()).get(0);
            JComponent arrow = (JComponent) SwingDriver.find(composite,
                    c -> c instanceof JComponent && ((JComponent) c).getComponentPopupMenu() != null);
            return (AbstractButton) SwingDriver.find(arrow.getComponentPopupMenu(), c -> c instanceof AbstractButton
                    && MessageResources.DETAILS_DOWNLOAD_DEFAULT_FOLDER.equals(((AbstractButton) c).getText()));
        });
        SwingUtilities.invokeAndWait(toDefault::doClick);
        FxUi.waitFor("the download", () -> SwingDriver.lookup("Download_Complete_Close_Name") != null);
        SwingDriver.onEdt(() -> {
            ((AbstractButton) SwingDriver.lookup("Download_Complete_Close_Name")).doClick();
            return null;
        });
        // The test waits for exactly one history entry, and for that entry to be complete, so the
        // window has a finished row to list.
        FxUi.waitFor("the completed entry", () -> DownloadHistoryManager.getHistory().size() == 1
                && DownloadHistoryManager.getHistory().iterator().next().isComplete());

        press("show_download_history");
        // The row's name ends in 102, the same value the search table's column 6 must hold after
        // the row's search.
        FxUi.waitFor("the history row", () -> SwingDriver.lookup("Download_History_Row_102") != null);
        press("Download_History_Row_102");
        // The row menu's second item starts a search, which must yield a single result whose
        // column 6 is that value.
        FxUi.waitFor("the row menu", () -> SwingDriver.lookup("Download_Menu_Item_Two") != null);
        SwingDriver.onEdt(() -> {
            ((AbstractButton) SwingDriver.lookup("Download_Menu_Item_Two")).doClick();
            return null;
        });
        FxUi.waitFor("the search for the file", () -> {
            JTable t = FxUi.table();
            return t != null && t.getModel().getRowCount() == 1 && "102".equals(t.getModel().getValueAt(0, 6));
        });

        SwingDriver.onEdt(() -> {
            ((AbstractButton) SwingDriver.lookup("Download_History_Clear_Name")).doClick();
            return null;
        });
        // Clearing must both remove the row from the window and empty the manager's history.
        FxUi.waitFor("an empty list", () -> SwingDriver.lookup("Download_History_Row_102") == null);
        assertTrue(DownloadHistoryManager.getHistory().isEmpty());
    }
}
