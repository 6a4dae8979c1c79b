package com.mathworks.webintegration.fileexchange.ui;

import java.awt.Frame;

import javax.swing.JComponent;

/**
 * The File Exchange window as the host and the panels see it: one component holding the
 * navigation strip and the cards, and the calls that switch between the cards.
 */
public interface FileExchangeDesktopClient {

    JComponent getComponent();

    void showDetailsPanel(AbstractCardPanel detailsPanel);

    void logIn();

    void showUploadsPanel();

    /**
     * Opens the download history over the given frame.
     */
    void showDownloadHistoryFrame(Frame frame);

    /**
     * True only while the search card is the one shown.
     */
    boolean isSearchPanelVisible();

    void showSearchPanel();
}
