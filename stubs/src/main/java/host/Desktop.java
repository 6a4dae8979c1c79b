/*
 * Stand-in for the host desktop program that loads the web-integration part: it opens the tool
 * named by its first argument, as the host's menus would. Each tool is one case below.
 */
package host;

import com.mathworks.webintegration.fileexchange.ui.FileExchangeDesktopClientFactory;
import com.mathworks.webintegration.util.BrowserControl;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public final class Desktop {
    static final String USAGE = "usage: host.Desktop browser <url> | fileexchange";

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
            case "fileexchange":
                openFileExchange();
                break;
            default:
                System.err.println(USAGE);
                System.exit(2);
        }
    }

    /** Opens the File Exchange window in the main frame. */
    static void openFileExchange() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                JFrame f = mainFrame();
                f.setTitle("Desktop - File Exchange");
                f.getContentPane().add(FileExchangeDesktopClientFactory.getInstance().getComponent());
                f.validate();
            }
        });
    }
}
