/*
 * Shows a popup of three check-box choices for where a File Exchange download is saved: a default
 * user directory, MATLAB's current directory, or a folder picked in a chooser. One shared instance
 * is built on the first request, so the items are built and the stored selection is read only
 * once. Later requests only replace the static id, title and image URL, which every action reads
 * when it fires. Once an action has a folder, it opens the download dialog, clears the
 * download-button highlight through the message broker, and moves the check mark to its own item
 * through toggleSelection.
 */
package com.mathworks.webintegration.fileexchange.ui.util;

import com.mathworks.jmi.MatlabPath;
import com.mathworks.mwswing.MJCheckBoxMenuItem;
import com.mathworks.webintegration.fileexchange.DesktopClientProperties;
import com.mathworks.webintegration.fileexchange.LocalFileSystemRepository;
import com.mathworks.webintegration.fileexchange.eventbus.engine.MessageBroker;
import com.mathworks.webintegration.fileexchange.eventbus.messages.ErrorMessage;
import com.mathworks.webintegration.fileexchange.eventbus.messages.HighlightDownloadButton;
import com.mathworks.webintegration.fileexchange.resources.MessageResources;
import com.mathworks.webintegration.fileexchange.ui.Util;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * The menu displayed on mouse hovering over a Download button.
 */
public class FXIMDownloadMenu extends JPopupMenu {

    private static final Logger log = Logger.getLogger(FXIMDownloadMenu.class.getName());
    private static FXIMDownloadMenu singletonInstance;
    /**
     * These are static so getInstance can change the item being downloaded without rebuilding the
     * menu; the inner actions read them at click time, so they use the values from the latest
     * getInstance call.
     */
    private static String id;
    private static String title;
    private static String imageUrl;
    private MJCheckBoxMenuItem menuItem1;
    private MJCheckBoxMenuItem menuItem2;
    private MJCheckBoxMenuItem menuItem3;
    /**
     * Saved by HighlightListener on mouse entry and written back on exit or when an action runs;
     * all three items share it, so it holds the colour of whichever item was entered last.
     */
    private Color defaultBackground;

    public static FXIMDownloadMenu getInstance(final String id, final String title,
            final String imageUrl) {
        if (singletonInstance == null) {
            singletonInstance = new FXIMDownloadMenu(id, title, imageUrl);
        } else { // update fields
            FXIMDownloadMenu.id = id;
            FXIMDownloadMenu.title = title;
            FXIMDownloadMenu.imageUrl = imageUrl;
        }

        return singletonInstance;
    }

    private FXIMDownloadMenu(final String id, final String title, final String imageUrl) {
        FXIMDownloadMenu.id = id;
        FXIMDownloadMenu.title = title;
        FXIMDownloadMenu.imageUrl = imageUrl;

        // set the default and display the one as per Web Options
        final int selection = DesktopClientProperties.getDownloadSelection();

        // Maps the stored selection to one checked item: 1 checks the default-folder item, 2 the
        // current-folder item and 3 the chosen-folder item; any other value leaves all three
        // unchecked.
        switch (selection) {
        case 1:
            createMenuItems(true, false, false);
            break;
        case 2:
            createMenuItems(false, true, false);
            break;
        case 3:
            createMenuItems(false, false, true);
            break;
        default:
            createMenuItems(false, false, false);
        }
    }

    /**
     * The third flag checks the chosen-folder item, not the default one. Items are added as
     * default, separator, current, chosen, so the separator sets the default folder apart from the
     * other two.
     */
    private void createMenuItems(final boolean isDefaultFolder, final boolean isCurrentFolder,
            final boolean defaultFolderSelection) {
        // Check box menu to be displayed on mouse hovering over the download button
        menuItem1 = new MJCheckBoxMenuItem(new DefaultLocationAction(
                MessageResources.DETAILS_DOWNLOAD_DEFAULT_FOLDER));

        menuItem1.setVisible(true);
        if (isDefaultFolder) {
            menuItem1.setSelected(true);
        }
        menuItem1.addMouseListener(new HighlightListener());
        add(menuItem1);
        addSeparator();

        menuItem2 = new MJCheckBoxMenuItem(new CurrentLocationAction(
                MessageResources.DETAILS_DOWNLOAD_CURRENT_FOLDER));
        if (isCurrentFolder) {
            menuItem2.setSelected(true);
        }
        menuItem2.setVisible(true);
        menuItem2.addMouseListener(new HighlightListener());
        add(menuItem2);

        menuItem3 = new MJCheckBoxMenuItem(new PreferredLocationAction(
                MessageResources.DETAILS_DOWNLOAD_DOWNLOAD_TO));
        menuItem3.setVisible(true);
        if (defaultFolderSelection) {
            menuItem3.setSelected(true);
        }
        menuItem3.addMouseListener(new HighlightListener());
        add(menuItem3);

        revalidate();
        repaint();
    }

