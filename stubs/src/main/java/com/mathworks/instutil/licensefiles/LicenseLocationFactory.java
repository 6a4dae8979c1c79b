/*
 * Stand-in for the installer library's licence location factory. Only the members the licence
 * stand-ins call.
 */
package com.mathworks.instutil.licensefiles;

import java.io.File;

public interface LicenseLocationFactory {

    /** The folder that holds the licence files of the installation under root. */
    File getLicenseFolder(String root);
}
