/*
 * Base Swing panel for search panels: it passes the layout to MJPanel and leaves getSearchButton
 * to subclasses.
 */
package com.mathworks.webintegration.fileexchange.ui.search;

import com.mathworks.mwswing.MJPanel;

import java.awt.LayoutManager;

public abstract class AbstractSearchPanel extends MJPanel implements
        SearchPanel {

    public AbstractSearchPanel(LayoutManager layout) {
        super(layout);
    }
}
