/*
 * Stand-in for the host's Swing library class of the same name: the plain Swing JCheckBoxMenuItem.
 */
package com.mathworks.mwswing;

import javax.swing.JCheckBoxMenuItem;

public class MJCheckBoxMenuItem extends JCheckBoxMenuItem {
    public MJCheckBoxMenuItem() {
        super();
    }

    public MJCheckBoxMenuItem(String text) {
        super(text);
    }

    public MJCheckBoxMenuItem(javax.swing.Action action) {
        super(action);
    }
}
