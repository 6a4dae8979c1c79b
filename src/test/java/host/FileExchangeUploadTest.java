/*
 * Drives a File Exchange upload end to end through the Swing window, then checks the result on the
 * server side; a second test uploads directly through UploadManager. The UI test signs in on the
 * login card, fills the upload card, and asserts Upload stays disabled until a title is typed. It
 * then reads the messages the MessageBroker hands to a Recorder, in order: the outgoing bundle,
 * the new id and the detail page. NAME_ASCENDING runs uploadFromTheUploadCard before
 * uploadWithoutThumbnail, since "F" sorts before "W".
 */
package host;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mathworks.webintegration.fileexchange.detail.SubmissionDetail;
import com.mathworks.webintegration.fileexchange.dao.responses.UploadRequestResponse;
import com.mathworks.webintegration.fileexchange.detail.Tag;
import com.mathworks.webintegration.fileexchange.eventbus.engine.MessageBroker;
import com.mathworks.webintegration.fileexchange.eventbus.messages.DetailPageRequested;
import com.mathworks.webintegration.fileexchange.eventbus.messages.DetailReceived;
import com.mathworks.webintegration.fileexchange.eventbus.messages.UploadRequestMessage;
import com.mathworks.webintegration.fileexchange.eventbus.messages.UploadRequestSuccessful;
import com.mathworks.webintegration.fileexchange.login.LoginManager;
import com.mathworks.webintegration.fileexchange.resources.MessageResources;
import com.mathworks.webintegration.fileexchange.ui.FileExchangeDesktopClientFactory;
import com.mathworks.webintegration.fileexchange.ui.upload.DescriptionPanel;
import com.mathworks.webintegration.fileexchange.ui.upload.MoreInfoPanel;
import com.mathworks.webintegration.fileexchange.ui.upload.SelectFilesPanel;
import com.mathworks.webintegration.fileexchange.ui.upload.UploadPanelImpl;
import com.mathworks.webintegration.fileexchange.upload.UploadManager;
import com.mathworks.webintegration.fileexchange.upload.UploadRequestBundle;
import java.awt.Component;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Signed in, the strip's Submit button opens the upload card; two files, title, summary,
 * description, tags, a thumbnail, inspired-by, other requirements and a required product are
 * sent; the stand-in server holds the submission and a search for its title finds it. With the
 * title empty, Upload stays disabled.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the window test opens the window and starts the servers first
public class FileExchangeUploadTest {

    /** Records what the repository sends back. */
    public static final class Recorder {
        /**
         * Filled by the receive overloads and drained by next; a blocking queue lets the thread
         * that delivers messages differ from the test thread that waits for them.
         */
        final LinkedBlockingQueue<Object> got = new LinkedBlockingQueue<Object>();

        /**
         * Each overload only queues its message; one overload exists for each of the three message
         * classes subscribed in the UI test.
         */
        public void receive(UploadRequestSuccessful m) { got.add(m); }
        public void receive(UploadRequestMessage m) { got.add(m); }
        public void receive(DetailReceived m) { got.add(m); }

        <T> T next(Class<T> type) throws InterruptedException {
            // Takes messages in arrival order, waiting up to 20 seconds for each one. Messages of
            // other types are discarded, so a later call asking for that type will not see them.
            // The wait restarts with every message, so a steady flow of unrelated messages can
            // stretch the total past 20 seconds.
            for (Object o; (o = got.poll(20, TimeUnit.SECONDS)) != null; ) {
                if (type.isInstance(o)) {
                    return type.cast(o);
                }
            }
            // Reached only when a 20 second wait ends with nothing new in the queue.
            throw new AssertionError("no " + type.getSimpleName() + " arrived");
        }
    }

    /** Presses the button, then picks the files in the file chooser it opens. */
    private static void choose(AbstractButton button, File... files) throws Exception {
        // If the chooser is shown as a modal dialog, doClick does not return until it closes. The
        // click is therefore queued rather than awaited, and the chooser is polled for instead.
        SwingUtilities.invokeLater(button::doClick);
        FxUi.waitFor("the file chooser", () -> !SwingDriver.all(c -> c instanceof JFileChooser && c.isShowing()).isEmpty());
        SwingDriver.onEdt(() -> {
            JFileChooser chooser = (JFileChooser) SwingDriver.all(c -> c instanceof JFileChooser && c.isShowing()).get(0);
            // More than one file takes the multi-select path; files must hold at least one entry,
            // or files[0] throws.
            if (files.length > 1) {
                chooser.setSelectedFiles(files);
            } else {
                chooser.setSelectedFile(files[0]);
            }
            // Closes the chooser as if its approve button had been pressed, so the owning panel
            // receives the selection.
            chooser.approveSelection();
            return null;
        });
    }

