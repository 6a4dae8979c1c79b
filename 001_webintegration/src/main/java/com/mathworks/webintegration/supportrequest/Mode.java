/*
 * Enumerates the two modes, online and offline.
 */
package com.mathworks.webintegration.supportrequest;

public enum Mode { ONLINE, OFFLINE }
