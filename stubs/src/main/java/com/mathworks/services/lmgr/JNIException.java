/*
 * Stand-in for the host licence manager's native call failure.
 */
package com.mathworks.services.lmgr;

public class JNIException extends Exception {

    public JNIException(String message) {
        super(message);
    }
}
