/* Stand-in for the host login library's receiver of hyperlink errors. Only the members this project calls. */
package com.mathworks.login;

public interface HyperlinkHandlerClient {
    void handleError(String errorMessage);
}
