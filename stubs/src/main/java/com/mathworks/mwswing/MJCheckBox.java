/*
 * Stand-in for the host's Swing library class of the same name: the plain Swing JCheckBox.
 */
package com.mathworks.mwswing;

import javax.swing.JCheckBox;

public class MJCheckBox extends JCheckBox {
    public MJCheckBox() {
        super();
    }

    public MJCheckBox(String text) {
        super(text);
    }

    public MJCheckBox(String text, boolean selected) {
        super(text, selected);
    }
}
