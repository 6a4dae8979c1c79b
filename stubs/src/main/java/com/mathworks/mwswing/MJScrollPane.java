/* Stand-in for the host's scroll pane class: a plain Swing scroll pane. Only the members this project calls. */
package com.mathworks.mwswing;

import java.awt.Component;
import javax.swing.JScrollPane;

public class MJScrollPane extends JScrollPane {
    public MJScrollPane() {
    }

    public MJScrollPane(int vsbPolicy, int hsbPolicy) {
        super(vsbPolicy, hsbPolicy);
    }

    public MJScrollPane(Component view) {
        super(view);
    }

    public MJScrollPane(Component view, int vsbPolicy, int hsbPolicy) {
        super(view, vsbPolicy, hsbPolicy);
    }
}
