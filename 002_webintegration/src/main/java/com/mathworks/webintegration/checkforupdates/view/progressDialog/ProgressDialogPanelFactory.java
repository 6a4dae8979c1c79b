package com.mathworks.webintegration.checkforupdates.view.progressDialog;

import com.mathworks.mwswing.MJDialog;

/**
 * Creates the progress panel for a dialog.
 */
public final class ProgressDialogPanelFactory {

    /**
     * Every call builds a new panel bound to the given dialog.
     */
    public static ProgressDialogPanel getInstance(MJDialog parent) {
        // Callers get only the interface. Each call returns a new panel.
        return new ProgressDialogPanelImpl(parent);
    }

    private ProgressDialogPanelFactory() { }
}
