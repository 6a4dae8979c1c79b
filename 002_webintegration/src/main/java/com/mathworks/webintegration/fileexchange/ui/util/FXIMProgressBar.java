/*
 * Builds a transparent progress bar with a caller-supplied UI and colour that always reports a
 * preferred size of 100 by 15 pixels.
 */
package com.mathworks.webintegration.fileexchange.ui.util;

import com.mathworks.mwswing.MJProgressBar;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.plaf.ProgressBarUI;

public class FXIMProgressBar extends MJProgressBar {
    private final Dimension defaultDimension = new Dimension(100, 15);
    private final static int radius = 1;
    private final static Color borderColor = Color.GRAY;

    public FXIMProgressBar(final ProgressBarUI ui, final Color foreColor) {
        setUI(ui);
        setForeground(foreColor);
        setOpaque(false);
        setName(FXIMProgressBar.class.getName());
    }


    @Override
    public void setPreferredSize(final Dimension bounds) {
        super.setPreferredSize(bounds);
    }

    @Override
    public Dimension getPreferredSize() {
        // A fresh copy per call keeps callers from altering the default. A size given to
        // setPreferredSize is stored by the superclass but is never read here.
        final Dimension preferredSize = new Dimension(defaultDimension);
        return preferredSize;
    }
}
