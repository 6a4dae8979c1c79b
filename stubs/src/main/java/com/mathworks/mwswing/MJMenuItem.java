/*
 * Stand-in for the host's Swing library class of the same name: the plain Swing JMenuItem.
 */
package com.mathworks.mwswing;

import javax.swing.JMenuItem;

public class MJMenuItem extends JMenuItem {
    public MJMenuItem() {
        super();
    }

    public MJMenuItem(String text) {
        super(text);
    }

    public MJMenuItem(javax.swing.Action action) {
        super(action);
    }
}
