/*
 * Stand-in for the installer library's native call failure. Only the members this project calls.
 */
package com.mathworks.instutil;

public class JNIException extends Exception {

    public JNIException(String message) {
        super(message);
    }
}
