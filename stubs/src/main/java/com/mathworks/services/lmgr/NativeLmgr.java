/*
 * Stand-in for the host's native licence manager. The licence in use is the first entry of the
 * first .lic file in the stand-in install's licenses folder (format: LicenseFileParserImpl); the
 * licence path names those files.
 */
package com.mathworks.services.lmgr;

import com.mathworks.instutil.licensefiles.LicenseFileParserImpl;
import com.mathworks.instutil.licensefiles.LicenseInfo;
import com.mathworks.instutil.licensefiles.LicenseUtil;
import com.mathworks.jmi.Matlab;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class NativeLmgr {
    private final List<File> fFiles;
    private final LicenseInfo fInfo;

    public NativeLmgr(String nativeLibraryPath) throws JNIException {
        File folder = new File(Matlab.matlabRoot(), "licenses");
        fFiles = new ArrayList<File>(LicenseUtil.getLicenseFilesFromPath(folder.getPath()));
        Collection<LicenseInfo> entries = fFiles.isEmpty() ? new ArrayList<LicenseInfo>()
                : new LicenseFileParserImpl().parseLicenseFile(fFiles.get(0));
        if (entries.isEmpty()) {
            throw new JNIException("No licence found in " + folder);
        }
        fInfo = entries.iterator().next();
    }

    public String getLicensePath() {
        StringBuilder path = new StringBuilder();
        for (File file : fFiles) {
            path.append(path.length() > 0 ? File.pathSeparator : "").append(file.getPath());
        }
        return path.toString();
    }

    public String getLicenseNumber() {
        return fInfo.getLicenseNumber();
    }

    public int getValidationInterval() {
        return fInfo.getValidationInterval();
    }

    public String getEncryptionKey() {
        return fInfo.getEncryptionKey();
    }

    public boolean isSNULicense() {
        return "INDIVIDUAL".equalsIgnoreCase(fInfo.getLicenseOption());
    }

    public boolean isNetworkLicense() {
        return "CONCURRENT".equalsIgnoreCase(fInfo.getLicenseOption());
    }

    public String getEntitlementId() {
        return String.valueOf(fInfo.getEntitlementId());
    }

    public String getActivationType() {
        return String.valueOf(fInfo.getActivationType());
    }

    public String getLicenseOption() {
        return fInfo.getLicenseOption();
    }

    public String getUserLockingString() {
        return fInfo.getUserLockingString();
    }
}
