package host;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.concurrent.Callable;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/** Drives the host stand-in's "license" tool in this JVM, as a user would. */
final class LicenseTool {

    private LicenseTool() {
    }

    static <T> T waitFor(Callable<T> probe) throws Exception {
        for (int i = 0; i < 200; i++) {
            T value = onEdt(probe);
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(50);
        }
        fail("timed out");
        return null;
    }

    static <T> T onEdt(Callable<T> call) throws Exception {
        Object[] out = new Object[1];
        Exception[] err = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                out[0] = call.call();
            } catch (Exception e) {
                err[0] = e;
            }
        });
        if (err[0] != null) {
            throw err[0];
        }
        @SuppressWarnings("unchecked")
        T value = (T) out[0];
        return value;
    }

    static JDialog dialog(String title) throws Exception {
        return waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())) {
                    return (JDialog) w;
                }
            }
            return null;
        });
    }

    static <T extends Component> T find(Container root, Class<T> type, String text) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c) && (text == null || !(c instanceof AbstractButton)
                    || text.equals(((AbstractButton) c).getText()))) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                T found = find((Container) c, type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static JMenuItem menuItem(String text) {
        for (Component c : Desktop.mainFrame().getJMenuBar().getMenu(0).getMenuComponents()) {
            if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText())) {
                return (JMenuItem) c;
            }
        }
        return null;
    }

    /** Presses the button later on the event thread, as a click would (it may open a modal dialog). */
    static void click(AbstractButton button) {
        assertNotNull(button);
        SwingUtilities.invokeLater(button::doClick);
    }

    static String text(Container root) {
        return find(root, JTextComponent.class, null).getText().replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ");
    }

    static String status(JDialog dialog) throws Exception {
        return onEdt(() -> String.valueOf(find(dialog, JTable.class, null).getValueAt(0, 2)));
    }

    /** Starts the tool, closes the "update required" dialog of the startup check and waits for the items. */
    static void startValidated() throws Exception {
        Desktop.main(new String[] {"license"});
        JDialog required = dialog("Licence Update Required");
        click(find(required, AbstractButton.class, "Close"));
        waitFor(() -> menuItem("Update Licence...").isEnabled());
    }

    /** The menu item opens its licence dialog; its action ends in the error dialog; the licence stays. */
    static String refusal(String item, String title, String action, String errorTitle) throws Exception {
        startValidated();
        click(menuItem(item));
        JDialog dialog = dialog(title);
        click(find(dialog, AbstractButton.class, action));
        JDialog error = dialog(errorTitle);
        String message = onEdt(() -> text(error));
        click(find(error, AbstractButton.class, "OK"));
        waitFor(() -> !error.isShowing());
        if (!"Update required".equals(status(dialog))) {
            fail("licence changed: " + status(dialog));
        }
        return message;
    }
}
