/* Stand-in for the host's dialog class: a plain Swing dialog. Only the members this project calls. */
package com.mathworks.mwswing;

import java.awt.Frame;
import javax.swing.JDialog;

public class MJDialog extends JDialog {
    public MJDialog(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
    }
}
