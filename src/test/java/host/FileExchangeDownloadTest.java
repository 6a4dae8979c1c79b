/*
 * Downloads one submission three times, each through a different item of the details page's
 * Download menu, and checks where the unzipped files land. Order matters: the first download's cd
 * button makes its folder the host's current folder, so the second download, to the current
 * folder, nests a copy inside it. Each download has to finish and its wizard close before the next
 * menu item is fetched.
 */
package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mathworks.jmi.MatlabPath;
import com.mathworks.webintegration.fileexchange.resources.MessageResources;
import com.mathworks.webintegration.fileexchange.ui.util.CompositeDropDownComponent;
import java.awt.Component;
import java.io.File;
import java.nio.file.Files;
import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import org.junit.Test;

/**
 * The details page's Download menu downloads to the default, the current and a chosen
 * folder; each shows the unzipped files in the complete panel, and "cd to folder" changes the
 * host's current folder.
 */
public class FileExchangeDownloadTest {

    /**
     * Looks the item up fresh each time on the event thread. It takes the first showing drop-down,
     * the first component in it with a popup menu, and that menu's button whose text equals the
     * argument exactly.
     */
    private static AbstractButton menuItem(String text) throws Exception {
        return SwingDriver.onEdt(() -> {
            CompositeDropDownComponent composite = (CompositeDropDownComponent) SwingDriver.all(
                    c -> c instanceof CompositeDropDownComponent && c.isShowing()).get(0);
            JPopupMenu menu = ((javax.swing.JComponent) SwingDriver.find(composite,
                    c -> c instanceof javax.swing.JComponent && ((javax.swing.JComponent) c).getComponentPopupMenu() != null))
                    .getComponentPopupMenu();
            return (AbstractButton) SwingDriver.find(menu, c -> c instanceof AbstractButton
                    && text.equals(((AbstractButton) c).getText()));
        });
    }

    /** Waits for the complete panel listing the file, then presses its button with that name. */
    private static void finish(String file, String button) throws Exception {
        // Both the button and a showing label whose text equals the file name must exist, so a
        // wizard still on an earlier panel does not count.
        FxUi.waitFor("the complete panel", () -> SwingDriver.lookup(button) != null
                && !SwingDriver.all(c -> c instanceof javax.swing.JLabel && c.isShowing()
                        && file.equals(((javax.swing.JLabel) c).getText())).isEmpty());
        SwingDriver.onEdt(() -> {
            ((AbstractButton) SwingDriver.lookup(button)).doClick();
            return null;
        });
        // Waiting for the wizard to go keeps the next download from finding a stale one.
        FxUi.waitFor("the wizard closed", () -> SwingDriver.lookup("Download_Wizard_Name") == null);
    }

    @Test
    public void downloadsToDefaultCurrentAndChosenFolders() throws Exception {
        File home = Files.createTempDirectory("fxhome").toFile();
        System.setProperty("user.home", home.getPath());
        FxDetails.openSignedIn("alan@example.com", "enigma");
        FxDetails.openDetails("filter", "Image edge filter");

        AbstractButton toDefault = menuItem(MessageResources.DETAILS_DOWNLOAD_DEFAULT_FOLDER);
        SwingUtilities.invokeAndWait(toDefault::doClick);
        File unzipped = new File(home, ".matlab/downloads/Image_edge_filter");
        finish("edgefind.m", "Download_Complete_CD_Name");
        assertTrue(new File(unzipped, "kernels.txt").isFile());
        // Canonical forms are compared so that a temporary folder reached through a symbolic link
        // still matches.
        FxUi.waitFor("the host in the folder", () -> unzipped.getCanonicalFile().equals(
                MatlabPath.getCurrentDirectory().getCanonicalFile()));

        AbstractButton toCurrent = menuItem(MessageResources.DETAILS_DOWNLOAD_CURRENT_FOLDER);
        SwingUtilities.invokeAndWait(toCurrent::doClick);
        // After the cd above, the current folder is .../Image_edge_filter, so this copy lands in
        // .../Image_edge_filter/Image_edge_filter.
        finish("kernels.txt", "Download_Complete_Close_Name");
        assertTrue(new File(unzipped, "Image_edge_filter/edgefind.m").isFile());

        File chosen = Files.createTempDirectory("fxchosen").toFile();
        AbstractButton browse = menuItem(MessageResources.DETAILS_DOWNLOAD_DOWNLOAD_TO);
        // invokeLater, unlike invokeAndWait, does not wait for the click's handler to return. This
        // leaves the test thread free to find and answer the chooser the click opens.
        SwingUtilities.invokeLater(browse::doClick);
        FxUi.waitFor("the folder chooser", () -> !SwingDriver.all(c -> c instanceof JFileChooser && c.isShowing()).isEmpty());
        SwingDriver.onEdt(() -> {
            JFileChooser chooser = (JFileChooser) SwingDriver.all(c -> c instanceof JFileChooser && c.isShowing()).get(0);
            chooser.setSelectedFile(chosen);
            // approveSelection accepts the selected folder as the chooser's approve button would.
            chooser.approveSelection();
            return null;
        });
        finish("edgefind.m", "Download_Complete_Close_Name");
        assertTrue(new File(chosen, "Image_edge_filter/kernels.txt").isFile());
        // The page is expected to show the canonical path of the unzipped folder inside the chosen
        // one.
        String stored = new File(chosen, "Image_edge_filter").getCanonicalPath();
        FxUi.waitFor("the stored folder on the page", () -> FxDetails.pageText().contains(stored));
    }
}
