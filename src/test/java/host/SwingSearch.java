package host;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;
import javax.swing.SwingUtilities;

/** Test helper: waits for a showing component of a type that matches, in any window. */
final class SwingSearch {
    private SwingSearch() {
    }

    static <T extends Component> T await(Class<T> type, Predicate<T> test) throws Exception {
        for (int i = 0; i < 150; i++) {
            T found = find(type, test);
            if (found != null) {
                return found;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no showing " + type.getSimpleName() + " that matches");
    }

    /** The first showing component that matches now, or null. */
    static <T extends Component> T find(Class<T> type, Predicate<T> test) throws Exception {
        AtomicReference<T> found = new AtomicReference<T>();
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && found.get() == null) {
                    found.set(search(w, type, test));
                }
            }
        });
        return found.get();
    }

    private static <T extends Component> T search(Component c, Class<T> type, Predicate<T> test) {
        if (type.isInstance(c) && c.isShowing() && test.test(type.cast(c))) {
            return type.cast(c);
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                T t = search(child, type, test);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    static void onEdt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }
}
