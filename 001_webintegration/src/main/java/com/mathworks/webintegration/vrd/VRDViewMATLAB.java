/*
 * Implements the view side of validation for use inside MATLAB. It reads localized text from a
 * resource bundle, logs through a VRDLogger and shows Swing dialogs for progress, errors,
 * confirmations and completion, each owned by the window given to setParent. The progress, error
 * and exception methods re-post themselves to the event dispatch thread when called from another
 * thread, so fProgressDlg is only read or changed on that thread. No dialog appears until
 * setViewVisible(true), though messages are still logged. A cached pool of daemon threads is
 * shared through getExecutor, shut down by exit() and rebuilt on the next request.
 */
package com.mathworks.webintegration.vrd;

import com.mathworks.instutil.FontHandler;
import com.mathworks.instutil.FontHandlerImpl;
import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instutil.services.ProxyTester;
import com.mathworks.instutil.services.ServiceThread;
import com.mathworks.instutil.wizard.AbstractPrinter;
import com.mathworks.instutil.wizard.Printer;
import com.mathworks.instwiz.WILogger;
import com.mathworks.instwiz.WIResourceBundle;
import com.mathworks.instwiz.arch.ArchGui;
import com.mathworks.instwiz.arch.ArchGuiFactory;
import com.mathworks.instwiz.arch.ArchGuiFactoryImpl;
import com.mathworks.jmi.Matlab;
import com.mathworks.mwswing.MJButton;
import com.mathworks.mwswing.MJDialog;
import com.mathworks.mwswing.MJOptionPane;
import com.mathworks.mwswing.MJScrollPane;
import com.mathworks.net.hyperlink.HyperlinkProvider;
import com.mathworks.net.transport.ProxyTestThread;
import com.mathworks.services.Prefs;
import com.mathworks.vrd.VRDLogger;
import com.mathworks.vrd.license.License;
import com.mathworks.vrd.view.VRDView;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.print.PrinterException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

class VRDViewMATLAB implements VRDView {

    // Size of dialog to contain JEditorPane.
    private static final int PANE_MAX_DLG_WIDTH = 400, PANE_MAX_DLG_HEIGHT = 250;

    // Size of dialog to use if JEditorPane is to be contained in JScrollPane.
    private static final int SCROLLPANE_MAX_DLG_HEIGHT = 750;

    /**
     * Owner for every dialog; stays null until setParent is called, and serviceCallStarted picks
     * the ProgressDialog constructor from its runtime type.
     */
    private Window fParent;
    private final WIResourceBundle fResBundle;
    private final WILogger fLog;
    /**
     * Non-null only between a visible serviceCallStarted and the matching serviceCallDone.
     */
    private ProgressDialog fProgressDlg;
    /**
     * Defaults to false, so calls made before setViewVisible(true) only log.
     */
    private boolean fVisible;
    private String fClientKey; // Resource key for the client text.
    /**
     * Font-scaled counterparts of the two pane constants, set in the constructor and used to size
     * the error, complete and scrollable confirm dialogs.
     */
    private int fWidth, fHeight;
    private boolean fErrorsVisible = true;
    /**
     * Field initializers run before the constructor body, so the pool exists as soon as the object
     * does; getExecutor sees null here and creates it.
     */
    private ExecutorService executor = getExecutor();

    VRDViewMATLAB(String applicationKey, String helpTopic) {
        fClientKey = applicationKey;

        ArchGuiFactory archFactory = new ArchGuiFactoryImpl();
        ArchGui gui = archFactory.create();

        fResBundle = new WIResourceBundle("com.mathworks.vrd.resources.RES_Validate", null, gui);
        // A second resource added to the same bundle, so untranslated keys resolve through the
        // same intlString call.
        fResBundle.addResource("com.mathworks.vrd.resources.RES_Validate_notranslation");
        fLog = new VRDLogger("com.mathworks.webintegration.vrd.VRDViewMATLAB", "vrd");

        // These are JVM-wide system properties: they select the Commons Logging simple logger and
        // limit the HttpClient category to errors for every class in the process.
        System.setProperty("org.apache.commons.logging.Log", "org.apache.commons.logging.impl.SimpleLog");
        System.setProperty("org.apache.commons.logging.simplelog.log.org.apache.commons.httpclient", "error");

        FontHandler fontHandler = new FontHandlerImpl();
        // The sizes the font handler returns for the base constants, not the raw constants, are
        // what later dialogs use.
        fWidth = fontHandler.getSize(PANE_MAX_DLG_WIDTH);
        fHeight = fontHandler.getSize(PANE_MAX_DLG_HEIGHT);
    }

    public void warning(String title, String warning) {
    }

