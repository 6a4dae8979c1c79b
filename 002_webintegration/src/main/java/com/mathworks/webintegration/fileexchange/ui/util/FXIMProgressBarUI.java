/*
 * Sets the basic progress bar painting to 6-pixel cells separated by 5-pixel gaps, fixed once in
 * the constructor.
 */
package com.mathworks.webintegration.fileexchange.ui.util;

import javax.swing.plaf.basic.BasicProgressBarUI;

/**
 * FXIMProgressBarUI.  A place to put progress bar modifications.
 */
public class FXIMProgressBarUI extends BasicProgressBarUI {
    private static final int cellLength = 6;
    private static final int cellGap = 5;

    public FXIMProgressBarUI() {
        super();
        setCellLength(cellLength);
        setCellSpacing(cellGap);

    }
}
