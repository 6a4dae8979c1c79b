/* Stand-in for the host command engine's error. */
package com.mathworks.jmi;

public class MatlabException extends Exception {
    public MatlabException(String message) {
        super(message);
    }
}
