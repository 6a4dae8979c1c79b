/*
 * Callback receiving current login info and whether to show a login dialog.
 */
package com.mathworks.webintegration.supportrequest;

import com.mathworks.matlab_login.LoginInfo;

interface LoginStatusListener {
    void loginStatusChanged(final LoginInfo loginInfo, final boolean showLoginDialog);
}
