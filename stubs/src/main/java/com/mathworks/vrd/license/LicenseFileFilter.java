/*
 * Stand-in for the licence framework's licence file filter.
 */
package com.mathworks.vrd.license;

import com.mathworks.instutil.Machine;
import com.mathworks.instutil.licensefiles.LicenseInfo;
import java.util.Collection;

public interface LicenseFileFilter {

    boolean filterLicenseInfoCollection(Collection<LicenseInfo> entries, LicenseInfo template,
                                        String userLoginName, Machine machine);
}
