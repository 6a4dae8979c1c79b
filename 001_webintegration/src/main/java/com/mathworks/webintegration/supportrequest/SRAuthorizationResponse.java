/*
 * AuthenticationResponse subtype whose ID and password are passed unchanged to the superclass
 * constructor.
 */
package com.mathworks.webintegration.supportrequest;

import com.mathworks.widgets.login.AuthenticationResponse;

public class SRAuthorizationResponse extends AuthenticationResponse {

    public SRAuthorizationResponse(String mathWorksID, String password) {
        super(mathWorksID, password);
    }
}
