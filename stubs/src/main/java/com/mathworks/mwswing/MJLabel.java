/* Stand-in for the host's Swing label: a JLabel. Only the members this project calls. */
package com.mathworks.mwswing;

import javax.swing.Icon;
import javax.swing.JLabel;

public class MJLabel extends JLabel {
    public MJLabel() {
    }

    public MJLabel(Icon icon) {
        super(icon);
    }

    public MJLabel(String text) {
        super(text);
    }

    public MJLabel(String text, Icon icon, int horizontalAlignment) {
        super(text, icon, horizontalAlignment);
    }
}
