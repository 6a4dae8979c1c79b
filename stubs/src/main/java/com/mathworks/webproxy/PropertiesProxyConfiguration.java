/* Stand-in for the host's proxy configuration set in its preferences: one proxy with its credentials. */
package com.mathworks.webproxy;

import java.net.PasswordAuthentication;
import java.net.Proxy;
import java.net.URL;

public class PropertiesProxyConfiguration implements ProxyConfiguration {
    private final Proxy fProxy;
    private final PasswordAuthentication fAuthentication;

    PropertiesProxyConfiguration(Proxy proxy, PasswordAuthentication authentication) {
        fProxy = proxy;
        fAuthentication = authentication;
    }

    public Proxy findProxyForURL(URL url) {
        return fProxy;
    }

    public PasswordAuthentication getPasswordAuthentication() {
        return fAuthentication;
    }

    public void accept(ProxyConfigurationVisitor visitor) {
        visitor.visit(this);
    }
}
