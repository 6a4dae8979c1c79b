/*
 * Response holding a token string, set once at construction, plus the inherited message stack.
 */
package com.mathworks.webintegration.fileexchange.dao.responses;

import java.util.logging.Logger;

public class LoginRequestResponse extends AbstractResponse {

    private static final Logger log = Logger.getLogger(LoginRequestResponse.class.getName());

    private final String token;

    public LoginRequestResponse(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
