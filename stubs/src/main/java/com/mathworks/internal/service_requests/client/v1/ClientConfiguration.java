/* Stand-in for the support request service client's settings: endpoint and proxy. */
package com.mathworks.internal.service_requests.client.v1;

public class ClientConfiguration {
    private String fEndpoint;
    private String fProxyHost;
    private int fProxyPort;
    private String fProxyUser;
    private String fProxyPassword;

    public String getEndpoint() {
        return fEndpoint;
    }

    public void setEndpoint(String endpoint) {
        fEndpoint = endpoint;
    }

    public void setProxyHost(String proxyHost) {
        fProxyHost = proxyHost;
    }

    public void setProxyPort(int proxyPort) {
        fProxyPort = proxyPort;
    }

    public void setProxyUser(String proxyUser) {
        fProxyUser = proxyUser;
    }

    public void setProxyPassword(String proxyPassword) {
        fProxyPassword = proxyPassword;
    }
}
