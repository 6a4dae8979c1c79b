/*
 * Builds the license list used for the account dialogs. The adapter passed as matlabLicense is
 * placed first. Then one License is added for each license file found by the injected finder that
 * passes the filter and is not already in the list. While scanning every file, any entry whose
 * encryption key matches the adapter's copies its user locking string and locking strings into
 * that adapter. The adapter is therefore changed as a side effect of createLicenseList.
 */
package com.mathworks.webintegration.vrd;

import com.mathworks.instutil.Machine;
import com.mathworks.instutil.licensefiles.LicenseFileFinder;
import com.mathworks.instutil.licensefiles.LicenseFileParser;
import com.mathworks.instutil.licensefiles.LicenseInfo;
import com.mathworks.instutil.licensefiles.LicenseInfoAdapter;
import com.mathworks.instutil.licensefiles.LicenseLocationFactory;
import com.mathworks.instutil.licensefiles.LicenseLocationFactoryImpl;
import com.mathworks.vrd.license.License;
import com.mathworks.vrd.license.LicenseFactory;
import com.mathworks.vrd.license.LicenseFileFilter;
import com.mathworks.vrd.license.LicenseUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

final class CurrentMatlabSearchPathLicenseFactory implements LicenseFactory
{
    private final Machine                  fMachine;
    private final LicenseFileFinder        fFinder;
    private final LicenseFileParser        fParser;
    private final LicenseFileFilter        fFilter;
    private final NativeLmgrLicenseAdapter fMatlabLicense;
    private final String                   fUserLoginName;
    /**
     * Reported as the passcode version of the placeholder LicenseInfo that createLicenseList hands
     * to the filter.
     */
    private final int                      fPasscodeVersion;

    CurrentMatlabSearchPathLicenseFactory(final Machine machine,
        final LicenseFileFinder finder,
        final LicenseFileParser parser,
        final LicenseFileFilter filter,
        final NativeLmgrLicenseAdapter matlabLicense,
        final String userLoginName,
        final int passcodeVersion)
    {
        fMachine = machine;
        fParser = parser;
        fFinder = finder;
        fFilter = filter;
        fMatlabLicense = matlabLicense;
        fUserLoginName = userLoginName;
        fPasscodeVersion = passcodeVersion;
    }

    public Collection<License> createLicenseList()
    {
        final LicenseLocationFactory licenseFactory = new LicenseLocationFactoryImpl();
        final Collection<File> licenseFileList = fFinder.findCurrentLicenseFiles(licenseFactory);
        // Placeholder info that overrides only getPasscodeVersion. It is passed to the filter
        // alongside the parsed entries, the user login name and the machine.
        final LicenseInfo emptyLicenseInfo = new LicenseInfoAdapter()
        {
            public int getPasscodeVersion()
            {
                return fPasscodeVersion;
            }
        };

        final Collection<License> licenseList = new ArrayList<License>();
        // Adding the adapter first makes it part of the duplicate check, so a file entry with the
        // same license number is not listed twice.
        licenseList.add( fMatlabLicense );

        for (final File file : licenseFileList)
        {
            final Collection<LicenseInfo> licenseInfoCollection = fParser.parseLicenseFile(file);

            // Only the first parsed entry is used, and only when the filter returns true. The code
            // relies on a true result meaning the collection is not empty, because next() on an
            // empty collection would throw.
            if (fFilter.filterLicenseInfoCollection(licenseInfoCollection, emptyLicenseInfo, fUserLoginName, fMachine))
            {
                final LicenseInfo licenseInfo = licenseInfoCollection.iterator().next();
                final String licenseNum = licenseInfo.getLicenseNumber();
                final int entId = licenseInfo.getEntitlementId();

                // Two licenses count as duplicates on different keys. A "DEMO" number (any case)
                // is compared by entitlement id. Any other number is compared by license number,
                // ignoring case. For example, a DEMO entry with entitlement 42 is skipped when any
                // listed license has entitlement id 42, even if its number differs.
                boolean contains = false;
                for (final License license : licenseList)
                {
                    if (licenseNum.equalsIgnoreCase("DEMO"))
                    {
                        if (license.getEntitlementId() == entId)
                            contains = true;
                    }
                    else if (license.getLicenseNumber().equalsIgnoreCase(licenseNum))
                    {
                        contains = true;
                    }
                }

                if (!contains)
                {
                    licenseList.add( LicenseUtil.createLicenseFromInfo( licenseInfo ) );
                }
            }

            // If we encounter our current MATLAB license, then grab the info that M-file couldn't
            for (final LicenseInfo licenseInfo : licenseInfoCollection)
            {
                // This runs for every file whether or not it passed the filter. Each match
                // overwrites the previous values, so the last matching entry across all files
                // wins. The first call also makes the adapter fetch and cache its own key.
                if (licenseInfo.getEncryptionKey().equalsIgnoreCase( fMatlabLicense.getEncryptionKey() ))
                {
                    fMatlabLicense.overrideUserLockingString( licenseInfo.getUserLockingString() );
                    fMatlabLicense.setLockingStrings( licenseInfo.getLockingStrings() );
                }
            }
        }

        return licenseList;
    }
}
