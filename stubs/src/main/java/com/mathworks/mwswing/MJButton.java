/*
 * Stand-in for the host's Swing button. Only the members this project calls.
 */
package com.mathworks.mwswing;

import javax.swing.Action;
import javax.swing.JButton;

public class MJButton extends JButton {
    public MJButton() {
    }


    public MJButton(String text) {
        super(text);
    }

    public MJButton(Action action) {
        super(action);
    }
}
