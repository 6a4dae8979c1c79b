/*
 * Stand-in for the host's Swing helpers: runs a task on the event thread.
 */
package com.mathworks.mwswing;

import javax.swing.SwingUtilities;

public final class MJUtilities {
    private MJUtilities() {
    }

    public static void runOnEventDispatchThread(Runnable r) {
        if (SwingUtilities.isEventDispatchThread()) {
            r.run();
        } else {
            SwingUtilities.invokeLater(r);
        }
    }
}
