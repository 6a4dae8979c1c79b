/*
 * Stand-in for the host's Swing library class of the same name: the plain Swing JOptionPane.
 */
package com.mathworks.mwswing;

import javax.swing.JOptionPane;

public class MJOptionPane extends JOptionPane {
    public MJOptionPane(Object message, int messageType) {
        super(message, messageType);
    }
}
