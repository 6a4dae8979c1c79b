package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.mathworks.webintegration.fileexchange.detail.Comment;
import com.mathworks.webintegration.fileexchange.detail.EngagementBundle;
import com.mathworks.webintegration.fileexchange.detail.SubmissionDetail;
import com.mathworks.webintegration.fileexchange.detail.Tag;
import com.mathworks.webintegration.fileexchange.detail.UntagBundle;
import com.mathworks.webintegration.fileexchange.eventbus.engine.MessageBroker;
import com.mathworks.webintegration.fileexchange.eventbus.messages.DetailPageRequested;
import com.mathworks.webintegration.fileexchange.eventbus.messages.DetailReceived;
import com.mathworks.webintegration.fileexchange.eventbus.messages.ErrorMessage;
import com.mathworks.webintegration.fileexchange.eventbus.messages.LoginRequest;
import com.mathworks.webintegration.fileexchange.eventbus.messages.LoginRequestSuccessful;
import com.mathworks.webintegration.fileexchange.eventbus.messages.RemoveTag;
import com.mathworks.webintegration.fileexchange.eventbus.messages.SearchRequested;
import com.mathworks.webintegration.fileexchange.eventbus.messages.SearchResultsUpdated;
import com.mathworks.webintegration.fileexchange.eventbus.messages.TagCloudUpdated;
import com.mathworks.webintegration.fileexchange.eventbus.messages.TagRateCommentRequestMessage;
import com.mathworks.webintegration.fileexchange.eventbus.messages.TagRequestMessage;
import com.mathworks.webintegration.fileexchange.eventbus.messages.TagRequestSuccessful;
import com.mathworks.webintegration.fileexchange.eventbus.messages.UploadRequestMessage;
import com.mathworks.webintegration.fileexchange.eventbus.messages.UploadRequestSuccessful;
import com.mathworks.webintegration.fileexchange.search.SearchCriteria;
import com.mathworks.webintegration.fileexchange.search.SearchResultAdapter;
import com.mathworks.webintegration.fileexchange.search.TagCloudEntry;
import com.mathworks.webintegration.fileexchange.ui.FileExchangeDesktopClientFactory;
import com.mathworks.webintegration.fileexchange.upload.UploadRequestBundle;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Jobs FX2, FX5, FX6, FX7 and FX10 at the core: the File Exchange repository, as the window creates
 * it, driven by MessageBroker messages against the stand-in servers that the host stand-in starts.
 */
public class FileExchangeRepositoryTest {

    /** Records the messages the repository sends back. */
    public static final class Recorder {
        final LinkedBlockingQueue<Object> got = new LinkedBlockingQueue<Object>();

        Recorder() {
            for (Class<?> c : Arrays.asList(SearchResultsUpdated.class, TagCloudUpdated.class, DetailReceived.class,
                    LoginRequestSuccessful.class, ErrorMessage.class, TagRequestSuccessful.class,
                    UploadRequestSuccessful.class)) {
                MessageBroker.addSubscription(this, c);
            }
        }

        public void receive(SearchResultsUpdated m) { got.add(m); }
        public void receive(TagCloudUpdated m) { got.add(m); }
        public void receive(DetailReceived m) { got.add(m); }
        public void receive(LoginRequestSuccessful m) { got.add(m); }
        public void receive(ErrorMessage m) { got.add(m); }
        public void receive(TagRequestSuccessful m) { got.add(m); }
        public void receive(UploadRequestSuccessful m) { got.add(m); }

        <T> T next(Class<T> type) throws InterruptedException {
            long end = System.currentTimeMillis() + 20000;
            for (Object o; (o = got.poll(Math.max(1, end - System.currentTimeMillis()), TimeUnit.MILLISECONDS)) != null; ) {
                if (type.isInstance(o)) {
                    return type.cast(o);
                }
            }
            throw new AssertionError("no " + type.getSimpleName() + " arrived");
        }
    }

    private static Recorder recorder;

    @BeforeClass
    public static void start() throws Exception {
        System.setProperty("user.home", Files.createTempDirectory("fx-home").toString());
        Desktop.startFileExchangeServers();
        FileExchangeDesktopClientFactory.getInstance(); // creates the repository as the window does
        recorder = new Recorder();
    }

    private static void login(String user, String password) {
        recorder.got.clear();
        MessageBroker.notify(new LoginRequest(user, password));
    }

    private static List<String> titles(SearchResultsUpdated results) {
        List<String> titles = new ArrayList<String>();
        for (SearchResultAdapter r : results.getCollection()) {
            titles.add(r.getTitle());
        }
        return titles;
    }

    private static SearchResultsUpdated search(String text) throws InterruptedException {
        recorder.got.clear();
        SearchCriteria criteria = new SearchCriteria();
        criteria.setCriteria(text);
        MessageBroker.notify(new SearchRequested(criteria));
        return recorder.next(SearchResultsUpdated.class);
    }

    private static SubmissionDetail detail(String id) throws InterruptedException {
        recorder.got.clear();
        MessageBroker.notify(new DetailPageRequested(id, "", "", "2009-01-01 00:00:00", 1, 0, false,
                Collections.<String>emptyList()));
        return recorder.next(DetailReceived.class).getDetail();
    }

