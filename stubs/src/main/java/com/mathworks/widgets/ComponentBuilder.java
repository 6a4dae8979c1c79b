/* Stand-in for the host's widget type that hands out its Swing component. Only the members this project calls. */
package com.mathworks.widgets;

import javax.swing.JComponent;

public interface ComponentBuilder {
    JComponent getComponent();
}
