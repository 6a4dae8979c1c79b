package com.mathworks.webintegration.fileexchange.eventbus.messages;

/**
 * A request to log in with a user name (e-mail address) and password.
 */
public final class LoginRequest {
    /**
     * The e-mail address, used as the user name.
     */
    private final String username;
    private final String password;

    public LoginRequest(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
