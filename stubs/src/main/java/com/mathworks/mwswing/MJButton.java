/*
 * Stand-in for the host's Swing library class of the same name: the plain Swing JButton.
 */
package com.mathworks.mwswing;

import javax.swing.JButton;

public class MJButton extends JButton {
    public MJButton() {
        super();
    }

    public MJButton(String text) {
        super(text);
    }

    public MJButton(javax.swing.Action action) {
        super(action);
    }

    public MJButton(javax.swing.Icon icon) {
        super(icon);
    }

    public MJButton(String text, javax.swing.Icon icon) {
        super(text, icon);
    }
}