    /**
     * Returns the first showing, enabled button that passes both filters; a null panel or null
     * text drops that filter. get(0) throws when nothing matches, for example while the wanted
     * button is still disabled.
     */
    private static AbstractButton button(Class<?> panel, String text) {
        return (AbstractButton) SwingDriver.all(c -> c instanceof AbstractButton && c.isShowing() && c.isEnabled()
                && (text == null || text.equals(((AbstractButton) c).getText()))
                && (panel == null || SwingUtilities.getAncestorOfClass(panel, c) != null)).get(0);
    }

    @Test
    public void uploadFromTheUploadCard() throws Exception {
        // user.home is redirected to the fresh temp directory before the window opens and is not
        // restored, so the change lasts for the rest of this JVM.
        File dir = Files.createTempDirectory("fx-upload").toFile();
        System.setProperty("user.home", dir.getPath());
        File alpha = new File(dir, "alpha.m");
        File beta = new File(dir, "beta.m");
        // The detail page must later list these two files as alpha.m then beta.m, in that order.
        Files.writeString(alpha.toPath(), "function alpha\ndisp('alpha')\n");
        Files.writeString(beta.toPath(), "function beta\ndisp('beta')\n");
        File thumbnail = new File(dir, "thumb.png");
        // A new TYPE_INT_RGB image is all black. Its PNG bytes are compared with what the server
        // returns under /images/ plus the id.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", thumbnail);
        Recorder recorder = new Recorder();
        // All three subscriptions are made before any UI action, so no message caused by the
        // upload or the detail request can be missed.
        MessageBroker.addSubscription(recorder, UploadRequestSuccessful.class);
        MessageBroker.addSubscription(recorder, DetailReceived.class);
        MessageBroker.addSubscription(recorder, UploadRequestMessage.class);

        FxUi.open();
        FxUi.waitFor("the login card", () -> SwingDriver.lookup("login_emailField") != null);
        // Field edits and the click run on the event thread, as Swing requires.
        SwingDriver.onEdt(() -> {
            ((JTextComponent) SwingDriver.lookup("login_emailField")).setText("ada@example.com");
            ((JTextComponent) SwingDriver.lookup("login_passwordField")).setText("lovelace");
            ((AbstractButton) SwingDriver.lookup("login_submit_button")).doClick();
            return null;
        });
        // The product check boxes appear after the upload card is shown, so the wait is for one of
        // them to appear.
        SwingDriver.click("show_upload");
        FxUi.waitFor("the required products", () -> !SwingDriver.all(c -> c instanceof JCheckBox && c.isShowing()
                && "Desktop Core".equals(((JCheckBox) c).getText())).isEmpty());

        // With null text, the first enabled button inside SelectFilesPanel is taken as the file
        // picker; passing two files uses the multi-select path.
        choose(button(SelectFilesPanel.class, null), alpha, beta);
        choose(button(DescriptionPanel.class, MessageResources.BUTTON_BROWSE), thumbnail);
        String title = "Greek letter helpers";
        DescriptionPanel form = (DescriptionPanel) SwingDriver.all(c -> c instanceof DescriptionPanel).get(0);
        SwingDriver.onEdt(() -> {
            form.getSummaryField().setText("Alpha and beta");
            form.getDescriptionField().setText("Two functions that print alpha and beta.");
            form.getTagsField().setText("greek letters");
            // Every text component inside MoreInfoPanel receives the same text; the bundle
            // assertions below show that this covers both inspired-by and other requirements.
            for (Component field : SwingDriver.all(c -> c instanceof JTextComponent
                    && SwingUtilities.getAncestorOfClass(MoreInfoPanel.class, c) != null)) {
                ((JTextComponent) field).setText("Greek tables");
            }
            ((JCheckBox) SwingDriver.all(c -> c instanceof JCheckBox && "Desktop Core".equals(((JCheckBox) c).getText()))
                    .get(0)).doClick();
            return null;
        });
        // Waits until the chooser's selection has reached the form before the Upload state is
        // checked.
        FxUi.waitFor("the thumbnail", () -> thumbnail.equals(form.getSelectedFile()));
        // Unlike button(), this lookup does not require the button to be enabled, because it is
        // expected to be disabled at this point.
        Component upload = SwingDriver.all(c -> c instanceof AbstractButton && c.isShowing()
                && MessageResources.BUTTON_SUBMIT.equals(((AbstractButton) c).getText())
                && SwingUtilities.getAncestorOfClass(UploadPanelImpl.class, c) != null).get(0);
        // A negative state cannot be polled for. The pause gives any pending update a chance to
        // enable Upload before the assertion runs.
        Thread.sleep(500);
        assertFalse("Upload enabled with an empty title", SwingDriver.onEdt(upload::isEnabled));

        SwingDriver.onEdt(() -> {
            form.getTitleField().setText(title);
            return null;
        });
        FxUi.waitFor("Upload enabled", upload::isEnabled);
        SwingDriver.onEdt(() -> {
            ((AbstractButton) upload).doClick();
            return null;
        });
        // The UploadRequestMessage carries the bundle built from the form; the MoreInfo text must
        // have reached both of its fields.
        UploadRequestBundle sent = recorder.next(UploadRequestMessage.class).getBundle();
        assertEquals("Greek tables", sent.getInspiredBy());
        assertEquals("Greek tables", sent.getOtherRequirements());
        // The id from the success message keys both the detail request and the thumbnail URL.
        String id = recorder.next(UploadRequestSuccessful.class).getId();

        // Exactly one result row, with the title in its column-1 cell, shows that the server can
        // find the new submission.
        FxUi.search(title);
        FxUi.waitFor("the new submission in the results", () -> FileExchangeDesktopClientFactory.getInstance()
                .isSearchPanelVisible() && FxUi.table() != null && FxUi.table().getRowCount() == 1
                && FxUi.texts(FxUi.cell(0, 1)).contains(title));

        // Asks for the detail page straight through the broker; the answer comes back to the
        // recorder as DetailReceived.
        MessageBroker.notify(new DetailPageRequested(id, "", "", "2009-01-01 00:00:00", 1, 0, false,
                Collections.<String>emptyList()));
        SubmissionDetail d = recorder.next(DetailReceived.class).getDetail();
        assertEquals(title, d.getTitle());
        assertEquals("Alpha and beta", d.getBriefDescription());
        assertEquals("Two functions that print alpha and beta.", d.getFullDescription());
        assertEquals(Arrays.asList("alpha.m", "beta.m"), d.getMFilesList());
        // The single product box that was ticked comes back as product code 1.
        assertArrayEquals(new int[] {1}, d.getProductCodes());
        List<String> tags = new ArrayList<String>();
        for (Tag t : d.getTags()) {
            tags.add(t.getTag());
        }
        // The tags text is split into separate tags. containsAll allows extra tags and any order,
        // and the list is printed if the check fails.
        assertTrue(tags.toString(), tags.containsAll(Arrays.asList("greek", "letters")));
        // The base URL of the servers locates the image store; the thumbnail stored under the id
        // must match the PNG byte for byte.
        try (InputStream in = new URL(Desktop.startFileExchangeServers().baseUrl() + "/images/" + id).openStream()) {
            assertArrayEquals(Files.readAllBytes(thumbnail.toPath()), in.readAllBytes());
        }

        // Reopens the upload card, which hides the search card; Cancel must then bring the search
        // card back.
        SwingDriver.click("show_upload");
        FxUi.waitFor("the upload card", () -> !FileExchangeDesktopClientFactory.getInstance().isSearchPanelVisible());
        SwingDriver.click((AbstractButton) SwingDriver.await("Cancel", () -> SwingDriver.lookup(c -> c instanceof AbstractButton
                && c.isShowing() && MessageResources.CANCEL_BUTTON.equals(((AbstractButton) c).getText()))));
        FxUi.waitFor("the search card", () -> FileExchangeDesktopClientFactory.getInstance().isSearchPanelVisible()
                && SwingDriver.lookup("Search_Text_Field") != null);
    }

    /** The thumbnail is optional: an upload without one still gets an id. */
    @Test
    public void uploadWithoutThumbnail() throws Exception {
        // Skips the window entirely: LoginManager signs in, and its token goes directly to
        // UploadManager.
        Desktop.startFileExchangeServers();
        LoginManager login = new LoginManager();
        login.login("ada@example.com", "lovelace");
        File file = Files.createTempFile("gamma", ".m").toFile();
        Files.writeString(file.toPath(), "disp('gamma')\n");
        // The final argument, null, is the thumbnail left out.
        UploadRequestBundle bundle = new UploadRequestBundle("Gamma", false, "R2009b", false, "Prints gamma.", "", "",
                Arrays.asList(1), "greek", "Gamma helper", "", file, null);
        UploadRequestResponse response = new UploadManager().upload(bundle, login.getToken());
        // An empty message list means the server raised no complaint; otherwise the list becomes
        // the failure text.
        assertTrue(response.getMessages().toString(), response.getMessages().isEmpty());
        assertTrue(response.getId() != null && !response.getId().isEmpty());
    }
}
