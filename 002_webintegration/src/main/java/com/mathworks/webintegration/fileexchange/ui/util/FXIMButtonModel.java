package com.mathworks.webintegration.fileexchange.ui.util;

import javax.swing.AbstractButton;
import javax.swing.DefaultButtonModel;

/**
 * Button model that repaints its button when the rollover changes, so a border drawn only while
 * hovered comes and goes with the pointer.
 */
public class FXIMButtonModel extends DefaultButtonModel {

    /**
     * The model repaints exactly this button, so each button needs its own model.
     */
    private final AbstractButton button;

    public FXIMButtonModel(final AbstractButton button) {
        this.button = button;
    }

    @Override
    public void setRollover(final boolean rollover) {
        super.setRollover(rollover);
        // Repaints on every call, including when the rollover value did not change.
        button.repaint();
    }
}
