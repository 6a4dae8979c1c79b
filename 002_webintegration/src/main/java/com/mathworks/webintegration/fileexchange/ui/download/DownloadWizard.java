/*
 * Keeps one download-complete dialog per id in a shared synchronized map. newInstance either
 * refocuses the dialog already registered for an id, or builds a new one, cascades it, shows it
 * and registers it. The constructor loads a remote thumbnail scaled to 68x68, falling back to a
 * no-image icon. It places the panel from DownloadCompletePanelFactory in the center and
 * subscribes to four bus message types. Logout and client-close messages close the window on the
 * Swing event thread, while dock and undock messages move the dialog under the frame the message
 * carries. closeWindow is the shared teardown path: it publishes the finished busy message,
 * unsubscribes and unregisters the id.
 */
package com.mathworks.webintegration.fileexchange.ui.download;

import com.mathworks.mwswing.MJLabel;
import com.mathworks.webintegration.fileexchange.DesktopClientProperties;
import com.mathworks.webintegration.fileexchange.eventbus.engine.MessageBroker;
import com.mathworks.webintegration.fileexchange.eventbus.messages.AppBusyMessage;
import com.mathworks.webintegration.fileexchange.eventbus.messages.FXIMClientClosed;
import com.mathworks.webintegration.fileexchange.eventbus.messages.FXIMClientDocked;
import com.mathworks.webintegration.fileexchange.eventbus.messages.FXIMClientUndocked;
import com.mathworks.webintegration.fileexchange.eventbus.messages.LogoutRequest;
import com.mathworks.webintegration.fileexchange.images.ImageManager;
import com.mathworks.webintegration.fileexchange.images.ImageUtils;
import com.mathworks.webintegration.fileexchange.ui.FXIMDialog;
import com.mathworks.webintegration.fileexchange.ui.util.FXIMDownloadNavigationMenu;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 *  This class is responsible to deal with download of file from File Exchange.
 */

public final class DownloadWizard implements FXIMDialog {

    private static final Logger log = Logger.getLogger(DownloadWizard.class.getName());

    private final static int IMAGE_WIDTH = 68;
    private final static int IMAGE_HEIGHT = 68;
    /**
     * Registry of open wizards keyed by id. newInstance adds entries and closeWindow removes them,
     * and its size also sets the cascade offset of each new dialog.
     */
    private static final Map<String, DownloadWizard> opend = Collections.synchronizedMap(new HashMap<String, DownloadWizard>());

    private JDialog dialog;

    /**
     * Busy message owned by this wizard; closeWindow marks it done and publishes it on the bus.
     */
    private final AppBusyMessage abm;
    private final String id;

    /**
     * The class lock serializes the check-then-create, so two calls with the same id cannot both
     * build a dialog. A repeated id only requests focus on the existing window and ignores the
     * other arguments.
     */
    public static synchronized void newInstance(final String id, final Frame parent, final String resourceImageHref,
                                                final String title, final String message) {
        DownloadWizard dialog;
        if (opend.containsKey(id)) {
            dialog = opend.get(id);
            dialog.getDialog().requestFocus();
            log.fine("using existing download wizard dialog");
        } else {
            dialog = new DownloadWizard(id, parent, resourceImageHref, title, message);
            // The dialog is centered on the parent first, and the cascade offset is added to that
            // centered position.
            dialog.getDialog().setLocationRelativeTo(parent);
            dialog.getDialog().setName("Download_Wizard_Name");

            int locX = dialog.getDialog().getX();
            int locY = dialog.getDialog().getY();
            // The offset uses the map size before this dialog is put, so the first dialog gets 0
            // px, and with two already open the new one moves 20 px right and 20 px down.
            int newOffsetX = opend.size() * 10;
            int newOffsetY = opend.size() * 10;
            dialog.getDialog().setLocation(locX + newOffsetX, locY + newOffsetY);
            dialog.getDialog().setVisible(true);
            dialog.getDialog().requestFocus();
            opend.put(id, dialog);
            log.fine("creating a new download wizard dialog");
        }
    }

