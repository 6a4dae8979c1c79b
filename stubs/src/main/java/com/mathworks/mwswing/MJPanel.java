/*
 * Stand-in for the host's Swing library class of the same name: the plain Swing JPanel.
 */
package com.mathworks.mwswing;

import javax.swing.JPanel;

public class MJPanel extends JPanel {
    public MJPanel() {
        super();
    }

    public MJPanel(java.awt.LayoutManager layout) {
        super(layout);
    }
}
