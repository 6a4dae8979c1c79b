/*
 * Event-bus message carrying a Dimension size.
 */
package com.mathworks.webintegration.fileexchange.eventbus.messages;

import java.awt.Dimension;
import java.util.logging.Logger;

public final class ComponentResizedMessage {
    private static final Logger log = Logger.getLogger(
            ComponentResizedMessage.class.getName());
    private final Dimension dimension;

    public ComponentResizedMessage(final Dimension dimension) {
        // Dimension is mutable and stored uncopied, so a caller that changes it later alters what
        // receivers read.
        this.dimension = dimension;
    }

    public Dimension getDimension() {
        return dimension;
    }
}
