package com.mathworks.webintegration.fileexchange.ui;

/**
 * Hands out the one File Exchange client.
 */
public final class FileExchangeDesktopClientFactory {
    private FileExchangeDesktopClientFactory() {
    }

    public static FileExchangeDesktopClient getInstance() {
        return FileExchangeDesktopClientImpl.getInstance();
    }
}
