/* Stand-in for the host sign-in service's status listener. Only the members this project calls. */
package com.mathworks.matlab_login;

public interface StatusUpdateListener {
    void updateStatus();
}
