/* Stand-in for the host's Swing split pane. */
package com.mathworks.mwswing;

import java.awt.Component;
import javax.swing.JSplitPane;

public class MJSplitPane extends JSplitPane {
    public MJSplitPane(int orientation, Component left, Component right) {
        super(orientation, left, right);
    }
}
