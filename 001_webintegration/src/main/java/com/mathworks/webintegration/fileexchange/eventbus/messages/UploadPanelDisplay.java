package com.mathworks.webintegration.fileexchange.eventbus.messages;

import java.util.logging.Logger;

/**
 * A message related to displaying the UploadPanel.
 *
 */
public final class UploadPanelDisplay {
    /**
     * Carries no data; subscribers react to the type alone.
     */
    private static final Logger log = Logger.getLogger(
            UploadPanelDisplay.class.getName());
}
