/*
 * Stand-in for the host desktop's client listener adapter: empty handlers.
 */
package com.mathworks.mwswing.desk;

public class DTClientAdapter implements DTClientListener {
    public void clientActivated(DTClientEvent event) {
    }
}
