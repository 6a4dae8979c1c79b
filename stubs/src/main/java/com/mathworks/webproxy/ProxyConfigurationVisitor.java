/* Stand-in for the host's visitor over the kinds of web proxy configuration. Only the members this project calls. */
package com.mathworks.webproxy;

public interface ProxyConfigurationVisitor {
    void visit(PropertiesProxyConfiguration configuration);

    void visit(SystemProxyConfiguration configuration);
}
