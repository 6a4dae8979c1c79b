/* Stand-in for the host's preference-change event: the key that changed. */
package com.mathworks.services;

public class PrefEvent {
    private final String prefKey;

    public PrefEvent(String prefKey) {
        this.prefKey = prefKey;
    }

    public String getPrefKey() {
        return prefKey;
    }
}
