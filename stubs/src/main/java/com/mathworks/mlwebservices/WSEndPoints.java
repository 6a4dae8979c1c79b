/*
 * Stand-in for the host's web-service endpoints: each is a preference (services.Prefs) that the
 * host stand-in sets. Only the members this project calls.
 */
package com.mathworks.mlwebservices;

import com.mathworks.services.Prefs;

public final class WSEndPoints {
    /** The support request service: a file: URL of the folder the service stand-in writes to. */
    public static final String SUPPORT_REQUEST_PREF = "host.endpoint.supportrequest";
    /** The web site that links point into. */
    public static final String WEB_SITE_PREF = "host.endpoint.website";

    private WSEndPoints() {
    }

    public static String getSupportRequestWSEndPoint() {
        return Prefs.getStringPref(SUPPORT_REQUEST_PREF);
    }

    public static String getMathWorksEndPoint() {
        return Prefs.getStringPref(WEB_SITE_PREF);
    }
}
