/*
 * Stand-in for the host login library's helpers: client version text and link HTML as the support
 * request package's own Utils makes them, and a link handler that hands the link to the browser.
 * Only the members this project calls.
 */
package com.mathworks.login;

import com.mathworks.webintegration.supportrequest.Utils;
import com.mathworks.webintegration.util.BrowserControl;
import com.mathworks.widgets.HyperlinkTextLabel;
import java.io.IOException;

public final class LoginUtils {
    private LoginUtils() {
    }

    public static String getClientVersion(String clientName) {
        return Utils.getClientVersion(clientName);
    }

    public static String getHyperlinkHtml(String url, String caption) {
        return Utils.getHyperlinkHtml(url, caption);
    }

    public static HyperlinkTextLabel.HyperlinkHandler getBrowserHyperlinkHandler(final HyperlinkHandlerClient client) {
        return new HyperlinkTextLabel.HyperlinkHandler() {
            public void processHyperlink(String href) {
                try {
                    BrowserControl.displayURL(href);
                } catch (IOException e) {
                    if (client != null) {
                        client.handleError(e.getMessage());
                    }
                }
            }
        };
    }
}
