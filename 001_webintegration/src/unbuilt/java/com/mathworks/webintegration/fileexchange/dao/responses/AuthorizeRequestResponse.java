/*
 * Response with no data of its own; it carries only the inherited message stack.
 */
package com.mathworks.webintegration.fileexchange.dao.responses;

import java.util.logging.Logger;

public class AuthorizeRequestResponse extends AbstractResponse {

    private static final Logger log = Logger.getLogger(AuthorizeRequestResponse.class.getName());

    public AuthorizeRequestResponse() {
    }
}
