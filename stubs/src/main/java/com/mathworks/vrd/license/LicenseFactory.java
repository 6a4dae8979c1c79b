/*
 * Stand-in for the licence framework's licence list source.
 */
package com.mathworks.vrd.license;

import java.util.Collection;

public interface LicenseFactory {

    Collection<License> createLicenseList();
}
