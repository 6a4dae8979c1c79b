package com.mathworks.webintegration.fileexchange.ui.download;

import com.mathworks.mwswing.MJLabel;
import com.mathworks.webintegration.fileexchange.ui.FXIMDialog;

/**
 * Creates the panel of a download wizard; the panel starts the download at once.
 */
public final class DownloadCompletePanelFactory {

    private DownloadCompletePanelFactory() {
    }

    /**
     * @param dialog     the wizard that holds the panel, closed by its Close and Cancel buttons
     * @param imageLabel the submission's thumbnail
     * @param title      the submission's title
     * @param folder     the folder to download into
     * @param id         the submission's id
     */
    public static DownloadCompletePanel getDownloadCompletePanel(final FXIMDialog dialog, final MJLabel imageLabel,
                                                                 final String title, final String folder,
                                                                 final String id) {
        final DownloadCompletePanelImpl panel = new DownloadCompletePanelImpl(dialog, imageLabel, title, folder, id);
        // The download starts before the caller adds the panel to the dialog. The manager may call
        // receive right away, and the panel's Swing changes are queued with invokeLater.
        panel.start();
        return panel;
    }
}
