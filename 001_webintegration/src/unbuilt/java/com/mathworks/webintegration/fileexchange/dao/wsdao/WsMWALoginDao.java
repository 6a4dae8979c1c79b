/*
 * Logs a user in through the login web service and turns the outcome into a LoginRequestResponse
 * holding either a token or messages. The shared instance keeps no state and is created lazily by
 * a nested holder class.
 */
package com.mathworks.webintegration.fileexchange.dao.wsdao;

import com.mathworks.mlwebservices.DefaultLoginService;
import com.mathworks.mlwebservices.LoginService;
import com.mathworks.mlwebservices.loginws.LoginResponse;
import com.mathworks.webintegration.fileexchange.BasicMessage;
import com.mathworks.webintegration.fileexchange.DesktopClientProperties;
import com.mathworks.webintegration.fileexchange.dao.MWALoginDao;
import com.mathworks.webintegration.fileexchange.dao.responses.LoginRequestResponse;

import java.rmi.RemoteException;
import java.util.logging.Logger;

final class WsMWALoginDao implements MWALoginDao {

	private static final Logger log = Logger.getLogger(WsMWALoginDao.class.getName());

	/**
	 * Starts from a response with an empty token and adds messages to it on failure. Only a reply
	 * with code 0 replaces it with a response carrying the server's token.
	 */
	@Override
	public LoginRequestResponse getLoginToken(final String username, final String password) {
		LoginRequestResponse response = new LoginRequestResponse("");
		LoginService loginService = new DefaultLoginService(DesktopClientProperties.LOGIN_WS_ENDPOINT);
		// Calling run rather than start binds on the current thread, so the connection check below
		// sees the finished binding.
		loginService.getBindingThread("").run();
		LoginResponse loginResponse = null;
		if (loginService.isConnected()) {
			try {
				loginResponse = loginService.login(username, password, DesktopClientProperties.CLIENT_STRING);
			}
			catch (RemoteException e) {
				response.push(new BasicMessage(-1, e.getMessage(), 100));
				log.info("getLoginToken failed" + e.getMessage());
			}
			if (null != loginResponse) {
				if (loginResponse.getCode() == 0) {
					response = new LoginRequestResponse(loginResponse.getToken());
				}
				else {
					response.push(new BasicMessage(loginResponse.getCode(), loginResponse.getMessage(), loginResponse.getSeverity()));
				}
			}
		}
		else {
			// Without a connection no login is attempted, and the caller gets the empty token plus
			// a code -1, severity 1 message.
			response.push(new BasicMessage(-1, "Call failed. Please your connection to the internet.", 1));
			log.info("getLoginToken failed - invalid URL?");
		}
		return response;
	}

	public static synchronized MWALoginDao getInstance() {
		return Singleton.instance;
	}

	private static class Singleton {
		static final MWALoginDao instance = new WsMWALoginDao();
	}

	private WsMWALoginDao() {

	}
}
