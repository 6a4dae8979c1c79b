/*
 * Stand-in for the host's Swing library class of the same name: the plain Swing JToggleButton.
 */
package com.mathworks.mwswing;

import javax.swing.JToggleButton;

public class MJToggleButton extends JToggleButton {
    public MJToggleButton() {
        super();
    }

    public MJToggleButton(String text) {
        super(text);
    }

    public MJToggleButton(javax.swing.Icon icon) {
        super(icon);
    }

    public MJToggleButton(javax.swing.Action action) {
        super(action);
    }
}
