package host;

import com.mathworks.webintegration.fileexchange.eventbus.engine.MessageBroker;
import com.mathworks.webintegration.fileexchange.eventbus.messages.LoginRequest;
import com.mathworks.webintegration.fileexchange.ui.search.SearchDetailsPanel;
import com.mathworks.webintegration.fileexchange.ui.util.FXIMLinkLabel;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/** Drives the File Exchange window's details page, opened from a search result as a user does. */
final class FxDetails {
    private FxDetails() {
    }

    /** Opens the window and signs in as the account (the login form sends the same request). */
    static void openSignedIn(String user, String password) throws Exception {
        FxUi.open();
        // Posts the request directly instead of typing into the login card.
        MessageBroker.notify(new LoginRequest(user, password));
        // The named search field appearing is taken as the sign that the sign-in took effect.
        FxUi.waitFor("the search card", () -> SwingDriver.lookup("Search_Text_Field") != null);
    }

    /** Searches the words and clicks the title of the result with that title. */
    static void openDetails(String words, String title) throws Exception {
        FxUi.search(words);
        FxUi.waitFor("the result " + title, () -> row(title) >= 0);
        SwingDriver.onEdt(() -> {
            JTable t = FxUi.table();
            // Column 1 holds the summary component itself, not text. Its title link is found by
            // name, and its listener is called directly, as a click would.
            Container summary = (Container) t.getModel().getValueAt(row(title), 1);
            FXIMLinkLabel link = (FXIMLinkLabel) SwingDriver.find(summary, c -> "search.table.summary.title.link".equals(c.getName()));
            link.getActionListener().actionPerformed(new ActionEvent(link, ActionEvent.ACTION_PERFORMED, "click"));
            return null;
        });
        // Done once the details page's texts include the title.
        FxUi.waitFor("the details page of " + title, () -> pageText().contains(title));
    }

    private static int row(String title) {
        JTable t = FxUi.table();
        if (t == null) {
            return -1;
        }
        // Column 7 holds the plain title. The result is -1 while no table is showing or no row
        // matches, so waitFor keeps polling.
        for (int r = 0; r < t.getModel().getRowCount(); r++) {
            if (title.equals(t.getModel().getValueAt(r, 7))) {
                return r;
            }
        }
        return -1;
    }

    static SearchDetailsPanel page() {
        // The first showing details panel in any window, or null. It walks the live component
        // tree, so call it on the event thread.
        return SwingDriver.showing(SearchDetailsPanel.class, p -> true);
    }

    /** The texts of the labels and text parts shown on the details page, one per line. */
    static String pageText() {
        StringBuilder b = new StringBuilder();
        SearchDetailsPanel page = page();
        if (page != null) {
            // Only showing components count, so hidden cards of the page add no text.
            for (Component c : SwingDriver.all(c -> c.isShowing() && SwingUtilities.isDescendingFrom(c, page))) {
                if (c instanceof JLabel) {
                    b.append(((JLabel) c).getText()).append('\n');
                } else if (c instanceof JTextComponent) {
                    b.append(((JTextComponent) c).getText()).append('\n');
                }
            }
        }
        return b.toString();
    }
}
