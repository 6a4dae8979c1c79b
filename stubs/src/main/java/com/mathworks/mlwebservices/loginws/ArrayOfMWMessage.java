/* Stand-in for the sign-in service's list of messages. */
package com.mathworks.mlwebservices.loginws;

public class ArrayOfMWMessage {
    private final MWMessage[] message;

    public ArrayOfMWMessage(MWMessage[] message) {
        this.message = message;
    }

    public MWMessage[] getMessage() {
        return message;
    }
}
