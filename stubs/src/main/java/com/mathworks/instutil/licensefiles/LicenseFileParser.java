/*
 * Stand-in for the installer library's licence file parser. Only the members this project calls.
 */
package com.mathworks.instutil.licensefiles;

import java.io.File;
import java.util.Collection;

public interface LicenseFileParser {

    Collection<LicenseInfo> parseLicenseFile(File file);
}
