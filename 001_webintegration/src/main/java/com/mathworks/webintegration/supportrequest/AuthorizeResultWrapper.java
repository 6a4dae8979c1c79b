/*
 * Holds the outcome of an authorization web service call: either a yes/no flag with no errors, or
 * the service's errors, in which case the flag is forced to false so that an error result is never
 * read as granted.
 */
package com.mathworks.webintegration.supportrequest;

import com.mathworks.login.WebServiceError;

import java.util.List;

public class AuthorizeResultWrapper extends WebServiceResultWrapper {
    private boolean fAuthorized;

    AuthorizeResultWrapper(boolean authorized) {
        setAuthorized(authorized);
        setErrors(null);
    }

    AuthorizeResultWrapper(List<WebServiceError> errors) {
        setErrors(errors);
        setAuthorized(false);
    }


    //-----------------------------------------
    // Private methods
    //-----------------------------------------

    private void setAuthorized(boolean authorized) {
        fAuthorized = authorized;
    }


    //-----------------------------------------
    // Package methods
    //-----------------------------------------

    boolean getAuthorized() {
        return fAuthorized;
    }
}