    /**
     * Sets each item's check from its own flag, so exactly one item is checked when exactly one
     * flag is true.
     */
    private void toggleSelection(final boolean isDefaultFolder, final boolean isCurrentFolder,
            final boolean isPreferredFolder) {
        if (isDefaultFolder) {
            menuItem1.setSelected(true);
        } else {
            menuItem1.setSelected(false);
        }

        if (isCurrentFolder) {
            menuItem2.setSelected(true);
        } else {
            menuItem2.setSelected(false);
        }

        if (isPreferredFolder) {
            menuItem3.setSelected(true);
        } else {
            menuItem3.setSelected(false);
        }
        revalidate();
        repaint();
    }

    private class DefaultLocationAction extends AbstractAction {

        DefaultLocationAction(final String text) {
            super(text);
        }

        public void actionPerformed(final ActionEvent e) {
            final Frame fximFrame = Util.getFXIMFrame();

            // A check-box item flips its own check when clicked; clearing it here and calling
            // toggleSelection afterwards leaves the check set by the action rather than by the
            // click, and restoring the saved background removes the hover colour.
            final JMenuItem menuItem = (JMenuItem) e.getSource();
            menuItem.setBackground(defaultBackground);
            menuItem.setSelected(false);

            Util.showDownloadDialog(id, fximFrame, title,
                    LocalFileSystemRepository.determineUserDirectoryPath(), imageUrl);
            MessageBroker.notify(new HighlightDownloadButton(false));
            // Stores the default-folder choice in DesktopClientProperties, which the constructor
            // reads to pick the checked item when the menu is first built.
            DesktopClientProperties.setDownloadSelection(DOWNLOAD_SELECTION.ONE.getSelection());
            toggleSelection(true, false, false);
        }
    }

    private class CurrentLocationAction extends AbstractAction {

        CurrentLocationAction(final String text) {
            super(text);
        }

        public void actionPerformed(final ActionEvent e) {
            final Frame fximFrame = Util.getFXIMFrame();
            String currentFolder;
            try {

                final JMenuItem menuItem = (JMenuItem) e.getSource();
                menuItem.setBackground(defaultBackground);
                menuItem.setSelected(false);

                // If the canonical path lookup throws, the broker gets an error message and the
                // dialog, stored selection and check marks are left alone, though this item was
                // already unchecked above.
                currentFolder = MatlabPath.getCurrentDirectory().getCanonicalPath();

                Util.showDownloadDialog(id, fximFrame, title, currentFolder, imageUrl);
                MessageBroker.notify(new HighlightDownloadButton(false));
                DesktopClientProperties.setDownloadSelection(DOWNLOAD_SELECTION.TWO.getSelection());
                toggleSelection(false, true, false);
            } catch (IOException ex) {
                MessageBroker.notify(new ErrorMessage(ex.getMessage()));
            }
        }
    }

    private class PreferredLocationAction extends AbstractAction {

        PreferredLocationAction(final String text) {
            super(text);
        }

        public void actionPerformed(final ActionEvent e) {
            final Frame fximFrame = Util.getFXIMFrame();
            final JMenuItem menuItem = (JMenuItem) e.getSource();
            menuItem.setBackground(defaultBackground);
            menuItem.setSelected(false);

            final FXIMFolderChooser folderChooser = new FXIMFolderChooser();
            final boolean folderSelected = folderChooser.showDialog(fximFrame); // blocks until the
                                                                                // dialog is closed.

            if (!folderSelected) {
                // A cancelled chooser, or a failed path lookup inside it, ends here with this item
                // unchecked and the others as they were.
                return;
            }
            // There is no setDownloadSelection call here because FXIMFolderChooser.showDialog
            // already stored the chosen-folder selection and the folder before returning true.
            final String preferredFolder = folderChooser.getDirectory();
            MessageBroker.notify(new HighlightDownloadButton(false));
            // Unlike the other two actions, this one moves the check mark before the download
            // dialog opens.
            toggleSelection(false, false, true);
            Util.showDownloadDialog(id, fximFrame, title, preferredFolder, imageUrl);

        }
    }

    private class HighlightListener implements MouseListener {

        public void mouseClicked(final MouseEvent e) {
        }

        public void mousePressed(final MouseEvent e) {
        }

        public void mouseReleased(final MouseEvent e) {
        }

        public void mouseEntered(final MouseEvent e) {
            final JMenuItem menuItem = (JMenuItem) e.getSource();

            defaultBackground = menuItem.getBackground();
            menuItem.setBackground(UIConstants.LOGIN_HEADER_BACKGROUND_START_COLOR);

        }

        public void mouseExited(final MouseEvent e) {
            final JMenuItem menuItem = (JMenuItem) e.getSource();
            menuItem.setBackground(defaultBackground);
        }
    }

    /**
     * Hides the shared menu only if it exists and is showing; the instance is kept, so the next
     * getInstance reuses it.
     */
    public static void collapseMenu() {
        if (singletonInstance != null && singletonInstance.isVisible()) {
            singletonInstance.setVisible(false);

        }
    }

}
