/*
 * Stand-in for the licence framework's licence helpers. Only the members this project calls.
 */
package com.mathworks.vrd.license;

import com.mathworks.instutil.licensefiles.LicenseInfo;
import com.mathworks.instutil.licensefiles.LicenseOption;
import java.util.ArrayList;
import java.util.Collection;

public final class LicenseUtil {

    private LicenseUtil() {
    }

    public static License createLicenseFromInfo(final LicenseInfo info) {
        return new License() {
            private LicenseStatus fStatus = LicenseStatus.INITIAL;

            public String getLicenseNumber() {
                return info.getLicenseNumber();
            }

            public int getEntitlementId() {
                return info.getEntitlementId();
            }

            public String getLicenseString() {
                return info.getLicenseNumber();
            }

            public LicenseOption getLicenseOption() {
                return LicenseOption.getLicenseOption(info.getLicenseOption());
            }

            public boolean isNetworkLicense() {
                return getLicenseOption() == LicenseOption.CONCURRENT;
            }

            public LicenseStatus getLicenseStatus() {
                return fStatus;
            }

            public void setLicenseStatus(LicenseStatus status) {
                fStatus = status;
            }
        };
    }

    public static Collection<ObservableLicense> createObservableLicenses(Collection<? extends License> licenses) {
        Collection<ObservableLicense> observables = new ArrayList<ObservableLicense>();
        for (License license : licenses) {
            observables.add(new ObservableLicense(license));
        }
        return observables;
    }
}
