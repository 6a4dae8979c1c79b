/*
 * Stand-in for the host desktop's title-bar button: a small close button ("x").
 */
package com.mathworks.mwswing.desk;

import javax.swing.JButton;

public class DTTitleButton extends JButton {
    public DTTitleButton(int kind) {
        super("x");
        setMargin(new java.awt.Insets(0, 2, 0, 2));
        setFocusable(false);
    }

    public void setActive(boolean active) {
        setEnabled(true);
        setFont(getFont().deriveFont(active ? java.awt.Font.BOLD : java.awt.Font.PLAIN));
    }
}
