/*
 * Stand-in for the host's web link provider: a link is the page's base address (preference
 * "hyperlink.licensecenter") with the owner, client and release identifiers as query parameters.
 */
package com.mathworks.net.hyperlink;

import com.mathworks.services.Prefs;

public abstract class AbstractHyperlinkProvider implements HyperlinkProvider {

    protected abstract String getOwnerIdentifier();

    protected abstract String getClientIdentifier();

    protected abstract String getReleaseIdentifier();

    public String getLicenseCenterLink() {
        return Prefs.getStringPref("hyperlink.licensecenter", "http://localhost/licensecenter")
                + "?owner=" + getOwnerIdentifier() + "&client=" + getClientIdentifier()
                + "&release=" + getReleaseIdentifier();
    }
}
