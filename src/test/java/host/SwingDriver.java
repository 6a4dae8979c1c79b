package host;

import static org.junit.Assert.assertNotNull;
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
import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

/** Test helper: finds showing components and acts on them on the event thread. */
final class SwingDriver {
    private SwingDriver() {
    }

    /**
     * Any Exception from the call, checked or not, is rethrown as is. invokeAndWait refuses to be
     * called from the event thread itself.
     */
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

    /** Polls on the event thread until the call gives a non-null, non-false answer; fails after that many tries. */
    static <T> T await(String what, int tries, long pauseMillis, Callable<T> call) throws Exception {
        for (int i = 0; i < tries; i++) {
            T value = onEdt(call);
            // Boolean.FALSE counts as not ready. Any other non-null value, true included, is
            // returned.
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(pauseMillis);
        }
        // fail throws, so the return below is never reached.
        fail("timed out waiting for " + what);
        return null;
    }

    /** Polls until the call gives a non-null, non-false answer (20 s at most). */
    static <T> T await(String what, Callable<T> call) throws Exception {
        return await(what, 200, 100, call);
    }

    /** Waits (15 s at most) for a showing component of the type that matches, in any window. */
    static <T extends Component> T await(Class<T> type, Predicate<T> test) throws Exception {
        // 150 tries with 100 ms pauses.
        return await("a showing " + type.getSimpleName() + " that matches", 150, 100, () -> showing(type, test));
    }

    /** The first showing component of the type that matches, in any window, or null; call on the event thread. */
    static <T extends Component> T showing(Class<T> type, Predicate<T> test) {
        // type.cast passes null through when nothing matches.
        return type.cast(lookup(c -> type.isInstance(c) && c.isShowing() && test.test(type.cast(c))));
    }

    /** The components of every window that match, the windows included, in tree order. */
    static List<Component> all(Predicate<Component> p) {
        List<Component> found = new ArrayList<>();
        // Hidden and disposed windows are included, since getWindows lists every window the
        // application still holds.
        for (Window w : Window.getWindows()) {
            collect(w, p, found);
        }
        return found;
    }

    /** The root and the components inside it that match, in tree order. */
    static List<Component> all(Component root, Predicate<Component> p) {
        List<Component> found = new ArrayList<>();
        collect(root, p, found);
        return found;
    }

    private static void collect(Component c, Predicate<Component> p, List<Component> found) {
        // Depth first, parent before children, so "first" means nearest the top of the tree.
        if (p.test(c)) {
            found.add(c);
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                collect(child, p, found);
            }
        }
    }

    /** The first component inside the root (the root left out) that matches, or null. */
    static Component find(Container root, Predicate<Component> p) {
        // The root is left out even when it matches.
        List<Component> l = all(root, c -> c != root && p.test(c));
        return l.isEmpty() ? null : l.get(0);
    }

    /** The first component of the showing windows, a window included, that matches, or null; call on the event thread. */
    static Component lookup(Predicate<Component> p) {
        for (Window w : Window.getWindows()) {
            // Hidden windows are skipped, but components inside a showing window are tested
            // whether showing or not. A predicate that needs visible components must check
            // isShowing itself.
            if (w.isShowing()) {
                List<Component> l = all(w, p);
                if (!l.isEmpty()) {
                    return l.get(0);
                }
            }
        }
        return null;
    }

    /** The showing component of that name in any window, or null; call on the event thread. */
    static Component lookup(String name) {
        // Hidden components with the same name are passed over.
        return lookup(c -> c.isShowing() && name.equals(c.getName()));
    }

    /** Waits for the showing component of that name in any window. */
    @SuppressWarnings("unchecked")
    static <T extends Component> T component(String name) throws Exception {
        // The cast is unchecked, so a wrong type fails at the caller's assignment.
        return (T) await(name, () -> lookup(name));
    }

    /** Clicks later, so that a modal dialog the click opens does not block the test. */
    static void click(String name) throws Exception {
        // Waits until the button is both showing and enabled, so a disabled button is never
        // clicked.
        AbstractButton button = await(name + " enabled", () -> {
            AbstractButton b = (AbstractButton) lookup(name);
            return b != null && b.isEnabled() ? b : null;
        });
        click(button);
    }

    /** Presses the button later on the event thread, as a click would (it may open a modal dialog). */
    static void click(AbstractButton button) {
        assertNotNull(button);
        // Queued rather than run synchronously, because a modal dialog would hold the caller until
        // it closes.
        SwingUtilities.invokeLater(button::doClick);
    }

    /** A left click at (x, y) of the component, given to its mouse listeners. */
    static void click(Component c, int x, int y) throws Exception {
        assertNotNull(c);
        onEdt(() -> {
            // Only the listeners are called. Nothing goes through the event queue, so the
            // component's own event processing is bypassed.
            MouseEvent e = new MouseEvent(c, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, x, y, 1, false,
                    MouseEvent.BUTTON1);
            for (MouseListener l : c.getMouseListeners()) {
                l.mouseClicked(e);
            }
            return null;
        });
    }

    /** Waits for the showing file chooser, picks the files and approves. */
    static void choose(java.io.File... files) throws Exception {
        // Found in any showing window, whether or not the chooser itself reports showing.
        JFileChooser chooser = (JFileChooser) await("file chooser", () -> lookup(c -> c instanceof JFileChooser));
        onEdt(() -> {
            if (chooser.isMultiSelectionEnabled()) {
                chooser.setSelectedFiles(files);
            } else {
                // A single-selection chooser takes only the first file, so at least one file must
                // be given.
                chooser.setSelectedFile(files[0]);
            }
            chooser.approveSelection();
            return null;
        });
    }
}
