/*
 * Plants a three-byte file under the archive name in a fresh downloads folder, then starts the
 * download from the details page's menu. It checks that the wizard ends on its error panel and
 * that the file and folder are left untouched.
 */
package host;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mathworks.webintegration.fileexchange.ui.util.CompositeDropDownComponent;
import com.mathworks.webintegration.fileexchange.ui.util.FXIMDownloadMenu;
import java.io.File;
import java.nio.file.Files;
import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import org.junit.Test;

/**
 * The download's error path: a download whose archive name is already taken by a writable file in the
 * folder ends in the complete panel's error with Close only, leaving the file as it was.
 */
public class FileExchangeDownloadErrorTest {

    @Test
    public void takenArchiveNameShowsTheError() throws Exception {
        File home = Files.createTempDirectory("fxhome").toFile();
        // Moving user.home to a temporary folder gives each run an empty .matlab/downloads folder
        // to plant the conflicting file in.
        System.setProperty("user.home", home.getPath());
        File downloads = new File(home, ".matlab/downloads");
        downloads.mkdirs();
        File taken = new File(downloads, "Image_edge_filter.zip");
        Files.write(taken.toPath(), new byte[] {1, 2, 3});

        FxDetails.openSignedIn("ada@example.com", "lovelace");
        FxDetails.openDetails("filter", "Image edge filter");
        // Walks, on the event thread, from the first showing drop-down to the component whose
        // popup is the download menu, and takes that menu's first button.
        AbstractButton download = SwingDriver.onEdt(() -> {
            CompositeDropDownComponent composite = (CompositeDropDownComponent) SwingDriver.all(
                    c -> c instanceof CompositeDropDownComponent && c.isShowing()).get(0);
            JComponent arrow = (JComponent) SwingDriver.find(composite,
                    c -> c instanceof JComponent && ((JComponent) c).getComponentPopupMenu() instanceof FXIMDownloadMenu);
            return (AbstractButton) SwingDriver.find(arrow.getComponentPopupMenu(), c -> c instanceof AbstractButton);
        });
        SwingUtilities.invokeAndWait(download::doClick);

        // The error shows as the complete panel with a Close button and a label naming the
        // archive; both must be present.
        FxUi.waitFor("the error", () -> SwingDriver.lookup("Download_Complete_Close_Name") != null
                && !SwingDriver.all(c -> c instanceof JLabel && c.isShowing()
                        && String.valueOf(((JLabel) c).getText()).contains("Image_edge_filter.zip")).isEmpty());
        // No cd-to-folder button appears, since nothing was unzipped.
        assertNull(SwingDriver.lookup("Download_Complete_CD_Name"));
        // A length of 3 shows the planted bytes were not overwritten, and the missing folder shows
        // no extraction took place.
        assertTrue(taken.length() == 3 && !new File(downloads, "Image_edge_filter").exists());
    }
}
