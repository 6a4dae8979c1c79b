/* Stand-in for the sign-in service's reply: the token and the messages. */
package com.mathworks.mlwebservices.loginws;

public class LoginReturn {
    private final String token;
    private final ArrayOfMWMessage messages;

    public LoginReturn(String token, ArrayOfMWMessage messages) {
        this.token = token;
        this.messages = messages;
    }

    public String getToken() {
        return token;
    }

    public ArrayOfMWMessage getMessages() {
        return messages;
    }
}
