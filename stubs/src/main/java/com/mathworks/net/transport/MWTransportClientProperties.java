/*
 * Stand-in for the host's network client settings (proxy). Only the members this project calls.
 */
package com.mathworks.net.transport;

public class MWTransportClientProperties {
    private final String fProtocol;

    MWTransportClientProperties(String protocol) {
        fProtocol = protocol;
    }

    private String get(String key) {
        return System.getProperty(fProtocol + "." + key, "");
    }

    public String getProxyHost() {
        return get("proxyHost");
    }

    public String getProxyPort() {
        return get("proxyPort");
    }

    public String getProxyUser() {
        return get("proxyUser");
    }

    public String getProxyPassword() {
        return get("proxyPassword");
    }
}
