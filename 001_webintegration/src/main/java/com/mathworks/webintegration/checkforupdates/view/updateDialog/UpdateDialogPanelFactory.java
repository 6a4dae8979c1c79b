/*
 * Creates the dialog panel that reports whether an update is available, returning a new
 * implementation bound to the given dialog on each call.
 */
package com.mathworks.webintegration.checkforupdates.view.updateDialog;

import com.mathworks.mwswing.MJDialog;

import java.util.logging.Logger;

public final class UpdateDialogPanelFactory
{
    private static final Logger log = Logger.getLogger(UpdateDialogPanelFactory.class.getName());

    public static UpdateDialogPanel getInstance(MJDialog parent)
    {
        return new UpdateDialogPanelImpl(parent);
    }
}
