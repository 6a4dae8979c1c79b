/*
 * Supplies the identifiers that the inherited AbstractHyperlinkProvider asks for: two fixed codes
 * and the release identifier given at construction.
 */
package com.mathworks.webintegration.vrd;

import com.mathworks.net.hyperlink.AbstractHyperlinkProvider;

final class VRDHyperlinkProvider extends AbstractHyperlinkProvider {
    private final String releaseIdentifier;

    VRDHyperlinkProvider(String releaseIdentifier) {
        this.releaseIdentifier = releaseIdentifier;
    }

    @Override
    protected String getOwnerIdentifier() {
        return "ml";
    }

    @Override
    protected String getClientIdentifier() {
        return "vr";
    }

    @Override
    protected String getReleaseIdentifier() {
        return releaseIdentifier;
    }
}
