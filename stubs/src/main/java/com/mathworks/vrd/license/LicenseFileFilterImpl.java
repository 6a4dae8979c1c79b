/*
 * Stand-in for the licence framework's licence file filter: a file counts when its first entry is
 * for no newer passcode version than the template's and is locked to no user or to this one.
 */
package com.mathworks.vrd.license;

import com.mathworks.instutil.Machine;
import com.mathworks.instutil.licensefiles.LicenseFileParser;
import com.mathworks.instutil.licensefiles.LicenseInfo;
import java.util.Collection;

public class LicenseFileFilterImpl implements LicenseFileFilter {

    public LicenseFileFilterImpl(LicenseFileParser parser) {
    }

    public boolean filterLicenseInfoCollection(Collection<LicenseInfo> entries, LicenseInfo template,
                                               String userLoginName, Machine machine) {
        if (entries.isEmpty()) {
            return false;
        }
        LicenseInfo first = entries.iterator().next();
        String user = first.getUserLockingString();
        return first.getPasscodeVersion() <= template.getPasscodeVersion()
                && (user.isEmpty() || user.equalsIgnoreCase(userLoginName));
    }
}
