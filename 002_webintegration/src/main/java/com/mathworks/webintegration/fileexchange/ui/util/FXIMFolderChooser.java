/*
 * Wraps a directory-only file chooser that opens at the last download folder. When the user
 * approves a folder, it stores the folder's canonical path for getDirectory and records the
 * chosen-folder download selection and that path in DesktopClientProperties. getDirectory holds a
 * value only after showDialog has returned true.
 */
package com.mathworks.webintegration.fileexchange.ui.util;

import com.mathworks.mwswing.MJFileChooser;
import com.mathworks.webintegration.fileexchange.DesktopClientProperties;
import com.mathworks.webintegration.fileexchange.eventbus.engine.MessageBroker;
import com.mathworks.webintegration.fileexchange.eventbus.messages.ErrorMessage;
import com.mathworks.webintegration.fileexchange.resources.MessageResources;

import java.awt.Component;
import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;

public final class FXIMFolderChooser {
    private final MJFileChooser mjFileChooser;
    private String directory;

    public FXIMFolderChooser() {
        mjFileChooser = new MJFileChooser(DesktopClientProperties.getLatestFileDownloadedPath());
        mjFileChooser.setDialogTitle(MessageResources.DETAILS_DOWNLOAD_DOWNLOAD_TO_BROWSE_FOR_FOLDER);
        mjFileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    }

    /**
     * Returns false on cancel or close, and on a failed path lookup after sending the error to the
     * broker; nothing is stored in either case.
     */
    public boolean showDialog(final Component component) {
        final int action = mjFileChooser.showDialog(component, null);
        if (action != JFileChooser.APPROVE_OPTION) {
            return false;
        }
        File directoryFile = mjFileChooser.getSelectedFile();

        try {
            directory = directoryFile.getCanonicalPath();

        } catch (IOException ex) {
            MessageBroker.notify(new ErrorMessage(ex.getMessage()));
            return false;
        }

        // Persist selection.
        DesktopClientProperties.setDownloadSelection(DOWNLOAD_SELECTION.THREE.getSelection());
        // This path becomes the starting folder of the next chooser that is built.
        DesktopClientProperties.setLatestFileDownloadedPath(directory);
        return true;
    }

    public String getDirectory() {
        return directory;
    }
}
