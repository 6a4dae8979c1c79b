/*
 * Stand-in for the installer library's default licence file finder: the current files are the
 * .lic files in the installation's licence folder, all files are every file there.
 */
package com.mathworks.instutil.licensefiles;

import com.mathworks.instutil.SystemEnvironment;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public class LicenseFileFinderDefault implements LicenseFileFinder {
    private final String fRoot;

    public LicenseFileFinderDefault(String root, String licenseDir, SystemEnvironment env) {
        fRoot = root;
    }

    public Collection<File> findCurrentLicenseFiles(LicenseLocationFactory factory) {
        return LicenseUtil.getLicenseFilesFromPath(factory.getLicenseFolder(fRoot).getPath());
    }

    public Collection<File> findAllLicenseFiles(LicenseLocationFactory factory) {
        File[] files = factory.getLicenseFolder(fRoot).listFiles(File::isFile);
        Collection<File> all = new ArrayList<File>();
        if (files != null) {
            Arrays.sort(files);
            all.addAll(Arrays.asList(files));
        }
        return all;
    }
}
