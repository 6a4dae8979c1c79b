/*
 * Builds a borderless navigation button that starts disabled and shows a raised bevel only while
 * the pointer is over it.
 */
package com.mathworks.webintegration.fileexchange.ui.util;

import com.mathworks.mwswing.MJButton;

import java.awt.Insets;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

public class FXIMPrevNextButton extends MJButton{
    public FXIMPrevNextButton (final Action action) {
        setAction(action);
        setEnabled(false);
        setContentAreaFilled(false);
        setMargin(new Insets(0, 0, 0, 0));
        setFocusPainted(false);
        setModel(new FXIMButtonModel(this));

        setRolloverEnabled(true);
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public Border getBorder() {
        // A new bevel is returned while the model reports rollover, which setRolloverEnabled lets
        // it track; otherwise the border is null and none is painted.
        if (getModel().isRollover()) {
            return BorderFactory.createBevelBorder (BevelBorder.RAISED);
        } else {
            return null;
        }
    }


}
