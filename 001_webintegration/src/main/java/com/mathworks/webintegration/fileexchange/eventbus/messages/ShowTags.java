/*
 * Event-bus message carrying one boolean flag, read back through getValue.
 */
package com.mathworks.webintegration.fileexchange.eventbus.messages;

public class ShowTags {
    private boolean value;

    public ShowTags(final boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }
}
