/*
 * Stand-in for the host desktop program that loads the web-integration part: it opens the tool
 * named by its first argument, as the host's menus would. Each tool is one case below.
 */
package host;

import com.mathworks.webintegration.startpage.framework.view.StartPage;
import com.mathworks.webintegration.util.BrowserControl;
import com.mathworks.webintegration.vrd.LicenseActions;
import com.mathworks.webintegration.vrd.LicenseActionsFactory;
import java.awt.EventQueue;
import java.util.ResourceBundle;
import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public final class Desktop {
    static final String USAGE = "usage: host.Desktop browser <url> | startpage | license";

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
            case "startpage":
                EventQueue.invokeAndWait(() -> StartPage.show(mainFrame()));
                break;
            case "license":
                SwingUtilities.invokeAndWait(Desktop::licenseMenu);
                break;
            default:
                System.err.println(USAGE);
                System.exit(2);
        }
    }

    /** The host's Help menu with the licence actions; then the licence check at startup. */
    private static void licenseMenu() {
        LicenseActions actions = (LicenseActions) LicenseActionsFactory.getInstance();
        JMenu help = new JMenu("Help");
        for (Action action : actions.getActions(ResourceBundle.getBundle("host.resources.RES_Menu"))) {
            help.add(action);
            if (actions.doesSeparatorFollow(action)) {
                help.addSeparator();
            }
        }
        JMenuBar bar = new JMenuBar();
        bar.add(help);
        mainFrame().setJMenuBar(bar);
        mainFrame().validate();
        actions.startup(mainFrame());
    }
}
