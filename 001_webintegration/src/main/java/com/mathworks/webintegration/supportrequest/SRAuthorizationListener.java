/*
 * Callback that is handed an SRAuthorizationResponse through authorized.
 */
package com.mathworks.webintegration.supportrequest;

public interface SRAuthorizationListener {
    public void authorized(SRAuthorizationResponse response);
}
