/*
 * Stand-in for the host widget library's closeable message bar: a panel that holds the bar.
 */
package com.mathworks.widgets;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class CloseableMessageBar {
    private final JPanel bar = new JPanel();

    public JComponent getBar() {
        return bar;
    }
}
