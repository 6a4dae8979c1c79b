/*
 * Event-bus message wrapping one TagBundle, held in a final field and returned unchanged.
 */
package com.mathworks.webintegration.fileexchange.eventbus.messages;

import com.mathworks.webintegration.fileexchange.detail.TagBundle;

import java.util.logging.Logger;

public class TagRequestMessage {
    private static final Logger log = Logger.getLogger(
            TagRequestMessage.class.getName());
    private final TagBundle bundle;

    public TagRequestMessage(final TagBundle bundle) {
        // Stores the reference only; the bundle itself is not copied.
        this.bundle = bundle;
    }

    public TagBundle getBundle() {
        return bundle;
    }
}
