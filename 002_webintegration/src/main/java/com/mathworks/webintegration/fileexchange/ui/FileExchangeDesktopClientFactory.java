/*
 * Hands callers the single shared window from FileExchangeDesktopClientImpl.getInstance, which
 * builds it on first call.
 */
package com.mathworks.webintegration.fileexchange.ui;

/**
 * Hands out the File Exchange window.
 */
public final class FileExchangeDesktopClientFactory {

    private FileExchangeDesktopClientFactory() {
    }

    public static FileExchangeDesktopClient getInstance() {
        return FileExchangeDesktopClientImpl.getInstance();
    }
}
