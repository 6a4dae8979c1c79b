package com.mathworks.webintegration.checkforupdates.view.util;

import com.mathworks.mwswing.MJDialog;

import java.awt.Cursor;

import javax.swing.JDialog;

/**
 * Swing helpers shared by the Check for Updates dialogs.
 */
public final class CheckForUpdatesSwingUtilities {

    /**
     * Removes every component from the dialog, so the next panel can take its place.
     */
    public static void clearDialog(MJDialog dialog) {
        dialog.getContentPane().removeAll();
        // Lays out the emptied content pane again after the components are removed.
        dialog.getContentPane().validate();
    }

    /**
     * Shows the wait cursor over the dialog, or the default cursor again.
     */
    public static void setWaitCursor(JDialog dialog, boolean wait) {
        // A null dialog is ignored.
        if (dialog != null) {
            dialog.setCursor(Cursor.getPredefinedCursor(wait ? Cursor.WAIT_CURSOR : Cursor.DEFAULT_CURSOR));
        }
    }

    private CheckForUpdatesSwingUtilities() { }
}
