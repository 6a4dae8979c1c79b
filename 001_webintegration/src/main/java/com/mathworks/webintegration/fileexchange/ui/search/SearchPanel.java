/*
 * Contract for panels that expose the button that starts a search.
 */
package com.mathworks.webintegration.fileexchange.ui.search;

import javax.swing.JButton;

public interface SearchPanel {
    public JButton getSearchButton();
}
