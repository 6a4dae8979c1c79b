/*
 * Stand-in for the host command engine's event: the status of a command sent with eval
 * (0 = done, Matlab.EVAL_FAILED = the command failed).
 */
package com.mathworks.jmi;

public class MatlabEvent {
    private final int status;

    public MatlabEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
