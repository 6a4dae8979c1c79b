package com.mathworks.webintegration.checkforupdates.view.util;

import com.mathworks.mwswing.MJOptionPane;

/**
 * Option panes beyond those MJOptionPane offers.
 */
public final class MJOptionPanelAugments {

    /**
     * @param maxCharactersPerLine the longest message line before it wraps
     * @return an option pane whose message wraps at that many characters
     */
    public static MJOptionPane getNarrowOptionPane(final int maxCharactersPerLine) {
        // An anonymous subclass, because the pane reads its line width through this overridable
        // method.
        return new MJOptionPane() {
            @Override
            public int getMaxCharactersPerLineCount() {
                return maxCharactersPerLine;
            }
        };
    }

    private MJOptionPanelAugments() { }
}
