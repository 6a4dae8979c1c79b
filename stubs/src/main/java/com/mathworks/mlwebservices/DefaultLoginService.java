/*
 * Stand-in for the host's sign-in web service client. It talks plain HTTP to the endpoint: a GET
 * answers 200 when the service is up; a POST of the form fields user, password and client answers
 * one line, "0 <token>" when the account is good, otherwise "<code> <message>".
 */
package com.mathworks.mlwebservices;

import com.mathworks.mlwebservices.loginws.ArrayOfMWMessage;
import com.mathworks.mlwebservices.loginws.LoginReturn;
import com.mathworks.mlwebservices.loginws.MWMessage;
import com.mathworks.net.transport.MWTransportClientProperties;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.rmi.RemoteException;

public class DefaultLoginService implements LoginService {
    private String endpoint;
    private volatile boolean connected;

    public void setEndpointURL(String endpoint) {
        this.endpoint = endpoint;
    }

    public Thread getBindingThread(String name, MWTransportClientProperties properties) {
        return new Thread(new Runnable() {
            public void run() {
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(endpoint).openConnection();
                    connected = c.getResponseCode() == 200;
                    c.disconnect();
                } catch (Exception e) {
                    connected = false;
                }
            }
        }, "LoginServiceBinding " + name);
    }

    public boolean isConnected() {
        return connected;
    }

    public LoginReturn login(String userName, String password, String clientString) throws RemoteException {
        String line;
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(endpoint).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            String form = "user=" + enc(userName) + "&password=" + enc(password) + "&client=" + enc(clientString);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                line = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            }
        } catch (IOException e) {
            throw new RemoteException("login service failed", e);
        }
        int space = line.indexOf(' ');
        int code = Integer.parseInt(space < 0 ? line : line.substring(0, space));
        String rest = space < 0 ? "" : line.substring(space + 1);
        MWMessage message = new MWMessage(code, code == 0 ? "" : rest, code == 0 ? 0 : 1);
        return new LoginReturn(code == 0 ? rest : "", new ArrayOfMWMessage(new MWMessage[] {message}));
    }

    private static String enc(String s) {
        return URLEncoder.encode(s == null ? "" : s, StandardCharsets.UTF_8);
    }
}
