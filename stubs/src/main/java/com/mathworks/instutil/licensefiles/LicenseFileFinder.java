/*
 * Stand-in for the installer library's licence file finder. Only the members this project calls.
 */
package com.mathworks.instutil.licensefiles;

import java.io.File;
import java.util.Collection;

public interface LicenseFileFinder {

    Collection<File> findCurrentLicenseFiles(LicenseLocationFactory factory);

    Collection<File> findAllLicenseFiles(LicenseLocationFactory factory);
}