    private static List<String> tagNames(java.util.Collection<Tag> tags) {
        List<String> names = new ArrayList<String>();
        for (Tag t : tags) {
            names.add(t.getTag());
        }
        return names;
    }

    @Test
    public void searchGivesTheMatchingSubmissionsAndTheirTagCloud() throws Exception {
        SearchResultsUpdated results = search("filter");
        assertEquals(new TreeSet<String>(Arrays.asList("Image edge filter", "Signal smoothing filters")),
                new TreeSet<String>(titles(results)));
        assertEquals(2, results.getTotalResults());
        List<String> cloud = new ArrayList<String>();
        for (TagCloudEntry e : recorder.next(TagCloudUpdated.class).getCollection()) {
            cloud.add(e.getName());
        }
        assertTrue(cloud.toString(), cloud.containsAll(Arrays.asList("signal", "image", "edges")));
        assertFalse(cloud.contains("plot"));

        assertEquals(Arrays.asList("Image edge filter"), titles(search("tag:\"edges\"")));
    }

    @Test
    public void detailPageGivesFilesTagsAndComments() throws Exception {
        SubmissionDetail d = detail("101");
        assertEquals("Signal smoothing filters", d.getTitle());
        assertEquals(Arrays.asList("movavg.m", "runmed.m"), d.getMFilesList());
        assertEquals(Arrays.asList("examples.html"), d.getHtmlFilesList());
        assertTrue(tagNames(d.getTags()).containsAll(Arrays.asList("signal", "smoothing", "audio")));
        List<String> comments = new ArrayList<String>();
        for (Comment c : d.getComments()) {
            comments.add(c.getAuthor() + ": " + c.getComment());
        }
        assertTrue(comments.toString(), comments.contains("Alan Turing: Works well on my audio recordings."));
        assertEquals(2, d.getProductCodes().length);
        assertEquals(1, d.getNumberOfDownloads());
    }

    @Test
    public void loginWithAGoodAccountSucceedsAndWithABadPasswordShowsTheError() throws Exception {
        login("grace@example.com", "wrong");
        assertEquals("The e-mail address or password is not correct.",
                recorder.next(ErrorMessage.class).getMessage().getMessage());

        login("grace@example.com", "cobol");
        assertNotNull(recorder.next(LoginRequestSuccessful.class));
    }

    @Test
    public void tagAndUntagChangeTheSubmissionsTags() throws Exception {
        login("grace@example.com", "cobol");
        recorder.next(LoginRequestSuccessful.class);

        recorder.got.clear();
        MessageBroker.notify(new TagRequestMessage(new EngagementBundle("104", 0, "linalg", null)));
        assertTrue(tagNames(recorder.next(TagRequestSuccessful.class).getTags()).contains("linalg"));
        assertTrue(tagNames(detail("104").getTags()).contains("linalg"));

        recorder.got.clear();
        MessageBroker.notify(new RemoveTag(new UntagBundle("104", "linalg")));
        assertFalse(tagNames(recorder.next(TagRequestSuccessful.class).getTags()).contains("linalg"));
        assertFalse(tagNames(detail("104").getTags()).contains("linalg"));
    }

    @Test
    public void reviewIsKeptAndRefreshesTheDetailsPage() throws Exception {
        login("alan@example.com", "enigma");
        recorder.next(LoginRequestSuccessful.class);
        assertEquals(3.0f, detail("104").getAverageRating(), 0.001f);

        recorder.got.clear();
        MessageBroker.notify(new TagRateCommentRequestMessage(
                new EngagementBundle("104", 5, "fill-in", "Saved me a day.")));
        SubmissionDetail refreshed = recorder.next(DetailReceived.class).getDetail();
        assertEquals(4.0f, refreshed.getAverageRating(), 0.001f);
        assertEquals(1, refreshed.getNumberOfRatings());
        assertTrue(tagNames(refreshed.getTags()).contains("fill-in"));
        List<String> comments = new ArrayList<String>();
        for (Comment c : refreshed.getComments()) {
            comments.add(c.getComment());
        }
        assertTrue(comments.contains("Saved me a day."));
    }

    @Test
    public void uploadGetsAnIdAndTheServerKeepsTheSubmission() throws Exception {
        login("ada@example.com", "lovelace");
        recorder.next(LoginRequestSuccessful.class);

        File dir = Files.createTempDirectory("upload").toFile();
        File file = new File(dir, "hello.m");
        Files.writeString(file.toPath(), "disp('hello')\n");
        File thumbnail = new File("stubs/data/fileexchange/images/101.png");
        recorder.got.clear();
        MessageBroker.notify(new UploadRequestMessage(new UploadRequestBundle("Greets the world", false, "R2009b", false,
                "Prints a greeting.", "", "", Arrays.asList(1), "greeting demo", "Hello world script", null,
                file, thumbnail)));
        String id = recorder.next(UploadRequestSuccessful.class).getId();
        assertEquals("106", id);

        assertEquals(Arrays.asList("Hello world script"), titles(search("fileid:" + id)));
        SubmissionDetail d = detail(id);
        assertEquals(Arrays.asList("Hello_world_script.m"), d.getMFilesList());
        assertTrue(tagNames(d.getTags()).containsAll(Arrays.asList("greeting", "demo")));
    }
}
