/*
 * Sends a user name and password to the login web service and turns the reply into a
 * LoginRequestResponse carrying either a token or error messages. getLoginToken creates and binds
 * a new login service on every call, then maps a failed connection, a remote error and each
 * returned message code onto the response; the instance comes from a lazily created singleton.
 */
package com.mathworks.webintegration.fileexchange.dao.wsdao;

import com.mathworks.mlwebservices.DefaultLoginService;
import com.mathworks.mlwebservices.LoginService;
import com.mathworks.mlwebservices.loginws.ArrayOfMWMessage;
import com.mathworks.mlwebservices.loginws.LoginReturn;
import com.mathworks.mlwebservices.loginws.MWMessage;
import com.mathworks.net.transport.MWTransportClientPropertiesFactory;
import com.mathworks.webintegration.fileexchange.BasicMessage;
import com.mathworks.webintegration.fileexchange.DesktopClientProperties;
import com.mathworks.webintegration.fileexchange.dao.MWALoginDao;
import com.mathworks.webintegration.fileexchange.dao.responses.LoginRequestResponse;
import com.mathworks.webintegration.fileexchange.resources.MessageResources;

import java.rmi.RemoteException;
import java.util.logging.Logger;

/**
 * MWA Login implementation to wrap the web service.
 */
final class WsMWALoginDao implements MWALoginDao {
    private static final Logger log = Logger.getLogger(WsMWALoginDao.class.getName());

    public LoginRequestResponse getLoginToken(final String userName, final String password) {
        // Starts with an empty token, which is what the caller gets back when no success message
        // arrives.
        LoginRequestResponse response = new LoginRequestResponse("");

        final LoginService loginService = new DefaultLoginService();

        // And point its endpoint at the proper Login WS
        loginService.setEndpointURL(DesktopClientProperties.getLoginWsEndpoint());

        // run is called directly instead of starting a thread, so binding finishes on the calling
        // thread before isConnected is checked.
        loginService.getBindingThread("", MWTransportClientPropertiesFactory.create("http")).run();

        if (loginService.isConnected()) {
            LoginReturn loginReturn = null;
            try {
                loginReturn = loginService.login(userName, password, DesktopClientProperties.CLIENT_STRING);
            } catch (RemoteException remoteException) {
                // A remote failure is recorded as code -1 with severity 100 and the exception
                // text; loginReturn stays null, so the message loop below is skipped.
                response.push(new BasicMessage(-1,
                                               remoteException.getMessage(),
                                               100));
                log.fine("getLoginToken failed" + remoteException.getMessage());
            }
            if (null != loginReturn) {
                final ArrayOfMWMessage arrayOfMessages = loginReturn.getMessages();
                if (arrayOfMessages != null) {
                    for (final MWMessage message : arrayOfMessages.getMessage()) {
                        // Code 0 replaces the whole response with one holding the returned token,
                        // dropping any messages pushed before it, while non-zero codes after it
                        // are pushed onto the new response; for codes 5, 0, 7 the result holds the
                        // token and only message 7.
                        if (message.getCode() == 0) {
                            response = new LoginRequestResponse(loginReturn.getToken());
                        } else {
                            response.push(new BasicMessage(message.getCode(), message.getDescription(),
                                                           message.getSeverity()));
                        }
                    }
                }
            }
        } else {
            // An unreachable service yields code -1 with severity 1 and the service-not-available
            // text from MessageResources.
            response.push(new BasicMessage(-1,
                                           MessageResources.LOGIN_SERVICE_NOT_AVAILABLE,
                                           1));
            log.fine("getLoginToken failed - invalid URL?");
        }

        return response;
    }

    /**
     * @return The singleton instance of this class.
     */
    public static synchronized MWALoginDao getInstance() {
        return Singleton.instance;
    }

    /**
     * Responsible for lazy-loading of this singleton.
     */
    private static class Singleton {
        /** The instance. */
        static final MWALoginDao instance = new WsMWALoginDao();
    }

    private WsMWALoginDao() {
    }
}
