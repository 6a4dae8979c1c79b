/*
 * Stand-in for the host's Swing library class of the same name: the plain Swing JTextField.
 */
package com.mathworks.mwswing;

import javax.swing.JTextField;

public class MJTextField extends JTextField {
    public MJTextField() {
        super();
    }

    public MJTextField(String text) {
        super(text);
    }

    public MJTextField(int columns) {
        super(columns);
    }
}
