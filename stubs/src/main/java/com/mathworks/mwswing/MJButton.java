/*
 * Stand-in for the host's Swing button: the plain Swing JButton. Only the members this project calls.
 */
package com.mathworks.mwswing;

import javax.swing.Action;
import javax.swing.JButton;

public class MJButton extends JButton {
    public MJButton() {
        super();
    }

    public MJButton(String text) {
        super(text);
    }

    public MJButton(Action action) {
        super(action);
    }

    public MJButton(javax.swing.Icon icon) {
        super(icon);
    }

    public MJButton(String text, javax.swing.Icon icon) {
        super(text, icon);
    }
}
