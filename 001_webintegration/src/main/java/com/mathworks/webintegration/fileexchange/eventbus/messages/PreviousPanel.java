package com.mathworks.webintegration.fileexchange.eventbus.messages;

/**
 * When published on the event bus by the
 * {@link com.mathworks.webintegration.fileexchange.ui.UploadPanel} when the
 * Back button is pushed. It is expected that listeners should take appropriate
 * action to return to a previous panel in the order provided.
 * <p>
 * The {@link com.mathworks.webintegration.fileexchange.ui.UpdateFilePanel} will
 * subscribe to this message type in order to back up in the deck of cards.
 */
public class PreviousPanel {
}
