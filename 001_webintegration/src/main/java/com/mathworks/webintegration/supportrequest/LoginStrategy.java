/*
 * Single-method callback that LoginWorkFlow calls at most once to authenticate.
 */
package com.mathworks.webintegration.supportrequest;

interface LoginStrategy {
    void authenticate();
}