    public String getRelease() {
        return intlString("releasenum.text"); //NON-NLS
    }

    /**
     * Falls back to 0 for any text Integer.parseInt rejects, including null: "3" gives 3, "3a"
     * gives 0.
     */
    public int getPasscodeVersion() {
        String version = intlString("passcodeversion.text"); //NON-NLS
        int passcodeVersion;
        try {
            passcodeVersion = Integer.parseInt(version);
        } catch (NumberFormatException ignored) {
            passcodeVersion = 0;
        }
        return passcodeVersion;
    }

    public String intlString(String key) {
        return fResBundle.getString(key);
    }

    public void logStart(String msg) {
        fLog.start(msg);
    }

    /**
     * shutdown lets submitted jobs finish but refuses new ones; a later getExecutor call sees
     * isShutdown and builds a fresh pool.
     */
    public void exit() {
        fLog.exit();
        if (executor != null) {
            executor.shutdown();
        }
    }

    public void logInfo(String msg) {
        fLog.info(msg);
    }

    public void logWarning(String msg) {
        fLog.warning(msg);
    }

    public void logFine(String msg) {
        fLog.fine(msg);
    }

    public void logSevere(String msg) {
        fLog.severe(msg);
    }

    /**
     * When called off the event dispatch thread, the same arguments are queued with invokeLater
     * and the call returns at once.
     */
    public void serviceCallStarted(final ServiceThread serviceThread, final String title, final String msg) {
        if (SwingUtilities.isEventDispatchThread()) {
            fLog.info(msg);
            if (fVisible) {
                // Picking the matching constructor makes the progress dialog owned by the parent;
                // a null parent or another Window kind gives an unowned dialog.
                if (fParent instanceof Frame) {
                    Frame frame = (Frame) fParent;
                    fProgressDlg = new ProgressDialog(frame);
                } else if (fParent instanceof Dialog) {
                    Dialog dialog = (Dialog) fParent;
                    fProgressDlg = new ProgressDialog(dialog);
                } else {
                    fProgressDlg = new ProgressDialog();
                }
                fProgressDlg.setTitle(title);
                fProgressDlg.setMessage(msg);
                // Closing the progress window cancels the service thread, which is the only way
                // the user can stop the call from this dialog.
                fProgressDlg.addWindowListener(new WindowAdapter() {
                    public void windowClosing(WindowEvent e) {
                        serviceThread.cancel();
                    }
                });
                fProgressDlg.setVisible(true);
            }
        } else {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    serviceCallStarted(serviceThread, title, msg);
                }
            });
        }
    }

    /**
     * Only re-shows a dialog that serviceCallStarted already built; if the view was hidden then,
     * there is nothing to show.
     */
    public void serviceCallRunning() {
        if (SwingUtilities.isEventDispatchThread()) {
            fLog.info("service call running");
            if (fVisible) {
                if (fProgressDlg != null) fProgressDlg.setVisible(true);
            }
        } else {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    serviceCallRunning();
                }
            });
        }
    }

    /**
     * Runs regardless of fVisible, so a dialog opened before the view was hidden is still closed;
     * clearing the field stops a later serviceCallRunning from showing a disposed dialog.
     */
    public void serviceCallDone() {
        if (SwingUtilities.isEventDispatchThread()) {
            fLog.info("service call done");
            if (fProgressDlg != null) {
                fProgressDlg.setVisible(false);
                fProgressDlg.dispose();
                fProgressDlg = null;
            }
        } else {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    serviceCallDone();
                }
            });
        }
    }

    /**
     * Always logs; the dialog also needs fErrorsVisible, which setErrorsVisible can turn off while
     * leaving exception dialogs unaffected.
     */
    public void error(final String title, final String msg) {
        if (SwingUtilities.isEventDispatchThread()) {
            fLog.info(title + " - " + msg);
            if (fVisible && fErrorsVisible) {
                VRDEditorPane pane = new VRDEditorPane(msg);
                pane.setPrefSize(PANE_MAX_DLG_WIDTH, SCROLLPANE_MAX_DLG_HEIGHT);
                VRDScrollPane scrollPane = new VRDScrollPane(pane);
                JOptionPane op = new VRDOptionPane(scrollPane, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION);
                op.setPreferredSize(new Dimension(fWidth, fHeight));
                JDialog dlg = op.createDialog(fParent, title);
                dlg.setSize(fWidth, fHeight);
                // pack runs after setSize, so the final size comes from the preferred sizes,
                // chiefly the option pane's fWidth by fHeight.
                dlg.pack();
                dlg.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
                // Modal, so setVisible blocks this call until the user presses OK.
                dlg.setModal(true);
                dlg.setVisible(true);
            }
        } else {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    error(title, msg);
                }
            });
        }
    }

    public void uncaughtException(Thread thread, Throwable t) {
        exception(t, false);
    }

    public void exception(final Throwable t, final boolean logOnly) {
        if (SwingUtilities.isEventDispatchThread()) {
            // Exceptions without a message fall back to toString, which gives at least the class
            // name.
            String msg = t.getMessage();
            if (msg == null) {
                msg = t.toString();
            }
            fLog.severe(msg);
            // uncaughtException passes false, so uncaught throwables get a dialog when the view is
            // visible.
            if (!logOnly) {
                if (fVisible) {
                    JOptionPane op = new VRDOptionPane(msg, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION);
                    String title = intlString("exception.unknown");
                    JDialog dlg = op.createDialog(fParent, title);
                    dlg.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
                    dlg.setSize(fWidth, fHeight);
                    dlg.pack();
                    dlg.setModal(true);
                    dlg.setVisible(true);
                }
            }
        } else {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    exception(t, logOnly);
                }
            });
        }
    }

    public void setViewVisible(boolean visible) {
        fVisible = visible;
    }

    public void setErrorsVisible(boolean visible) {
        fErrorsVisible = visible;
    }

    /**
     * Unlike error, this runs on the calling thread and blocks there until a button closes the
     * modal dialog.
     */
    public VRDOption confirm(License license, String title, String text, String confirmLabel,
                             String cancelLabel, boolean scrollable) {
        fLog.info(title + " - " + text);

        VRDEditorPane pane = new VRDEditorPane(text);
        if (scrollable) {
            pane.setPrefSize(PANE_MAX_DLG_WIDTH, SCROLLPANE_MAX_DLG_HEIGHT);
        }
        VRDScrollPane scrollPane = new VRDScrollPane(pane);

        // A scrollable confirmation gets a warning icon and the fixed dialog size; otherwise the
        // pane packs to fit its text.
        MJOptionPane op = new VRDOptionPane(scrollPane, scrollable ? JOptionPane.WARNING_MESSAGE : JOptionPane.PLAIN_MESSAGE, JOptionPane.YES_NO_OPTION);
        if (scrollable) {
            op.setPreferredSize(new Dimension(fWidth, fHeight));
        }

        OptionPaneButton yesButton = new OptionPaneButton(confirmLabel, JOptionPane.YES_OPTION, op);
        OptionPaneButton noButton = new OptionPaneButton(cancelLabel, JOptionPane.NO_OPTION, op);

        op.setOptions(new Object[]{yesButton, noButton});
        op.setInitialValue(confirmLabel);

        MJDialog dlg = (MJDialog) op.createDialog(fParent, title);

        if (scrollable) {
            dlg.setSize(fWidth, fHeight);
        }

        // Enter activates the confirm button, and it also receives initial focus.
        dlg.getRootPane().setDefaultButton(yesButton);
        dlg.setFocusTarget(yesButton);

        dlg.pack();
        dlg.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        dlg.setModal(true);
        dlg.setVisible(true);

        // The buttons store boxed ints, and YES_OPTION is autoboxed to Integer for equals; any
        // other value, including null, yields CANCEL.
        Object selectedValue = op.getValue();
        return selectedValue != null && selectedValue.equals(JOptionPane.YES_OPTION) ? VRDOption.CONFIRM : VRDOption.CANCEL;
    }

    /**
     * Always uses the fixed dialog size; showLicense only picks the warning icon.
     */
    public void complete(License license, String title, String text, String closeLabel, boolean showLicense,
                         boolean printable) {
        fLog.info(title + " - " + text);

        VRDEditorPane pane = new VRDEditorPane(text);
        pane.setPrefSize(PANE_MAX_DLG_WIDTH, SCROLLPANE_MAX_DLG_HEIGHT);
        VRDScrollPane scrollPane = new VRDScrollPane(pane);

        VRDOptionPane op = new VRDOptionPane(scrollPane, showLicense ? JOptionPane.WARNING_MESSAGE : JOptionPane.PLAIN_MESSAGE, JOptionPane.YES_NO_OPTION);
        op.setPreferredSize(new Dimension(fWidth, fHeight));
        OptionPaneButton doneButton = new OptionPaneButton(closeLabel, JOptionPane.OK_OPTION, op);

        if (printable) {
            String label = intlString("complete.print");
            // The print button prints the editor pane rather than the scroll pane and never sets a
            // value, so the dialog stays open after printing.
            PrintButton printButton = new PrintButton(label, pane);

            op.setOptions(new Object[]{printButton, doneButton});
            op.setInitialValue(printButton);
        } else {
            op.setOptions(new Object[]{doneButton});
            op.setInitialValue(closeLabel);
        }

        MJDialog dlg = (MJDialog) op.createDialog(fParent, title);
        dlg.getRootPane().setDefaultButton(doneButton);
        dlg.setFocusTarget(doneButton);

        dlg.setSize(fWidth, fHeight);
        dlg.pack();
        dlg.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        dlg.setModal(true);
        dlg.setVisible(true);
    }

    /**
     * With client text "App" and release text "9", this returns "App-9".
     */
    public String getClientString() {
        StringBuilder sb = new StringBuilder();
        sb.append(intlString(fClientKey)).append('-').append(getRelease()); //NON-NLS
        return sb.toString();
    }

    public Logger getLogger() {
        return fLog;
    }

    public void setParent(Window parent) {
        fParent = parent;
    }

    public Window getParent() {
        return fParent;
    }

    /**
     * Affects only later getClientString calls, including proxy tests run after this.
     */
    public void setClientKey(String key) {
        fClientKey = key;
    }

    /**
     * Adds nothing beyond passing the three constructor arguments to MJOptionPane.
     */
    private static class VRDOptionPane extends MJOptionPane {
        VRDOptionPane(Object message, int messageType, int optionType) {
            super(message, messageType, optionType);
        }
    }

    /**
     * Setting the option pane's value fires a property change that the dialog from createDialog
     * listens for and closes on; confirm then reads that value back.
     */
    private static class OptionPaneButton extends MJButton {
        OptionPaneButton(String text, final int value, final JOptionPane op) {
            super(text);
            addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    op.setValue(value);
                }
            });
        }
    }

    /**
     * Non-static so the nested printer can reach the outer exception method.
     */
    private class PrintButton extends MJButton {
        PrintButton(String text, final Component component) {
            super(text);
            addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent ae) {
                    Printer printer = new VRDPrinter();
                    printer.print(component);
                }
            });
        }

        private class VRDPrinter extends AbstractPrinter {
            /**
             * A print failure is handled as a non-log-only exception, so it shows a dialog when
             * the view is visible.
             */
            protected void handlePrinterException(PrinterException e) {
                exception(e, false);
            }
        }
    }

    /**
     * Scroll bars appear only when the text exceeds the viewport, and the empty border removes the
     * scroll pane's frame inside the option pane.
     */
    private static class VRDScrollPane extends MJScrollPane {
        VRDScrollPane(JEditorPane pane) {
            super(pane);
            setHorizontalScrollBarPolicy(MJScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
            setVerticalScrollBarPolicy(MJScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
            setBorder(new EmptyBorder(0, 0, 0, 0));
        }
    }

    /**
     * Creates a ProxyTester instance which handles everything relating to a proxy connection test.
     *
     * @return a ProxyTester that reports whether the connection test succeeded.
     */
    public ProxyTester getProxyTester() {
        // Each call returns a new tester; run calls ProxyTestThread.run directly, so the test
        // executes on the caller's thread, and isSuccess reports false until run has finished.
        return new ProxyTester() {
            private boolean success;

            public boolean isSuccess() {
                return success;
            }

            public void run() {
                ProxyTestThread pt = new ProxyTestThread();
                pt.setClientString(getClientString());
                pt.setLogger(getLogger());
                pt.run();
                success = pt.isSuccess();
            }
        };
    }

    /**
     * Returns an Executor. The Executor is created if it doesn't exist. After exit(), the Executor will be recreated
     * if requested.
     *
     * @return an Executor to submit jobs to.
     */
    public ExecutorService getExecutor() {
        // The isShutdown check is what lets the pool be recreated after exit(); otherwise callers
        // would get a pool that rejects every job.
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newCachedThreadPool(new ThreadFactory() {
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "VRD Executor Thread");
                    // Daemon threads stop the pool from keeping the JVM alive; the cached pool
                    // reuses idle threads, all with the same name.
                    thread.setDaemon(true);
                    return thread;
                }
            });
        }
        return executor;
    }

    public InstUtilResourceBundle getResources() {
        return fResBundle;
    }

    public HyperlinkProvider getHyperlinkProvider() {
        // A new provider is built on each call from the current release text.
        return new VRDHyperlinkProvider(getRelease());
    }

    public String getMatlabRoot() {
        return Matlab.matlabRoot();
    }

    public String getStringPref(final String name) {
        // Reads go straight to MATLAB's preference store, with no caching here.
        return Prefs.getStringPref(name);
    }

    public void setStringPref(final String name, final String value) {
        Prefs.setStringPref(name, value);
    }
}
