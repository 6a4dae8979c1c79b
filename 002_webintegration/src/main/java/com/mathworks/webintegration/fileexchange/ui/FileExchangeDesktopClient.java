package com.mathworks.webintegration.fileexchange.ui;

/**
 * The File Exchange client window.
 */
public interface FileExchangeDesktopClient {
    boolean isSearchPanelVisible();

    void showSearchPanel();
}
