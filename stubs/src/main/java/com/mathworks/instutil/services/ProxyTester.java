/*
 * Stand-in for the installer library's proxy connection test. Only the members this project calls.
 */
package com.mathworks.instutil.services;

public interface ProxyTester extends Runnable {

    boolean isSuccess();
}
