/*
 * Immutable proxy host, port and optional credentials. The port can be given as text, and -1 marks
 * it as missing or unparsable. The two checks report whether the proxy and the authentication
 * parts are usable.
 */
package com.mathworks.webintegration.supportrequest;

public class ProxySettings {

    private final String fHost;
    private final int fPort;
    private final String fUsername;
    private final String fPassword;

    public ProxySettings(String host, String portStr) {
        this(host, portStr, null, null);
    }

    public ProxySettings(String host, int port) {
        this(host, port, null, null);
    }

    public ProxySettings(String host, String portStr, String username, String password) {
        this(host, parsePort(portStr), username, password);
    }

    public ProxySettings(String host, int port, String username, String password) {
        fHost = host;
        fPort = port;
        fUsername = username;
        fPassword = password;
    }

    /**
     * Parses the port text. For example, "8080" gives 8080, while null, "" and "abc" all give -1
     * instead of throwing.
     */
    private static int parsePort(String portStr) {
        int port = -1;
        if (portStr != null && portStr.length() > 0) {
            try {
                port = Integer.parseInt(portStr);
            } catch (NumberFormatException ignored) {}
        }
        return port;
    }

    public String getHost() {
        return fHost;
    }

    public int getPort() {
        return fPort;
    }

    public String getUsername() {
        return fUsername;
    }

    public String getPassword() {
        return fPassword;
    }

    /**
     * Requires a non-empty host and a port other than -1. For example, ("proxy", "x") fails
     * because its port parses to -1.
     */
    public boolean hasValidProxySettings() {
        return getHost() != null && getHost().length() > 0 && getPort() != -1;
    }

    /**
     * Both the user name and the password must be non-null and non-empty. A user name with no
     * password is treated as no authentication.
     */
    public boolean hasValidAuthenticationSettings() {
        return getUsername() != null && getUsername().length() > 0 &&
               getPassword() != null && getPassword().length() > 0;
    }
}
