/*
 * Stand-in for the host's Swing panel. Only the members this project calls.
 */
package com.mathworks.mwswing;

import java.awt.LayoutManager;
import javax.swing.JPanel;

public class MJPanel extends JPanel {

    public MJPanel() {
    }

    public MJPanel(LayoutManager layout) {
        super(layout);
    }
}
