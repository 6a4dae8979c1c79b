package com.mathworks.webintegration.fileexchange.ui;

import com.mathworks.webintegration.fileexchange.DesktopClientProperties;
import com.mathworks.webintegration.fileexchange.MathWorksFileExchangeRepository;

/**
 * The File Exchange client: it creates the repository that serves the window's messages, logged
 * in with the saved login token, and keeps which card is shown.
 */
public final class FileExchangeDesktopClientImpl implements FileExchangeDesktopClient {
    private static FileExchangeDesktopClientImpl instance;

    private final MathWorksFileExchangeRepository repository;
    private volatile boolean searchPanelVisible;

    private FileExchangeDesktopClientImpl() {
        repository = new MathWorksFileExchangeRepository(DesktopClientProperties.getLoginToken());
    }

    public static synchronized FileExchangeDesktopClientImpl getInstance() {
        if (instance == null) {
            instance = new FileExchangeDesktopClientImpl();
        }
        return instance;
    }

    public boolean isSearchPanelVisible() {
        return searchPanelVisible;
    }

    public void showSearchPanel() {
        searchPanelVisible = true;
    }
}
