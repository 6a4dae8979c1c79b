/*
 * Stand-in for the host's web proxy configuration. Only the members this project calls.
 */
package com.mathworks.webproxy;

public interface ProxyConfiguration {
    void accept(ProxyConfigurationVisitor visitor);
}
