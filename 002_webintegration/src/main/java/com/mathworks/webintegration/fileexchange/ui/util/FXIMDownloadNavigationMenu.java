/*
 * Shows a popup after a download with two actions: change MATLAB's working directory to the
 * download folder, or search for the downloaded file by its id. getInstance reuses one shared
 * menu, creating it if needed, and on every call stores the latest folder and file id for the
 * actions to read. Each action, once it has run, resets the item colours and hides the menu.
 * Losing focus or calling collapseMenu hides the menu and drops the shared instance, so the next
 * getInstance builds a fresh one.
 */
package com.mathworks.webintegration.fileexchange.ui.util;

import com.mathworks.jmi.Matlab;
import com.mathworks.jmi.MatlabEvent;
import com.mathworks.jmi.MatlabListener;
import com.mathworks.mwswing.MJMenuItem;
import com.mathworks.mwswing.MJPopupMenu;
import com.mathworks.webintegration.fileexchange.eventbus.engine.MessageBroker;
import com.mathworks.webintegration.fileexchange.eventbus.messages.AppBusyMessage;
import com.mathworks.webintegration.fileexchange.eventbus.messages.ErrorMessage;
import com.mathworks.webintegration.fileexchange.eventbus.messages.SearchByFileId;
import com.mathworks.webintegration.fileexchange.resources.MessageResources;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;

public class FXIMDownloadNavigationMenu extends MJPopupMenu implements FocusListener {

    private static final Logger log = Logger.getLogger(FXIMDownloadNavigationMenu.class.getName());
    /**
     * Null until getInstance runs and again after collapseMenu; isAlive reports on this reference,
     * not on whether the menu is showing.
     */
    private static FXIMDownloadNavigationMenu singletonInstance;
    private MJMenuItem menuItem1;
    private MJMenuItem menuItem2;
    private String downloadedDirectory;
    private String fileId;
    private static final String EXPLORE = "Explore";

    private FXIMDownloadNavigationMenu() {
        setBorder(BorderFactory.createLineBorder(UIConstants.MENU_BORDER_COLOR));
        setName("Download_Menu_Name");
        setBorderPainted(true);
        setVisible(false);
        // Listening on the menu and on both items means focus leaving any of them collapses the
        // menu.
        addFocusListener(this);
        createMenus();
    }

    /**
     * Synchronized so two callers cannot both see a null instance and build two menus; setData
     * runs on every call, so a reused menu never acts on an earlier download.
     */
    public synchronized static FXIMDownloadNavigationMenu getInstance(
            final String downloadedDirectory, final String fileId) {
        if (singletonInstance == null) {
            singletonInstance = new FXIMDownloadNavigationMenu();
        }
        singletonInstance.setData(downloadedDirectory, fileId);
        return singletonInstance;
    }

    public void setData(final String downloadedDirectory, final String fileId) {
        this.downloadedDirectory = downloadedDirectory;
        this.fileId = fileId;
    }

    private void createMenus() {

        menuItem1 = new MJMenuItem(new CDToAction());
        menuItem1.setName("Download_Menu_Item_One");
        menuItem1.setBackground(Color.WHITE);
        menuItem1.addMouseListener(new SetBackgroundListener(menuItem1));
        menuItem1.setFont(FontUtil.MENU);
        menuItem1.addFocusListener(this);
        add(menuItem1);

        menuItem2 = new MJMenuItem(new SearchFileAction());
        menuItem2.setBackground(Color.WHITE);
        menuItem2.setName("Download_Menu_Item_Two");
        menuItem2.addMouseListener(new SetBackgroundListener(menuItem2));
        menuItem2.setFont(FontUtil.MENU);

        menuItem2.addFocusListener(this);
        add(menuItem2);

    }

    private final class CDToAction extends AbstractAction {

        CDToAction() {
            super(MessageResources.DOWNLOAD_COMPLETE_CHANGE_TO_DIRECTORY);
        }

        public void actionPerformed(final ActionEvent e) {
            if (Matlab.isMatlabAvailable()) {
                // Sent before eval so the busy state covers the whole MATLAB call; the callback
                // sends the same object again after calling done() on it.
                final AppBusyMessage msg = new AppBusyMessage();
                MessageBroker.notify(msg);

                final Matlab matlab = new Matlab();
                // single quotes are doubled so the path stays one MATLAB string literal
                final String quotedDirectory = downloadedDirectory == null
                        ? null : downloadedDirectory.replace("'", "''");
                // For a folder named it's under /tmp, the command becomes cd '/tmp/it''s'.
                final String command = "cd '" + quotedDirectory + "'";
                log.fine("calling MATLAB with: " + command);
                // eval returns before MATLAB finishes; the listener runs when the command
                // completes, and only then is the busy message ended and the menu hidden.
                matlab.eval(command, new MatlabListener() {

                    @Override
                    public void matlabEvent(MatlabEvent eventData) {
                        if (eventData.getStatus() == 1082261504) { // the cd command failed
                            // The error text shows the folder as stored, not the quoted form sent
                            // to MATLAB.
                            final Object[] messageArgs = {downloadedDirectory};
                            final String errorMessage = MessageFormat.format(
                                    MessageResources.CD_ERROR, messageArgs);
                            MessageBroker.notify(new ErrorMessage(errorMessage));
                        }
                        msg.done();
                        MessageBroker.notify(msg);
                        resetMenuItemStatus();
                    }
                });
            } else {
                // Without MATLAB nothing runs, and the menu keeps its colours and visibility.
                log.fine("Matlab is not available to execute the request");
            }
        }
    }

    private final class SearchFileAction extends AbstractAction {

        SearchFileAction() {
            super(MessageResources.DOWNLOAD_HISTORY_FIND_FILE);
        }

        @Override
        public void actionPerformed(final ActionEvent e) {
            // The search is passed to the message broker, and the menu is hidden right away
            // without waiting for a result.
            MessageBroker.notify(new SearchByFileId(fileId));
            resetMenuItemStatus();
        }
    }

    /**
     * Only hides the menu; unlike collapseMenu, it keeps the shared instance, so getInstance
     * reuses it.
     */
    private void resetMenuItemStatus() {
        if (menuItem1 != null & menuItem2 != null) {
            menuItem1.setBackground(Color.WHITE);
            menuItem2.setBackground(Color.WHITE);
        }

        setVisible(false);

    }

    private class SetBackgroundListener extends MouseAdapter {

        Component parent;

        SetBackgroundListener(final Component parent) {
            this.parent = parent;
        }

        @Override
        public void mouseEntered(MouseEvent e) {
            // Hover colour; mouseExited sets white again, the same background that createMenus and
            // resetMenuItemStatus use.
            parent.setBackground(Color.GRAY);
        }

        @Override
        public void mouseExited(MouseEvent e) {
            parent.setBackground(Color.WHITE);
        }

    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
        collapseMenu();
    }

    public static boolean isAlive() {
        return singletonInstance != null;
    }

    /**
     * Hides the shared menu and drops the reference to it, so the next getInstance constructs a
     * new menu instead of reusing this one.
     */
    public static void collapseMenu() {
        if (singletonInstance != null) {
            singletonInstance.setVisible(false);
            singletonInstance = null;
        }
    }
}
