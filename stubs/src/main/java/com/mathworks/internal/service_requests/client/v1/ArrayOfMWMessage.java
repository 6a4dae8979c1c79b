/* Stand-in for the support request service client's list of messages. */
package com.mathworks.internal.service_requests.client.v1;

public class ArrayOfMWMessage {
    private final MWMessage[] fMessages;

    ArrayOfMWMessage(MWMessage... messages) {
        fMessages = messages;
    }

    public MWMessage[] getMessage() {
        return fMessages;
    }
}
