/*
 * Checks the start-page tool by running it twice in child JVMs that share one preferences
 * directory and a PATH led by a browser script. main finds the showing dialog and prints the check
 * box state and every editor pane's text. Given any argument, it also clicks a link in each of the
 * first two panes, toggles the box and presses Close. The test reads that output and the URLs the
 * script recorded. A second run without arguments must then show the box unticked.
 */
package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import org.junit.Test;

/**
 * The host stand-in's "startpage" tool shows the installed products and the resource
 * links; a link reaches the browser; "always show" survives a restart; Close hides the dialog.
 */
public class StartPageToolTest {

    /** Run in a child JVM: starts the tool, prints what the dialog shows, then acts on it if asked. */
    public static void main(String[] args) throws Exception {
        // All later Swing work happens inside one invokeAndWait, so it runs on the event thread
        // and finishes before exit.
        Desktop.main(new String[] {"startpage"});
        EventQueue.invokeAndWait(() -> {
            JDialog dialog = null;
            // Keeps the last showing JDialog in Window.getWindows order.
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    dialog = (JDialog) w;
                }
            }
            List<Component> all = SwingDriver.all(dialog, c -> true);
            List<JEditorPane> panes = new ArrayList<>();
            JCheckBox check = null;
            // Panes are collected in component-tree order, so indexes 0 and 1 are the first two
            // panes in the dialog; if there are several check boxes, the last one wins.
            for (Component c : all) {
                if (c instanceof JEditorPane) {
                    panes.add((JEditorPane) c);
                } else if (c instanceof JCheckBox) {
                    check = (JCheckBox) c;
                }
            }
            JButton close = null;
            // Close is looked for only among the check box's siblings, and the last JButton found
            // there is taken.
            for (Component c : check.getParent().getComponents()) {
                if (c instanceof JButton) {
                    close = (JButton) c;
                }
            }
            System.out.println("checked=" + check.isSelected());
            for (JEditorPane pane : panes) {
                try {
                    // The document text is printed instead of getText, which returns the markup
                    // for an HTML pane.
                    System.out.println(pane.getDocument().getText(0, pane.getDocument().getLength()));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
            // Any argument at all, not only "act", turns on the clicks.
            if (args.length > 0) {
                click(panes.get(0), "2");
                click(panes.get(1), "0");
                check.doClick();
                close.doClick();
                // Printed after Close so the test can see that the dialog was hidden.
                System.out.println("visible=" + dialog.isVisible());
            }
        });
        // System.exit ends the child even though Swing windows are still alive; without it,
        // waitFor in run would not return.
        System.exit(0);
    }

    private static void click(JEditorPane pane, String href) {
        // The ACTIVATED event carries a null URL and only the href string as its description,
        // which the panes' listeners receive.
        pane.fireHyperlinkUpdate(new HyperlinkEvent(pane, HyperlinkEvent.EventType.ACTIVATED, null, href));
    }

    private static String run(Path bin, Path prefs, String... args) throws Exception {
        List<String> cmd = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java",
                "-Dhost.prefdir=" + prefs, "-cp", System.getProperty("java.class.path"),
                StartPageToolTest.class.getName()));
        cmd.addAll(List.of(args));
        ProcessBuilder pb = new ProcessBuilder(cmd).redirectErrorStream(true);
        pb.environment().put("PATH", bin + File.pathSeparator + System.getenv("PATH"));
        Process p = pb.start();
        // All output is read before waitFor, so the child cannot stall on a full pipe. stderr is
        // merged in, so a stack trace becomes part of the assertion message.
        String out = new String(p.getInputStream().readAllBytes());
        assertEquals(out, 0, p.waitFor());
        return out;
    }

    @Test
    public void startPageLinksPreferenceAndClose() throws Exception {
        Path bin = Files.createTempDirectory("bin");
        Path prefs = Files.createTempDirectory("prefs");
        Path got = bin.resolve("got.txt");
        Path firefox = bin.resolve("firefox");
        // The script appends each call's arguments as one line, so the URLs of both clicked links
        // are kept.
        Files.writeString(firefox, "#!/bin/sh\necho \"$@\" >> " + got + "\n");
        assertTrue(firefox.toFile().setExecutable(true));

        String first = run(bin, prefs, "act");
        // With a fresh preferences directory, the always-show box starts ticked.
        assertTrue(first, first.contains("checked=true"));
        assertTrue(first, first.contains("Signal Tools - Version 6.12 (R2009b)"));
        assertTrue(first, first.contains("Getting Started"));
        assertTrue(first, first.contains("visible=false"));
        // The script may finish after the child exits, so the test polls for about 10 seconds
        // until two lines are present.
        for (int i = 0; i < 100 && (!Files.exists(got) || Files.readAllLines(got).size() < 2); i++) {
            Thread.sleep(100);
        }
        List<String> urls = Files.readAllLines(got);
        assertTrue(urls.toString(), urls.contains("https://www.example.com/products/Signal+Tools"));
        assertTrue(urls.toString(), urls.contains("https://www.example.com/gettingstarted"));

        // The second run reuses the same preferences, so the box toggled in the first run must now
        // load unticked.
        String second = run(bin, prefs);
        assertTrue(second, second.contains("checked=false"));
    }
}
