/*
 * Implements FileInfoProvider as a no-op: isApplicable and every can-query return false,
 * getFileInfo returns null, and the open, run and openHelp methods do nothing. A caller that
 * checks applicability or capability before acting therefore never reaches one of the actions.
 */
package com.mathworks.webintegration.fileexchange.ui.explorer;

import com.mathworks.matlab.api.explorer.FileInfo;
import com.mathworks.matlab.api.explorer.FileInfoProvider;
import com.mathworks.matlab.api.explorer.FileWithAttributes;

import java.util.logging.Logger;

/**
 * File info provider that applies to no file and offers no actions.
 */
public class FileExchangeInfoProvider implements FileInfoProvider {

    private static final Logger log = Logger.getLogger(FileExchangeInfoProvider.class.getName());

    public boolean isApplicable(final FileWithAttributes file) {
        return false;
    }

    public FileInfo getFileInfo(final FileWithAttributes file) {
        return null;
    }

    public boolean canOpen(final FileWithAttributes file) {
        return false;
    }

    public void open(final FileWithAttributes file) {

    }

    public void open(final FileWithAttributes file, final Runnable completionHandler) {
    }

    public boolean canRun(final FileWithAttributes file) {
        return false;
    }

    public void run(final FileWithAttributes file) {

    }

    public boolean canOpenHelp(final FileWithAttributes file) {
        return false;
    }

    public void openHelp(final FileWithAttributes file) {

    }
}
