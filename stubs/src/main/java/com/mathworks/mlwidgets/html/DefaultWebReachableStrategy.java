/*
 * Stand-in for the host's default reachability check: offline when the endpoint is missing, names
 * a folder (file: URL) that does not exist, or an HTTP endpoint that does not answer.
 */
package com.mathworks.mlwidgets.html;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

public class DefaultWebReachableStrategy implements WebReachableStrategy {
    private final String fEndpoint;

    public DefaultWebReachableStrategy(String endpoint) {
        fEndpoint = endpoint;
    }

    public boolean isOffline() {
        if (fEndpoint == null) {
            return true;
        }
        try {
            URI uri = new URI(fEndpoint);
            if ("file".equals(uri.getScheme())) {
                return !new File(uri).isDirectory();
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(fEndpoint).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.getResponseCode();
            connection.disconnect();
            return false;
        } catch (Exception e) {
            return true;
        }
    }
}
