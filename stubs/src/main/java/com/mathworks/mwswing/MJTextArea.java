/* Stand-in for the host's JTextArea subclass: the plain Swing class. Only the members this project calls. */
package com.mathworks.mwswing;

import javax.swing.JTextArea;

public class MJTextArea extends JTextArea {
    public MJTextArea(int rows, int columns) {
        super(rows, columns);
    }
}
