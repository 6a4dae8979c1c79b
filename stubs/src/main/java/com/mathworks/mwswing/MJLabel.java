/*
 * Stand-in for the host's Swing library class of the same name: the plain Swing JLabel.
 */
package com.mathworks.mwswing;

import javax.swing.Icon;
import javax.swing.JLabel;

public class MJLabel extends JLabel {
    public MJLabel() {
        super();
    }

    public MJLabel(String text) {
        super(text);
    }

    public MJLabel(Icon icon) {
        super(icon);
    }

    public MJLabel(String text, int horizontalAlignment) {
        super(text, horizontalAlignment);
    }

    public MJLabel(String text, Icon icon, int horizontalAlignment) {
        super(text, icon, horizontalAlignment);
    }

    public MJLabel(Icon icon, int horizontalAlignment) {
        super(icon, horizontalAlignment);
    }
}
