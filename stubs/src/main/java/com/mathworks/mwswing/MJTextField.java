/* Stand-in for the host's JTextField subclass: the plain Swing class. Only the members this project calls. */
package com.mathworks.mwswing;

import javax.swing.JTextField;

public class MJTextField extends JTextField {
    public MJTextField() {
    }

    public MJTextField(int columns) {
        super(columns);
    }
}
