/*
 * Stand-in for the installer library's service thread factory; the licence stand-ins make their
 * service threads themselves.
 */
package com.mathworks.instutil.services;

public class ServiceThreadFactoryImpl {
}
