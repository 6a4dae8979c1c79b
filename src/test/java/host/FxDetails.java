package host;

import static org.junit.Assert.assertNotNull;

import com.mathworks.webintegration.fileexchange.eventbus.engine.MessageBroker;
import com.mathworks.webintegration.fileexchange.eventbus.messages.LoginRequest;
import com.mathworks.webintegration.fileexchange.ui.search.SearchDetailsPanel;
import com.mathworks.webintegration.fileexchange.ui.util.FXIMLinkLabel;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.List;
import java.util.function.Predicate;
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
        MessageBroker.notify(new LoginRequest(user, password));
        FxUi.waitFor("the search card", () -> FxUi.named("Search_Text_Field") != null);
    }

    /** Searches the words and clicks the title of the result with that title. */
    static void openDetails(String words, String title) throws Exception {
        FxUi.search(words);
        FxUi.waitFor("the result " + title, () -> row(title) >= 0);
        FxUi.onEdt(() -> {
            JTable t = FxUi.table();
            Container summary = (Container) t.getModel().getValueAt(row(title), 1);
            FXIMLinkLabel link = (FXIMLinkLabel) find(summary, c -> "search.table.summary.title.link".equals(c.getName()));
            link.getActionListener().actionPerformed(new ActionEvent(link, ActionEvent.ACTION_PERFORMED, "click"));
            return null;
        });
        FxUi.waitFor("the details page of " + title, () -> pageText().contains(title));
    }

    private static int row(String title) {
        JTable t = FxUi.table();
        if (t == null) {
            return -1;
        }
        for (int r = 0; r < t.getModel().getRowCount(); r++) {
            if (title.equals(t.getModel().getValueAt(r, 7))) {
                return r;
            }
        }
        return -1;
    }

    static SearchDetailsPanel page() {
        List<Component> l = FxUi.all(c -> c instanceof SearchDetailsPanel && c.isShowing());
        return l.isEmpty() ? null : (SearchDetailsPanel) l.get(0);
    }

    /** The texts of the labels and text parts shown on the details page, one per line. */
    static String pageText() {
        StringBuilder b = new StringBuilder();
        SearchDetailsPanel page = page();
        if (page != null) {
            for (Component c : FxUi.all(c -> c.isShowing() && SwingUtilities.isDescendingFrom(c, page))) {
                if (c instanceof JLabel) {
                    b.append(((JLabel) c).getText()).append('\n');
                } else if (c instanceof JTextComponent) {
                    b.append(((JTextComponent) c).getText()).append('\n');
                }
            }
        }
        return b.toString();
    }

    static Component find(Container root, Predicate<Component> p) {
        for (Component c : root.getComponents()) {
            if (p.test(c)) {
                return c;
            }
            if (c instanceof Container) {
                Component found = find((Container) c, p);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A left click at (x, y) of the component, given to its mouse listeners. */
    static void click(Component c, int x, int y) throws Exception {
        assertNotNull(c);
        FxUi.onEdt(() -> {
            MouseEvent e = new MouseEvent(c, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, x, y, 1, false,
                    MouseEvent.BUTTON1);
            for (MouseListener l : c.getMouseListeners()) {
                l.mouseClicked(e);
            }
            return null;
        });
    }
}
