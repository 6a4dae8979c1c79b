package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.mathworks.webintegration.fileexchange.eventbus.engine.MessageBroker;
import com.mathworks.webintegration.fileexchange.eventbus.messages.ImageRetrieved;
import com.mathworks.webintegration.fileexchange.resources.MessageResources;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Set;
import java.util.TreeSet;
import javax.swing.JTable;
import org.junit.Test;

/**
 * Searching from the window's search field: matching results with their tag cloud, the
 * page strip forward and back, the "no results" notice and the over-long text notice. Result panels
 * of earlier searches leave the broker.
 */
public class FileExchangeSearchTest {

    private static Set<String> titles() {
        JTable t = FxUi.table();
        Set<String> s = new TreeSet<>();
        for (int r = 0; r < t.getRowCount(); r++) {
            s.add((String) t.getModel().getValueAt(r, 7));
        }
        return s;
    }

    @Test
    public void searchPagesAndNotices() throws Exception {
        FxUi.open("com.mathworks.webintegration.fileexchange.DesktopClient.searchResultsPageSize", "5");

        FxUi.search("filter");
        FxUi.waitFor("two results", () -> FxUi.table() != null && FxUi.table().getRowCount() == 2);
        assertEquals(new TreeSet<>(Set.of("Image edge filter", "Signal smoothing filters")), SwingDriver.onEdt(FileExchangeSearchTest::titles));
        FxUi.waitFor("the tag cloud", () -> SwingDriver.lookup("tag.cloud.edges") != null && SwingDriver.lookup("tag.cloud.smoothing") != null);

        // All 11 submissions at 5 a page: page 1, forward to page 3, back to page 1.
        FxUi.search("");
        FxUi.waitFor("page 1", () -> FxUi.table().getRowCount() == 5 && SwingDriver.lookup("FXIM-Page_3") != null);
        SwingDriver.click(SwingDriver.lookup("FXIM-Page_3"), 2, 2);
        FxUi.waitFor("page 3", () -> FxUi.table().getRowCount() == 1);
        SwingDriver.click(SwingDriver.lookup("FXIM-Page_1"), 2, 2);
        FxUi.waitFor("page 1 again", () -> FxUi.table().getRowCount() == 5 && SwingDriver.lookup("FXIM-Page_3") != null);

        FxUi.search("nosuchword");
        FxUi.waitFor("the no-results notice", () -> FxUi.messagePane(MessageResources.SEARCH_RESULTS_NO_RESULTS) != null);
        FxUi.closeDialogs();
        // The broker's listing names each message class with more than 5 subscribers.
        PrintStream out = System.out;
        ByteArrayOutputStream listing = new ByteArrayOutputStream();
        System.setOut(new PrintStream(listing, true));
        try {
            SwingDriver.onEdt(() -> { MessageBroker.debug(); return null; });
        } finally {
            System.setOut(out);
        }
        assertFalse(listing.toString(), listing.toString().contains(ImageRetrieved.class.getName()));

        SwingDriver.onEdt(() -> FxUi.searchLater("x".repeat(101)));
        FxUi.waitFor("the length notice", () -> FxUi.messagePane(MessageResources.NOTIFY_SEARCH_TEXT_LENGTH) != null);
        FxUi.closeDialogs();
    }
}