    /**
     * The id arrives as original; it is stored for unregistering in closeWindow and is also handed
     * to the panel factory.
     */
    private DownloadWizard(final String original, final Frame parent, final String resourceImageHref,
                           final String title, final String message) {
        dialog = new JDialog(parent);
        abm = new AppBusyMessage();
        id = original;

        dialog.setLayout(new BorderLayout());
        ImageManager imageManager = ImageManager.getInstance();
        MJLabel imageLabel;
        try {
            // The image URL is the remote file-store host name with the href appended. Any
            // exception while building the URL or the scaled icon falls back to the no-image icon,
            // so the dialog is still built.
            URL imageUrl = new URL(DesktopClientProperties.getRemoteFileStoreHostName() + resourceImageHref);
            ImageIcon normalImageIcon = new ImageIcon(imageUrl);
            ImageIcon scaledImage = ImageUtils.getScaledImageIcon(normalImageIcon, IMAGE_WIDTH, IMAGE_HEIGHT);
            imageLabel = new MJLabel(scaledImage);
        } catch (Exception e) {
            imageLabel = new MJLabel(imageManager.getNoImageImage());
        }

        final DownloadCompletePanel panel = DownloadCompletePanelFactory.getDownloadCompletePanel(this, imageLabel, title, message, original);
        final Component component = panel.getComponent();
        dialog.add(component, BorderLayout.CENTER);

        // Routes the window-system close button into closeWindow, so it gets the same teardown as
        // a bus-triggered close.
        dialog.addWindowListener(new CloseListener());
        dialog.pack();

        // Subscribing is the last step, after the dialog is fully built and packed, so bus
        // handlers such as reparent always find a complete dialog.
        subscribe();
    }

    /**
     * Moves the dialog's first child into a new JDialog owned by the given frame. It copies the
     * title, resizability, size and location, disposes the old window and swaps the field. After
     * that, closeWindow and getDialog act on the new window.
     */
    private void reparent(final Frame parent) {
        final Component component = dialog.getComponent(0);
        final JDialog jdialog = new JDialog(parent);
        jdialog.setVisible(false);
        jdialog.setLayout(new BorderLayout());
        jdialog.add(component, BorderLayout.CENTER);
        jdialog.addWindowListener(new CloseListener());
        jdialog.pack();
        jdialog.setLocation(dialog.getLocation());
        jdialog.setTitle(dialog.getTitle());
        jdialog.setResizable(dialog.isResizable());
        jdialog.setSize(dialog.getSize());
        jdialog.setLocation(dialog.getLocation());
        dialog.dispose();
        dialog = jdialog;
        dialog.setVisible(true);
    }

    /**
     * Window listener attached to every dialog this wizard creates, including ones made by
     * reparent.
     */
    private final class CloseListener extends WindowAdapter {
        public void windowClosing(final WindowEvent e) {
            super.windowClosing(e);
            closeWindow();
        }
    }

    /**
     * Hides the dialog, publishes the busy message as done and collapses the download navigation
     * menu. Unsubscribing stops further bus messages from reaching this instance. Removing the id
     * lets a later newInstance with the same id build a fresh dialog instead of focusing a
     * disposed one.
     */
    public void closeWindow() {
        dialog.setVisible(false);
        abm.done();
        MessageBroker.notify(abm);
        FXIMDownloadNavigationMenu.collapseMenu();
        dialog.removeAll();
        unsubscribe();
        opend.remove(id);
        log.fine("removing download wizard dialog from currently active data structure: " + id);
        log.fine("size of data structure: " + opend.keySet().size());
        dialog.dispose();
    }

    //Message passing subscriptions

    private void subscribe() {
        MessageBroker.addSubscription(this, LogoutRequest.class);
        MessageBroker.addSubscription(this, FXIMClientClosed.class);
        MessageBroker.addSubscription(this, FXIMClientDocked.class);
        MessageBroker.addSubscription(this, FXIMClientUndocked.class);
    }

    private void unsubscribe() {
        MessageBroker.removeSubscription(this, LogoutRequest.class);
        MessageBroker.removeSubscription(this, FXIMClientClosed.class);
        MessageBroker.removeSubscription(this, FXIMClientDocked.class);
        MessageBroker.removeSubscription(this, FXIMClientUndocked.class);
    }

    /**
     * Logout defers closeWindow to the Swing event thread, because the bus may deliver on another
     * thread.
     */
    public void receive(final LogoutRequest message) {
        SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    closeWindow();
                }
            });
    }

    public void receive(final FXIMClientClosed message) {
        SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    closeWindow();
                }
            });
    }

    /**
     * Docking and undocking re-create the dialog under the frame carried by the message; unlike
     * the close handlers, this runs directly on the delivering thread.
     */
    public void receive(final FXIMClientDocked message) {
        reparent(message.getFrame());
    }

    public void receive(final FXIMClientUndocked message) {
        reparent(message.getFrame());
    }

    /**
     * Returns the current dialog, which is a different object after each reparent.
     */
    public JDialog getDialog() {
        return dialog;
    }

}
