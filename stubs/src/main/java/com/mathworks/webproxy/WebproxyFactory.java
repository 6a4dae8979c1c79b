/*
 * Stand-in for the host's web proxy configuration factory. The stand-in host has no proxy
 * preferences, so the default configuration is the system one (the JVM's proxy selector).
 * Only the members this project calls.
 */
package com.mathworks.webproxy;

import java.net.ProxySelector;

public final class WebproxyFactory {

    private WebproxyFactory() {
    }

    public static ProxyConfiguration createSystemProxySettings(String nativeLibraryPath) {
        return createSystemProxySettings();
    }

    public static ProxyConfiguration createSystemProxySettings() {
        return new SystemProxyConfiguration(ProxySelector.getDefault());
    }

    public static ProxyConfiguration createDefaultProxyConfiguration(ProxyConfiguration systemSettings) {
        return systemSettings;
    }
}
