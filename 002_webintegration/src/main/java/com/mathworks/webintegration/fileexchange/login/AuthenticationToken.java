package com.mathworks.webintegration.fileexchange.login;

/**
 * The security token a login hands out; the empty token stands for "not logged in".
 */
public final class AuthenticationToken {
    private static final AuthenticationToken EMPTY = new AuthenticationToken("");

    private final String token;

    public AuthenticationToken(String token) {
        // Null becomes empty, so getToken never returns null, and empty always means not logged
        // in.
        this.token = token == null ? "" : token;
    }

    public static AuthenticationToken getEmptyAuthenticationToken() {
        return EMPTY;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return token;
    }
}
