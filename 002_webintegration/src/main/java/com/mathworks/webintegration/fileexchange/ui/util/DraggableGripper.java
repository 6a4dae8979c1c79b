/*
 * Lets the user tear off the TearOffAble parent passed in. The first press or drag calls
 * makeFloating, and the release that ends it calls floatingComplete. fDragInProgress makes each
 * gesture float the parent once and pairs it with a single completion.
 */
package com.mathworks.webintegration.fileexchange.ui.util;

import com.jidesoft.swing.Gripper;
import com.mathworks.mde.functionbrowser.TearOffAble;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.SwingConstants;

/**
 * A simple gripper class that lets <code>TearOffAble</code> classes be torn
 * off as soon as a drag has happened.
 *
 */
public class DraggableGripper extends Gripper {
    /**
     * True from the first press or drag until release; it guards against repeated makeFloating
     * calls.
     */
    private boolean fDragInProgress = false;

    /**
     * Create a gripper
     * @param parent the component to make floating when dragged
     */
    public DraggableGripper(final TearOffAble parent) {
        setOrientation(SwingConstants.VERTICAL);
        setRolloverEnabled(true);
        addMouseMotionListener(
            new MouseMotionAdapter() {
                public void mouseDragged(final MouseEvent e) {
                    // Usually already true from mousePressed; this covers a drag that arrives
                    // while the flag is clear.
                    if (!fDragInProgress) {
                        parent.makeFloating();
                        fDragInProgress = true;
                    }
                }

                @Override
                public void mouseMoved(final MouseEvent e) {
                }
            }
        );
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseReleased(MouseEvent event) {
                if (fDragInProgress) {
                    parent.floatingComplete();
                }
                // Cleared after every release so the next press starts a new tear-off.
                fDragInProgress = false;
            }

            @Override
            public void mouseExited(MouseEvent event) {
            }

            @Override
            public void mousePressed(MouseEvent event) {
                if (! fDragInProgress) {
                    parent.makeFloating();
                    fDragInProgress = true;
                }
            }
        });
    }
}
