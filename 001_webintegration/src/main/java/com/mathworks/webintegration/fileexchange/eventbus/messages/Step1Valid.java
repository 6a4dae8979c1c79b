/*
 * Event-bus message carrying a single validity flag, returned by getValue.
 */
package com.mathworks.webintegration.fileexchange.eventbus.messages;

public class Step1Valid {
    private boolean valid;

    public Step1Valid(final boolean valid) {
        this.valid = valid;
    }

    public boolean getValue() {
        return this.valid;
    }
}
