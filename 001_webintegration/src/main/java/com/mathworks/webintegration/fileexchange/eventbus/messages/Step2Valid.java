/*
 * Event-bus message with the same shape as Step1Valid: one validity flag.
 */
package com.mathworks.webintegration.fileexchange.eventbus.messages;

public class Step2Valid {
    private boolean valid;

    public Step2Valid(final boolean valid) {
        this.valid = valid;
    }

    public boolean getValue() {
        return this.valid;
    }
}
