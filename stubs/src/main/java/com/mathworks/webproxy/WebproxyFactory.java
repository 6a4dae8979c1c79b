/*
 * Stand-in for the host's proxy factory. The stand-in host has no proxy preferences, so the
 * default configuration is the system one (the JVM's proxy selector).
 */
package com.mathworks.webproxy;

import java.net.ProxySelector;

public final class WebproxyFactory {
    private WebproxyFactory() {
    }

    public static ProxySelector createSystemProxySettings() {
        return ProxySelector.getDefault();
    }

    public static ProxyConfiguration createDefaultProxyConfiguration(ProxySelector systemSettings) {
        return new SystemProxyConfiguration(systemSettings);
    }
}
