/* Stand-in for the host's Swing combo box. */
package com.mathworks.mwswing;

import javax.swing.JComboBox;

public class MJComboBox extends JComboBox<Object> {
    public MJComboBox() {
    }

    public MJComboBox(Object[] items) {
        super(items);
    }
}
