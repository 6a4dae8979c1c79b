/*
 * Stand-in for the host's web proxy configuration factory. Only the members this project calls.
 */
package com.mathworks.webproxy;

public final class WebproxyFactory {

    private WebproxyFactory() {
    }

    public static ProxyConfiguration createSystemProxySettings(String nativeLibraryPath) {
        return new ProxyConfiguration() {
        };
    }

    public static ProxyConfiguration createDefaultProxyConfiguration(ProxyConfiguration systemSettings) {
        return systemSettings;
    }
}
