/* Stand-in for the support request service client's common answer: result 0 or failure messages. */
package com.mathworks.internal.service_requests.client.v1;

public class ResponseType {
    private final int fResult;
    private final ArrayOfMWMessage fMessages;

    ResponseType(int result, ArrayOfMWMessage messages) {
        fResult = result;
        fMessages = messages;
    }

    public int getResult() {
        return fResult;
    }

    public ArrayOfMWMessage getMessages() {
        return fMessages;
    }
}
