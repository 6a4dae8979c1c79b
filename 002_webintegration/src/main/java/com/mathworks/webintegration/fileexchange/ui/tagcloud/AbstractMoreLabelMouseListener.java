package com.mathworks.webintegration.fileexchange.ui.tagcloud;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.logging.Logger;

/**
 * Subclasses supply only the click action; this class switches the cursor to a hand while over the
 * source component. Every source must be a Component, or the casts throw.
 */
public abstract class AbstractMoreLabelMouseListener implements MouseListener {

    private static final Logger log = Logger.getLogger(AbstractMoreLabelMouseListener.class.getName());

    // press and release are not relevant here
    @Override
    public void mousePressed(final MouseEvent e) { }

    @Override
    public void mouseReleased(final MouseEvent e) { }

    // decide when to show the hand-point-cursor
    @Override
    public void mouseEntered(final MouseEvent e) {
        // show the hand-point
        ((Component) e.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    @Override
    public void mouseExited(final MouseEvent e) {
        // return to normal cursor
        ((Component) e.getSource()).setCursor(Cursor.getDefaultCursor());
    }

    @Override
    public abstract void mouseClicked(MouseEvent event);
}
