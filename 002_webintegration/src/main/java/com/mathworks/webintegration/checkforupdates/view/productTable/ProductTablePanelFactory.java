package com.mathworks.webintegration.checkforupdates.view.productTable;

import com.mathworks.mwswing.MJDialog;

/**
 * Creates the product table presenter for a dialog.
 */
public final class ProductTablePanelFactory {

    /**
     * Every call builds a new panel bound to the given dialog.
     */
    public static ProductTablePanel getInstance(MJDialog parent) {
        // Callers get only the interface. Each call returns a new panel.
        return new DefaultProductTablePanel(parent);
    }

    private ProductTablePanelFactory() { }
}
