/*
 * Wraps a button built from the given download action in a panel, with a tooltip naming the target
 * folder.
 */
package com.mathworks.webintegration.fileexchange.ui.search.table;

import com.mathworks.mwswing.MJPanel;
import com.mathworks.webintegration.fileexchange.resources.MessageResources;
import com.mathworks.webintegration.fileexchange.ui.util.FXIMButtonFactory;

import java.text.MessageFormat;

import javax.swing.Action;
import javax.swing.JComponent;

class DownloadButtonPanel extends MJPanel {
    DownloadButtonPanel(Action downloadAction, String folderName) {
        JComponent button = FXIMButtonFactory.createFXIMButton(downloadAction);
        Object[] args = {folderName};
        // MessageFormat fills the pattern's placeholder {0} with folderName.
        button.setToolTipText(MessageFormat.format(MessageResources.DOWNLOAD_TABLE_ICON_TOOLTIP, args));

        add(button);
    }
}
