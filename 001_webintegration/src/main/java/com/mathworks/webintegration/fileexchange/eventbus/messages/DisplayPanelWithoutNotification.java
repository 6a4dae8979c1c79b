package com.mathworks.webintegration.fileexchange.eventbus.messages;

import com.mathworks.webintegration.fileexchange.ui.AbstractCardPanel;

/**
 * A message to be fired to the default event bus when in the Upload panel we
 * have selected to proceed forward past the initial panel. Carries with it the
 * panel to load into the next step location.
 *
 */
public class DisplayPanelWithoutNotification {
    /**
     * Panel that the subscriber should show in the next step location.
     */
    private AbstractCardPanel panel;

    /**
     * Keeps the caller's panel reference; no copy or null check is made.
     */
    public DisplayPanelWithoutNotification(final AbstractCardPanel panel) {
        this.panel = panel;
    }

    public AbstractCardPanel getPanel() {
        return panel;
    }
}
