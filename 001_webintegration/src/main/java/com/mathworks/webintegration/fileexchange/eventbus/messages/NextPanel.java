package com.mathworks.webintegration.fileexchange.eventbus.messages;

import com.mathworks.webintegration.fileexchange.ui.AbstractCardPanel;

/**
 * When published on the event bus by the
 * {@link com.mathworks.webintegration.fileexchange.ui.UploadPanel} when the
 * Next button is pushed. It is expected that the panel provided as a payload
 * of this event will be displayed in its associated panel.
 * <p>
 * The {@link com.mathworks.webintegration.fileexchange.ui.UpdateFilePanel} will
 * subscribe to this message type in order to know what panel should be displayed.
 */
public class NextPanel {
    /**
     * Panel to display in the associated panel when Next is pushed.
     */
    private AbstractCardPanel panel;

    /**
     * Keeps the caller's panel reference; subscribers display exactly this instance.
     */
    public NextPanel(final AbstractCardPanel panel) {
        this.panel = panel;
    }

    public AbstractCardPanel getPanel() {
        return panel;
    }
}
