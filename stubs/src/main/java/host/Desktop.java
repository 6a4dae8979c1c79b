/*
 * Stand-in for the host desktop program that loads the web-integration part: it opens the tool
 * named by its first argument, as the host's menus would. Each tool is one case below.
 */
package host;

import com.mathworks.mlwebservices.WSEndPoints;
import com.mathworks.mwswing.MJDialog;
import com.mathworks.services.Prefs;
import com.mathworks.webintegration.checkforupdates.CheckForUpdates;
import com.mathworks.webintegration.checkforupdates.MatlabCommandLineFacade;
import com.mathworks.webintegration.checkforupdates.resources.MessageResources;
import com.mathworks.webintegration.checkforupdates.updates.AvailableUpdateProduct;
import com.mathworks.webintegration.checkforupdates.view.updateDialog.UpdateDialogPanelFactory;
import com.mathworks.webintegration.fileexchange.ui.FileExchangeDesktopClientFactory;
import com.mathworks.webintegration.startpage.framework.view.StartPage;
import com.mathworks.webintegration.supportrequest.SubmitSupportRequestDialog;
import com.mathworks.webintegration.util.BrowserControl;
import com.mathworks.webintegration.vrd.LicenseActions;
import com.mathworks.webintegration.vrd.LicenseActionsFactory;
import host.fileexchange.FileExchangeServer;
import java.awt.EventQueue;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ResourceBundle;
import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public final class Desktop {
    static final String USAGE = "usage: host.Desktop browser <url> | fileexchange | startpage | license | updates | support\n"
            + "       host.Desktop facade enabled|updates|upgrades|names|info <name>|clean <name>\n"
            + "       host.Desktop updatecheck <version> <current build> <latest build>";

    private static final String FILE_EXCHANGE = "com.mathworks.webintegration.fileexchange.DesktopClient";
    private static final String CHECK_FOR_UPDATES = "com.mathworks.webintegration.checkforupdates.CheckForUpdates";

    private static JFrame frame;
    private static FileExchangeServer fileExchange;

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

    /**
     * Starts the File Exchange stand-in servers (once) over the catalog in the folder named by the
     * system property "host.fxdata" (default stubs/data/fileexchange), keeping uploads in a new
     * temporary folder, and points the File Exchange client's endpoint preferences at them; its
     * product list comes from the catalog named by "host.catalog" (default stubs/data/catalog).
     */
    public static synchronized FileExchangeServer startFileExchangeServers() throws IOException {
        if (fileExchange == null) {
            fileExchange = FileExchangeServer.start(new File(System.getProperty("host.fxdata", "stubs/data/fileexchange")),
                    Files.createTempDirectory("fx-store").toFile());
            Prefs.setStringPref(FILE_EXCHANGE + ".fileExchangeWsEndpoint", fileExchange.fileExchangeEndpoint());
            Prefs.setStringPref(FILE_EXCHANGE + ".loginWsEndpoint", fileExchange.loginEndpoint());
            Prefs.setStringPref(FILE_EXCHANGE + ".remoteFileStoreHostName", fileExchange.baseUrl());
            Prefs.setStringPref(FILE_EXCHANGE + ".webAppEndpoint", fileExchange.baseUrl());
            String catalog = new File(System.getProperty("host.catalog", "stubs/data/catalog")).getAbsolutePath();
            Prefs.setStringPref(FILE_EXCHANGE + ".downloadWsEndpoint", catalog);
            Prefs.setStringPref(FILE_EXCHANGE + ".contentWsEndpoint", catalog);
        }
        return fileExchange;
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
            case "startpage":
                EventQueue.invokeAndWait(() -> StartPage.show(mainFrame()));
                break;
            case "license":
                SwingUtilities.invokeAndWait(Desktop::licenseMenu);
                break;
            case "updates":
                pointCheckForUpdatesAtCatalog();
                SwingUtilities.invokeLater(() -> CheckForUpdates.showDialog(mainFrame()));
                break;
            case "facade":
                pointCheckForUpdatesAtCatalog();
                facade(args);
                break;
            case "updatecheck":
                SwingUtilities.invokeLater(() -> {
                    MJDialog dialog = new MJDialog(mainFrame(), MessageResources.TITLE, false);
                    dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                    UpdateDialogPanelFactory.getInstance(dialog)
                            .show(args[1], Integer.parseInt(args[2]), Integer.parseInt(args[3]));
                });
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

    /** Starts the File Exchange stand-in servers and opens the File Exchange window in the main frame. */
    static void openFileExchange() throws Exception {
        startFileExchangeServers();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                JFrame f = mainFrame();
                f.setTitle("Desktop - File Exchange");
                f.getContentPane().add(FileExchangeDesktopClientFactory.getInstance().getComponent());
                f.validate();
            }
        });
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

    /**
     * Points the three Check for Updates endpoints at the stand-in product catalog: the folder named
     * by the system property "host.catalog" (default stubs/data/catalog).
     */
    private static void pointCheckForUpdatesAtCatalog() {
        String catalog = new File(System.getProperty("host.catalog", "stubs/data/catalog")).getAbsolutePath();
        Prefs.setStringPref(CHECK_FOR_UPDATES + ".availableUpdatesWsEndpoint", catalog);
        Prefs.setStringPref(CHECK_FOR_UPDATES + ".availableUpgradesWsEndpoint", catalog);
        Prefs.setStringPref(CHECK_FOR_UPDATES + ".contentWsEndpoint", catalog);
    }

    /** Prints what the Check for Updates command-line facade returns. */
    private static void facade(String[] args) {
        MatlabCommandLineFacade facade = new MatlabCommandLineFacade();
        switch (args.length > 1 ? args[1] : "") {
            case "enabled":
                System.out.println(facade.isEnabled());
                break;
            case "updates":
                printProducts(facade.getAvailableUpdates());
                break;
            case "upgrades":
                printProducts(facade.getAvailableUpgrades());
                break;
            case "names":
                facade.getWhatsNewProductNames().forEach(System.out::println);
                break;
            case "info":
                System.out.println(facade.getWhatsNewInfo(args[2]));
                break;
            case "clean":
                System.out.println(facade.getWhatsNewClean(args[2]));
                break;
            default:
                System.err.println(USAGE);
                System.exit(2);
        }
    }

    private static void printProducts(Iterable<AvailableUpdateProduct> products) {
        for (AvailableUpdateProduct p : products) {
            String offered = p.isUpdateAvailable() ? p.getAvailableName() + " (" + p.getAvailableRelease() + ")"
                    : p.isKnown() ? MessageResources.MSG_UP_TO_DATE : MessageResources.MSG_NOT_FOUND;
            System.out.println(p.getName() + " " + p.getInstalledVersion() + ": " + offered);
        }
    }
}
