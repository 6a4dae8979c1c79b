/*
 * Callback that receives error messages from hyperlink handling.
 */
package com.mathworks.webintegration.supportrequest;

public interface HyperlinkHandlerClient {
    public void handleError(String errorMessage);
}
