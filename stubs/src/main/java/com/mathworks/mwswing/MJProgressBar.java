/*
 * Stand-in for the host's Swing library class of the same name: the plain Swing JProgressBar.
 */
package com.mathworks.mwswing;

import javax.swing.JProgressBar;

public class MJProgressBar extends JProgressBar {
    public MJProgressBar() {
        super();
    }

    public MJProgressBar(int min, int max) {
        super(min, max);
    }
}
