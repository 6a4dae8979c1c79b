/*
 * Static helpers for support requests: version strings built from the installed release, HTML
 * anchor text, and opening links in the system browser.
 */
package com.mathworks.webintegration.supportrequest;

import com.mathworks.instutil.InstutilResourceKeys;
import com.mathworks.mlwebservices.WSEndPoints;
import com.mathworks.widgets.HyperlinkTextLabel;

import java.awt.Desktop;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

public class Utils {
    private Utils() {}

    /**
     * Joins the client name and release with a hyphen, for example "client" becomes "client-"
     * followed by the release string.
     */
    public static String getClientVersion(String clientName) {
        return clientName + '-' + getReleaseNumber();
    }

    public static String getReleaseNumber() {
        return InstutilResourceKeys.RELEASE.getString();
    }

    public static String getHyperlinkHtml(String url, String caption) {
        return "<a href=\"" + url + "\">" + caption + "</a>";
    }

    /**
     * The returned handler opens each clicked link in the browser. I/O and URI syntax failures are
     * reported to the client as messages instead of being thrown.
     */
    public static HyperlinkTextLabel.HyperlinkHandler getBrowserHyperlinkHandler(final HyperlinkHandlerClient client) {
        return new HyperlinkTextLabel.HyperlinkHandler() {
            public void processHyperlink(String href) {
                try {
                    browseInDefaultBrowser(href);
                } catch (IOException e) {
                    client.handleError(e.getMessage());
                } catch (URISyntaxException e) {
                    client.handleError(e.getMessage());
                }
            }
        };
    }

    /**
     * Null or empty hrefs are ignored. A relative href such as "/support" fails to parse as a URL,
     * so the MathWorks endpoint is put in front of it. If the desktop API is not supported,
     * nothing is opened and no error is raised.
     */
    public static void browseInDefaultBrowser(String href) throws URISyntaxException, IOException {
        if (href == null || href.length() <= 0) return;

        String complete_href = href;
        try {
            new URL(complete_href);
        } catch (MalformedURLException malformed) {
            // Need to add canned portion.
            complete_href = WSEndPoints.getMathWorksEndPoint() + href;
        }

        if (Desktop.isDesktopSupported()) {
            URI uri = new URI(complete_href);
            Desktop.getDesktop().browse(uri);
        }

    }
}
