package com.mathworks.webintegration.fileexchange.ui.download;

import com.mathworks.webintegration.fileexchange.eventbus.messages.DownloadCompleted;
import com.mathworks.webintegration.fileexchange.eventbus.messages.DownloadError;
import com.mathworks.webintegration.fileexchange.eventbus.messages.StartIndeterminateProgressBar;
import com.mathworks.webintegration.fileexchange.eventbus.messages.UpdateProgressBar;

import java.awt.Component;

/**
 * The content of the download wizard: it runs one download and is told of its progress, its
 * unzipping, its end or its error by the download manager, from the download's own thread.
 */
public interface DownloadCompletePanel {

    Component getComponent();

    /**
     * These receive methods are called on the download's thread, not the event thread.
     * Implementations must hand any Swing work to the event thread.
     */
    void receive(DownloadError message);

    void receive(UpdateProgressBar message);

    void receive(StartIndeterminateProgressBar message);

    void receive(DownloadCompleted message);
}
