/*
 * Stand-in for the host's Swing library class of the same name: the plain Swing JScrollPane.
 */
package com.mathworks.mwswing;

import javax.swing.JScrollPane;

public class MJScrollPane extends JScrollPane {
    public MJScrollPane() {
        super();
    }

    public MJScrollPane(java.awt.Component view) {
        super(view);
    }

    public MJScrollPane(int vsbPolicy, int hsbPolicy) {
        super(vsbPolicy, hsbPolicy);
    }

    public MJScrollPane(java.awt.Component view, int vsbPolicy, int hsbPolicy) {
        super(view, vsbPolicy, hsbPolicy);
    }
}
