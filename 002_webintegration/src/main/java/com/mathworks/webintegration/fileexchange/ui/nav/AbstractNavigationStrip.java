package com.mathworks.webintegration.fileexchange.ui.nav;

import com.mathworks.mwswing.MJPanel;

import java.awt.BorderLayout;

/**
 * The strip across the top of the File Exchange window; the panel a subclass adds fills it.
 */
public abstract class AbstractNavigationStrip extends MJPanel {

    /**
     * In a BorderLayout a panel added without a constraint goes to CENTER and fills the strip.
     */
    protected AbstractNavigationStrip() {
        super(new BorderLayout());
    }
}
