/*
 * Stand-in for the host widget library's popup menu customizer: adds items to a field's popup menu.
 */
package com.mathworks.widgets;

import javax.swing.JPopupMenu;

public interface PopupMenuCustomizer {
    void customize(JPopupMenu menu);
}
