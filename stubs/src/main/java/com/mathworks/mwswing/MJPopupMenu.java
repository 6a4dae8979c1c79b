/*
 * Stand-in for the host's Swing library class of the same name: the plain Swing JPopupMenu.
 */
package com.mathworks.mwswing;

import javax.swing.JPopupMenu;

public class MJPopupMenu extends JPopupMenu {
    public MJPopupMenu() {
        super();
    }
}
