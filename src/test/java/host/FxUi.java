package host;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;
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
        System.setProperty("host.prefdir", java.nio.file.Files.createTempDirectory("fxprefs").toString());
        for (int i = 0; i + 1 < prefs.length; i += 2) {
            com.mathworks.services.Prefs.setStringPref(prefs[i], prefs[i + 1]);
        }
        Desktop.main(new String[] {"fileexchange"});
    }

    static <T> T onEdt(Callable<T> c) throws Exception {
        AtomicReference<T> r = new AtomicReference<>();
        AtomicReference<Exception> e = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                r.set(c.call());
            } catch (Exception ex) {
                e.set(ex);
            }
        });
        if (e.get() != null) {
            throw e.get();
        }
        return r.get();
    }

    static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 150; i++) {
            if (onEdt(condition)) {
                return;
            }
            Thread.sleep(100);
        }
        fail("timed out waiting for " + what);
    }

    static List<Component> all(Predicate<Component> p) {
        List<Component> found = new ArrayList<>();
        for (Window w : Window.getWindows()) {
            collect(w, p, found);
        }
        return found;
    }

    private static void collect(Component c, Predicate<Component> p, List<Component> found) {
        if (p.test(c)) {
            found.add(c);
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                collect(child, p, found);
            }
        }
    }

    static Component named(String name) {
        List<Component> l = all(c -> name.equals(c.getName()) && c.isShowing());
        return l.isEmpty() ? null : l.get(0);
    }

    /** The showing table of search results. */
    static JTable table() {
        return (JTable) named("FXIM-SEArchREsult_Table");
    }

    /** Types the text into the search field and presses Enter. */
    static void search(String text) throws Exception {
        onEdt(() -> searchLater(text));
    }

    /** Types and presses Enter on the event thread, without waiting (a modal dialog may open). */
    static Void searchLater(String text) {
        SwingUtilities.invokeLater(() -> {
            Container box = (Container) all(c -> "Search_Text_Field".equals(c.getName())).get(0);
            JTextField field = (JTextField) all(c -> c instanceof JTextField
                    && SwingUtilities.isDescendingFrom(c, box)).get(0);
            field.setText(text);
            field.postActionEvent();
        });
        return null;
    }

    /** The texts of the labels and text parts inside a component. */
    static String texts(Component c) {
        StringBuilder sb = new StringBuilder();
        for (Component x : all(c, y -> y instanceof javax.swing.JLabel || y instanceof javax.swing.text.JTextComponent)) {
            sb.append(x instanceof javax.swing.JLabel ? ((javax.swing.JLabel) x).getText()
                    : ((javax.swing.text.JTextComponent) x).getText()).append('|');
        }
        return sb.toString();
    }

    static List<Component> all(Component root, Predicate<Component> p) {
        List<Component> found = new ArrayList<>();
        collect(root, p, found);
        return found;
    }

    /** The cell component of a results row and column. */
    static Component cell(int row, int column) {
        return (Component) table().getModel().getValueAt(row, column);
    }

    static void click(Component c) throws Exception {
        onEdt(() -> {
            MouseEvent e = new MouseEvent(c, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 2, 2, 1, false, MouseEvent.BUTTON1);
            for (MouseListener l : c.getMouseListeners()) {
                l.mouseClicked(e);
            }
            return null;
        });
    }

    /** The text of a showing option pane (dialog) holding the text, or null. */
    static JOptionPane messagePane(String text) {
        List<Component> l = all(c -> c instanceof JOptionPane && c.isShowing()
                && String.valueOf(((JOptionPane) c).getMessage()).contains(text));
        return l.isEmpty() ? null : (JOptionPane) l.get(0);
    }

    static void closeDialogs() throws Exception {
        onEdt(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof javax.swing.JDialog) {
                    w.dispose();
                }
            }
            return null;
        });
    }
}
