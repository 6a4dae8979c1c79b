package host;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.concurrent.Callable;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/** Drives the File Exchange window opened by the host stand-in's "fileexchange" tool. */
final class FxUi {
    private FxUi() {
    }

    /** Opens the window with fresh preferences, holding the given key/value pairs. */
    static void open(String... prefs) throws Exception {
        // A new temporary folder for each call keeps preferences from earlier tests out. It is set
        // before the tool starts.
        System.setProperty("host.prefdir", java.nio.file.Files.createTempDirectory("fxprefs").toString());
        // Values are taken two at a time, and an odd trailing key is ignored. For example, ("a",
        // "1", "b") stores only a=1.
        for (int i = 0; i + 1 < prefs.length; i += 2) {
            com.mathworks.services.Prefs.setStringPref(prefs[i], prefs[i + 1]);
        }
        Desktop.main(new String[] {"fileexchange"});
    }

    /** Polls until the condition holds (15 s at most). */
    static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        // 150 tries with 100 ms pauses give the 15 s.
        SwingDriver.await(what, 150, 100, condition);
    }

    /** The showing table of search results. */
    static JTable table() {
        // Null when no such table is showing. Call it on the event thread.
        return (JTable) SwingDriver.lookup("FXIM-SEArchREsult_Table");
    }

    /** Types the text into the search field and presses Enter. */
    static void search(String text) throws Exception {
        // Returns once the typing is queued, not once the search has run, so callers must wait for
        // results themselves.
        SwingDriver.onEdt(() -> searchLater(text));
    }

    /** Types and presses Enter on the event thread, without waiting (a modal dialog may open). */
    static Void searchLater(String text) {
        SwingUtilities.invokeLater(() -> {
            // The component with this name is a container, and the text field is the first
            // JTextField inside it. get(0) throws if either is absent.
            Container box = (Container) SwingDriver.all(c -> "Search_Text_Field".equals(c.getName())).get(0);
            JTextField field = (JTextField) SwingDriver.all(c -> c instanceof JTextField
                    && SwingUtilities.isDescendingFrom(c, box)).get(0);
            field.setText(text);
            field.postActionEvent();
        });
        return null;
    }

    /** The texts of the labels and text parts inside a component. */
    static String texts(Component c) {
        StringBuilder sb = new StringBuilder();
        for (Component x : SwingDriver.all(c, y -> y instanceof javax.swing.JLabel || y instanceof javax.swing.text.JTextComponent)) {
            sb.append(x instanceof javax.swing.JLabel ? ((javax.swing.JLabel) x).getText()
                    : ((javax.swing.text.JTextComponent) x).getText()).append('|');
        }
        return sb.toString();
    }

    /** The cell component of a results row and column. */
    static Component cell(int row, int column) {
        // Cells hold components, not text. Throws NullPointerException when no results table is
        // showing.
        return (Component) table().getModel().getValueAt(row, column);
    }

    /** The text of a showing option pane (dialog) holding the text, or null. */
    static JOptionPane messagePane(String text) {
        return SwingDriver.showing(JOptionPane.class, p -> String.valueOf(p.getMessage()).contains(text));
    }

    static void closeDialogs() throws Exception {
        SwingDriver.onEdt(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof javax.swing.JDialog) {
                    // Every dialog is disposed, showing or not.
                    w.dispose();
                }
            }
            return null;
        });
    }
}
