/*
 * Stand-in for the host desktop's client event: names the client component.
 */
package com.mathworks.mwswing.desk;

import java.awt.Component;

public class DTClientEvent {
    private final Component client;

    public DTClientEvent(Component client) {
        this.client = client;
    }

    public Component getClient() {
        return client;
    }
}
