/*
 * Contract for exchanging a username and password for a login token response.
 */
package com.mathworks.webintegration.fileexchange.dao;

import com.mathworks.webintegration.fileexchange.dao.responses.LoginRequestResponse;

public interface MWALoginDao {

    LoginRequestResponse getLoginToken(String username, String password);
}
