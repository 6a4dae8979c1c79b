/* Stand-in for the host sign-in service's status: signed in or not, token, account e-mail. Only the members this project calls. */
package com.mathworks.matlab_login;

public class LoginInfo {
    private final boolean fLoggedIn;
    private final String fToken;
    private final String fEmailAddress;

    LoginInfo(boolean loggedIn, String token, String emailAddress) {
        fLoggedIn = loggedIn;
        fToken = token;
        fEmailAddress = emailAddress;
    }

    public boolean getLogInStatus() {
        return fLoggedIn;
    }

    public String getToken() {
        return fToken;
    }

    public String getEmailAddress() {
        return fEmailAddress;
    }
}
