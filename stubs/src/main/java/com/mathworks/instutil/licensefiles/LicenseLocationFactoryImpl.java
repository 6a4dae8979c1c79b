/*
 * Stand-in for the installer library's licence location factory: licences sit in root/licenses.
 */
package com.mathworks.instutil.licensefiles;

import java.io.File;

public class LicenseLocationFactoryImpl implements LicenseLocationFactory {

    public File getLicenseFolder(String root) {
        return new File(root, "licenses");
    }
}
