/*
 * Holds one button that FXIMButtonFactory builds from the given Action, for use as a table cell
 * component.
 */
package com.mathworks.webintegration.fileexchange.ui.search.table;

import com.mathworks.mwswing.MJPanel;
import com.mathworks.webintegration.fileexchange.ui.util.FXIMButtonFactory;

import javax.swing.Action;

public class DownloadButtonPanel extends MJPanel {
    public DownloadButtonPanel(Action theAction) {
        add(FXIMButtonFactory.createFXIMButton(theAction));
    }
}
