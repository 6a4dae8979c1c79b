/*
 * Stand-in for the host's file chooser: the plain Swing JFileChooser.
 */
package com.mathworks.mwswing;

import javax.swing.JFileChooser;

public class MJFileChooser extends JFileChooser {
    public MJFileChooser() {
        super();
    }

    public MJFileChooser(String currentDirectoryPath) {
        super(currentDirectoryPath);
    }
}
