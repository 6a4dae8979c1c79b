/*
 * Stand-in for the host desktop's client listener: told when a desktop client is activated.
 */
package com.mathworks.mwswing.desk;

public interface DTClientListener {
    void clientActivated(DTClientEvent event);
}
