package com.mathworks.webintegration.fileexchange.ui.tagcloud;

import com.mathworks.mwswing.MJPanel;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.Scrollable;

/**
 * A panel that takes the width of the viewport it sits in, so a flow layout wraps its rows
 * instead of growing sideways; it scrolls vertically only.
 */
public class ScrollableFlowPanel extends MJPanel implements Scrollable {

    public Dimension getPreferredScrollableViewportSize() {
        return getPreferredSize();
    }

    public int getScrollableUnitIncrement(final Rectangle visibleRect, final int orientation, final int direction) {
        // A fixed 10 pixels per arrow click or wheel notch.
        return 10;
    }

    public int getScrollableBlockIncrement(final Rectangle visibleRect, final int orientation, final int direction) {
        // A block scroll moves by one visible height.
        return visibleRect.height;
    }

    /**
     * The panel is forced to the viewport's width, so the flow layout wraps instead of growing
     * sideways.
     */
    public boolean getScrollableTracksViewportWidth() {
        return true;
    }

    public boolean getScrollableTracksViewportHeight() {
        // The height is not tracked, so content taller than the viewport scrolls.
        return false;
    }
}
