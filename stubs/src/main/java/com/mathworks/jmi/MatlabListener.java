/*
 * Stand-in for the host command engine's listener: told when a command sent with eval ends.
 */
package com.mathworks.jmi;

public interface MatlabListener {
    void matlabEvent(MatlabEvent event);
}
