/* Stand-in for the host sign-in service's sign-out handler. Only the members this project calls. */
package com.mathworks.matlab_login;

public interface MATLABLoginLogoutHandler {
    boolean canLogout();

    void logoutComplete();
}
