package host;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

/** Test helper: finds showing components by name and acts on them on the event thread. */
final class SwingDriver {
    private SwingDriver() {
    }

    static <T> T onEdt(Callable<T> call) throws Exception {
        AtomicReference<T> result = new AtomicReference<T>();
        AtomicReference<Exception> error = new AtomicReference<Exception>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(call.call());
            } catch (Exception e) {
                error.set(e);
            }
        });
        if (error.get() != null) {
            throw error.get();
        }
        return result.get();
    }

    /** Polls until the call gives a non-null, non-false answer (20 s at most). */
    static <T> T await(String what, Callable<T> call) throws Exception {
        for (int i = 0; i < 200; i++) {
            T value = onEdt(call);
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(100);
        }
        fail("timed out waiting for " + what);
        return null;
    }

    static Component find(Container root, String name) {
        for (Component c : root.getComponents()) {
            if (c.isShowing() && name.equals(c.getName())) {
                return c;
            }
            if (c instanceof Container) {
                Component found = find((Container) c, name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The showing component of that name in any window, or null; call on the event thread. */
    static Component lookup(String name) {
        for (Window w : Window.getWindows()) {
            if (w.isShowing()) {
                if (name.equals(w.getName())) {
                    return w;
                }
                Component c = find(w, name);
                if (c != null) {
                    return c;
                }
            }
        }
        return null;
    }

    /** Waits for the showing component of that name in any window. */
    @SuppressWarnings("unchecked")
    static <T extends Component> T component(String name) throws Exception {
        return (T) await(name, () -> lookup(name));
    }

    /** Clicks later, so that a modal dialog the click opens does not block the test. */
    static void click(String name) throws Exception {
        AbstractButton button = await(name + " enabled", () -> {
            AbstractButton b = (AbstractButton) lookup(name);
            return b != null && b.isEnabled() ? b : null;
        });
        SwingUtilities.invokeLater(button::doClick);
    }

    /** Waits for the showing file chooser, picks the files and approves. */
    static void choose(java.io.File... files) throws Exception {
        JFileChooser chooser = await("file chooser", () -> {
            for (Window w : Window.getWindows()) {
                if (w.isShowing()) {
                    JFileChooser c = findChooser(w);
                    if (c != null) {
                        return c;
                    }
                }
            }
            return null;
        });
        onEdt(() -> {
            if (chooser.isMultiSelectionEnabled()) {
                chooser.setSelectedFiles(files);
            } else {
                chooser.setSelectedFile(files[0]);
            }
            chooser.approveSelection();
            return null;
        });
    }

    private static JFileChooser findChooser(Container root) {
        for (Component c : root.getComponents()) {
            if (c instanceof JFileChooser) {
                return (JFileChooser) c;
            }
            if (c instanceof Container) {
                JFileChooser found = findChooser((Container) c);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
