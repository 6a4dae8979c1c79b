/*
 * Finds license files by combining the files named on the native manager's license path with those
 * from a default finder rooted at the install root and the given license directory. A
 * LinkedHashSet drops duplicates and keeps path files ahead of default-location files.
 */
package com.mathworks.webintegration.vrd;

import com.mathworks.instutil.SystemEnvironment;
import com.mathworks.instutil.licensefiles.LicenseFileFinder;
import com.mathworks.instutil.licensefiles.LicenseFileFinderDefault;
import com.mathworks.instutil.licensefiles.LicenseLocationFactory;
import com.mathworks.instutil.licensefiles.LicenseUtil;
import com.mathworks.jmi.Matlab;
import com.mathworks.services.lmgr.NativeLmgr;

import java.io.File;
import java.util.Collection;
import java.util.LinkedHashSet;

class NativeLmgrLicenseFileFinder implements LicenseFileFinder
{
    private final NativeLmgr fLmgr;
    private final LicenseFileFinder fDefaultFinder;

    NativeLmgrLicenseFileFinder(final NativeLmgr lmgr,
        final String licenseDir)
    {
        fLmgr = lmgr;
        // The default finder is built once per instance from MATLAB's root and the given
        // directory.
        fDefaultFinder = new LicenseFileFinderDefault( Matlab.matlabRoot(), licenseDir, new SystemEnvironment() );
    }

    public Collection<File> findCurrentLicenseFiles(final LicenseLocationFactory factory)
    {
        // Use a Set to ensure unique files (prevents parsing a license file twice
        // if it occurs on both the path and in the default location)
        final Collection<File> allFiles = new LinkedHashSet<File>();

        // The license path is read again on every call, so changes to it are picked up.
        final String path = fLmgr.getLicensePath();
        allFiles.addAll( LicenseUtil.getLicenseFilesFromPath( path ) );
        allFiles.addAll( fDefaultFinder.findCurrentLicenseFiles(factory) );
        return allFiles;
    }

    /**
     * Same merge as findCurrentLicenseFiles, but it asks the default finder for all license files
     * rather than the current ones.
     */
    public Collection<File> findAllLicenseFiles(final LicenseLocationFactory factory)
    {
        // See note in findCurrentLicenseFiles(), above
        final Collection<File> allFiles = new LinkedHashSet<File>();

        final String path = fLmgr.getLicensePath();
        allFiles.addAll( LicenseUtil.getLicenseFilesFromPath( path ) );
        allFiles.addAll( fDefaultFinder.findAllLicenseFiles(factory) );
        return allFiles;
    }
}
