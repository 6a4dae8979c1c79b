/*
 * Stand-in for the host's Swing library class of the same name: the plain Swing JTextPane.
 */
package com.mathworks.mwswing;

import javax.swing.JTextPane;

public class MJTextPane extends JTextPane {
    public MJTextPane() {
        super();
    }
}
