/*
 * Stand-in for the host login library's helpers: client version text, link HTML, and a link
 * handler that opens the system browser. Only the members this project calls.
 */
package com.mathworks.login;

import com.mathworks.instutil.InstutilResourceKeys;
import com.mathworks.widgets.HyperlinkTextLabel;
import java.awt.Desktop;
import java.net.URI;

public final class LoginUtils {
    private LoginUtils() {
    }

    public static String getClientVersion(String clientName) {
        return clientName + '-' + InstutilResourceKeys.RELEASE.getString();
    }

    public static String getHyperlinkHtml(String url, String caption) {
        return "<a href=\"" + url + "\">" + caption + "</a>";
    }

    public static HyperlinkTextLabel.HyperlinkHandler getBrowserHyperlinkHandler(final HyperlinkHandlerClient client) {
        return new HyperlinkTextLabel.HyperlinkHandler() {
            public void processHyperlink(String href) {
                try {
                    Desktop.getDesktop().browse(new URI(href));
                } catch (Exception e) {
                    if (client != null) {
                        client.handleError(e.getMessage());
                    }
                }
            }
        };
    }
}
