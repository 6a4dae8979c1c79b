package com.mathworks.webintegration.fileexchange.ui;

import com.mathworks.mwswing.MJPanel;

import java.awt.LayoutManager;

/**
 * A card of the File Exchange window: search, details, upload or login.
 */
public abstract class AbstractCardPanel extends MJPanel {

    protected AbstractCardPanel() {
        super();
    }

    /**
     * Hands the layout to the panel; the no-argument form keeps the panel's default layout.
     */
    protected AbstractCardPanel(final LayoutManager layout) {
        super(layout);
    }
}
