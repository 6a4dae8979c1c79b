/*
 * Stand-in for the host desktop program that loads the web-integration part: it opens the tool
 * named by its first argument, as the host's menus would. Each tool is one case below.
 */
package host;

import com.mathworks.mlwebservices.WSEndPoints;
import com.mathworks.services.Prefs;
import com.mathworks.webintegration.supportrequest.SubmitSupportRequestDialog;
import com.mathworks.webintegration.util.BrowserControl;
import java.io.File;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public final class Desktop {
    static final String USAGE = "usage: host.Desktop browser <url> | support";

    private static JFrame frame;

    private Desktop() {
    }

    /** The host's main frame, opened on first use; closing it ends the program. */
    public static synchronized JFrame mainFrame() {
        if (frame == null) {
            frame = new JFrame("Desktop");
            frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
            frame.setSize(900, 650);
            frame.setVisible(true);
        }
        return frame;
    }

    public static void main(String[] args) throws Exception {
        String tool = args.length > 0 ? args[0] : "";
        switch (tool) {
            case "browser":
                BrowserControl.displayURL(args[1]);
                break;
            case "support":
                // The support request service stand-in writes under this folder; absent means offline.
                File serviceDir = new File(System.getProperty("host.servicedir", "target/service-requests"));
                Prefs.setStringPref(WSEndPoints.SUPPORT_REQUEST_PREF, serviceDir.getAbsoluteFile().toURI().toString());
                Prefs.setStringPref(WSEndPoints.WEB_SITE_PREF, System.getProperty("host.website", "http://localhost"));
                SwingUtilities.invokeLater(() -> {
                    // The host's Help menu item opens it again.
                    JMenu help = new JMenu("Help");
                    help.add("Request Support...").addActionListener(e -> SubmitSupportRequestDialog.invoke(mainFrame()));
                    JMenuBar bar = new JMenuBar();
                    bar.add(help);
                    mainFrame().setJMenuBar(bar);
                    mainFrame().validate();
                    SubmitSupportRequestDialog.invoke(mainFrame());
                });
                break;
            default:
                System.err.println(USAGE);
                System.exit(2);
        }
    }
}
