package com.mathworks.webintegration.supportrequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Since the raw version and release data is sent from MATLAB, it requires parsing
 * into consumable values for the Support Request service. This class parses raw version and
 * release values into version and release values.
 */
public class VersionReleaseParser {

    private final String fRawVersionNum;
    private final String fRawReleaseNum;
    private final List<Object> fLicenses;

    /**
     * Constructs a VersionReleaseParser object.
     *
     * @param aVersionNum raw version number string to be parsed
     * @param aReleaseNum raw release number value to be parsed
     * @param aLicenses non-null array of {@code Object} licenses
     */
    VersionReleaseParser(final String aVersionNum, final String aReleaseNum, final Object[] aLicenses) {
        fRawVersionNum = aVersionNum;
        fRawReleaseNum = aReleaseNum;
        // Copies the array; a null array throws here, and an empty one makes
        // parseVersionAndRelease fail on get(0).
        fLicenses = new ArrayList<Object>(Arrays.asList(aLicenses));
    }

    /**
     * Requests that this VersionReleaseParser parses the version and release
     * into respective web-service accepted values.
     *
     * @return non-null VersionReleaseWrapper containing the respective version and release values,
     * where prerelease products result in a prerelease=true and the release appended
     * with '_Prerelease'.
     */
    SRVersionReleaseWrapper parseVersionAndRelease() {
        // Only the first license counts; it decides both the license value and whether it is a
        // trial.
        final String tempLicense = fLicenses.get(0).toString();
        final boolean tempIsTrialLicense = isTrialLicense(tempLicense);
        String tempRelease;
        String tempVersion;
        String tempRelSuffix;
        boolean tempPrerelease = false;
        // (R2012aSP2 Prerelease)
        final Matcher relMatcher =
                Pattern.compile("^\\((R20\\d\\d[ab])(SP\\d)?( Prerelease)?\\)$").matcher(fRawReleaseNum);
        if (relMatcher.find()) {
            // Break out the release value.
            tempRelease = relMatcher.group(1);
            tempRelSuffix = relMatcher.group(2);
            final String tempPreprodSuffix = relMatcher.group(3);
            // Append with release suffix if included.
            tempRelease += (tempRelSuffix != null) ? tempRelSuffix : "";
            // Add the prerelease suffix if included.
            tempVersion = fRawVersionNum;
            if (tempPreprodSuffix != null) {
                tempPrerelease = true;
                tempRelease += "_Prerelease";
                tempVersion += "PR";
            }
            return new SRVersionReleaseWrapper(tempVersion, tempRelease, tempPrerelease, tempLicense, tempIsTrialLicense);
        }

        // Any release string that does not match the whole pattern is passed on unchanged,
        // parentheses included.
        return new SRVersionReleaseWrapper(fRawVersionNum, fRawReleaseNum, tempPrerelease, tempLicense, tempIsTrialLicense);
    }

    private static boolean isTrialLicense(final String aLicense) {
        // Any license that starts with T or t counts as a trial.
        return aLicense.toUpperCase().startsWith("T");
    }
}
