package host;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.util.concurrent.Callable;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

/** Drives the host stand-in's "license" tool in this JVM, as a user would. */
final class LicenseTool {

    private LicenseTool() {
    }

    /** Polls until the probe gives a non-null, non-false answer (10 s at most). */
    static <T> T waitFor(Callable<T> probe) throws Exception {
        // 200 tries with 50 ms pauses.
        return SwingDriver.await("the licence tool", 200, 50, probe);
    }

    static JDialog dialog(String title) throws Exception {
        // Only showing windows are searched, and a dialog with another title is passed over.
        return waitFor(() -> (JDialog) SwingDriver.lookup(c -> c instanceof JDialog && title.equals(((JDialog) c).getTitle())));
    }

    /** The first component inside the root of the type; a button only with that text, unless the text is null. */
    static <T extends Component> T find(Container root, Class<T> type, String text) {
        // Components that are not buttons match on type alone, even when a text is given.
        return type.cast(SwingDriver.find(root, c -> type.isInstance(c) && (text == null || !(c instanceof AbstractButton)
                || text.equals(((AbstractButton) c).getText()))));
    }

    static JMenuItem menuItem(String text) {
        // Looks only at the direct items of the first menu, and gives null when no item has that
        // text.
        for (Component c : Desktop.mainFrame().getJMenuBar().getMenu(0).getMenuComponents()) {
            if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText())) {
                return (JMenuItem) c;
            }
        }
        return null;
    }

    static String text(Container root) {
        // Tags become spaces and whitespace runs collapse to one space. For example,
        // "<p>refused</p>" gives " refused ".
        return find(root, JTextComponent.class, null).getText().replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ");
    }

    static String status(JDialog dialog) throws Exception {
        // Column 2 of the first row is the status cell. String.valueOf turns a null cell into
        // "null".
        return SwingDriver.onEdt(() -> String.valueOf(find(dialog, JTable.class, null).getValueAt(0, 2)));
    }

    /** Starts the tool, closes the "update required" dialog of the startup check and waits for the items. */
    static void startValidated() throws Exception {
        Desktop.main(new String[] {"license"});
        JDialog required = dialog("Licence Update Required");
        // The items are enabled only after this dialog closes, so the wait comes after the click.
        SwingDriver.click(find(required, AbstractButton.class, "Close"));
        waitFor(() -> menuItem("Update Licence...").isEnabled());
    }

    /** The menu item opens its licence dialog; its action ends in the error dialog; the licence stays. */
    static String refusal(String item, String title, String action, String errorTitle) throws Exception {
        startValidated();
        SwingDriver.click(menuItem(item));
        JDialog dialog = dialog(title);
        SwingDriver.click(find(dialog, AbstractButton.class, action));
        JDialog error = dialog(errorTitle);
        String message = SwingDriver.onEdt(() -> text(error));
        SwingDriver.click(find(error, AbstractButton.class, "OK"));
        // The status is read only once the error dialog has gone.
        waitFor(() -> !error.isShowing());
        // The licence dialog is still open, and its status must still read "Update required" after
        // the refusal.
        if (!"Update required".equals(status(dialog))) {
            fail("licence changed: " + status(dialog));
        }
        return message;
    }
}
