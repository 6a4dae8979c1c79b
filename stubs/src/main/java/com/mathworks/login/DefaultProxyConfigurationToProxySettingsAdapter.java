/*
 * Stand-in for the host login library's default proxy adapter: the proxy the JVM's proxy selector
 * picks for the endpoint, or null when the connection is direct or the endpoint is no URL.
 */
package com.mathworks.login;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.net.URISyntaxException;

public class DefaultProxyConfigurationToProxySettingsAdapter implements ProxyConfigurationToProxySettingsAdapter {
    private final String fEndpoint;

    public DefaultProxyConfigurationToProxySettingsAdapter(String endpoint) {
        fEndpoint = endpoint;
    }

    public ProxySettings adaptProxyConfiguration() {
        try {
            for (Proxy proxy : ProxySelector.getDefault().select(new URI(fEndpoint))) {
                if (proxy.type() != Proxy.Type.DIRECT && proxy.address() instanceof InetSocketAddress) {
                    InetSocketAddress address = (InetSocketAddress) proxy.address();
                    return new ProxySettings(address.getHostString(), address.getPort(), null, null);
                }
            }
        } catch (URISyntaxException | IllegalArgumentException | NullPointerException e) {
            // no URL, no proxy
        }
        return null;
    }
}
