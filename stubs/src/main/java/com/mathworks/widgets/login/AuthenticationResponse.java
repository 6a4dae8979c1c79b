/* Stand-in for the host's sign-in answer: the session token and the account name. Only the members this project calls. */
package com.mathworks.widgets.login;

public class AuthenticationResponse {
    private final String fToken;
    private final String fMwaUserName;

    public AuthenticationResponse(String token, String userName) {
        fToken = token;
        fMwaUserName = userName;
    }

    public String getToken() {
        return fToken;
    }

    public String getMwaUserName() {
        return fMwaUserName;
    }
}
