package com.mathworks.webintegration.fileexchange.ui;

/**
 * A File Exchange dialog as the panel it holds sees it: the panel can close it.
 */
public interface FXIMDialog {

    /**
     * Closes the dialog that holds the calling panel.
     */
    void closeWindow();
}
