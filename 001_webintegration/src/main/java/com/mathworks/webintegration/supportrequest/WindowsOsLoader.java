/*
 * Fills the background loader's platform and extended-OS fields on Windows by chaining two
 * asynchronous MATLAB calls. The first observer receives the OS string, and only on success does
 * it start the second call for the system string. The second observer stores a cleaned platform,
 * made of the OS name plus an optional service pack tag, and stores the two raw strings joined by
 * a space as the extended OS. A nonzero status or an empty result at either step stores the
 * default OS and the unknown value instead.
 */
package com.mathworks.webintegration.supportrequest;

import com.mathworks.jmi.CompletionObserver;
import com.mathworks.jmi.MatlabMCR;
import com.mathworks.util.PlatformInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implementation of OsLoader that is specific to Windows.
 */
public class WindowsOsLoader implements OsLoader {
    @Override
    public void loadOsFromMatlab() {
        // Load the operating system information onto the user platform field in the BackgroundDataLoader.
        final MatlabMCR matlab = new MatlabMCR();
        final Object[] args = new Object[]{ "getos" };
        // Requests one output; the result arrives later in WindowsGetOsObserver.completed, so this
        // method returns before either field is set.
        matlab.feval("system_dependent", args, 1, new WindowsGetOsObserver());
    }

    private class WindowsGetOsObserver implements CompletionObserver {
        @Override
        public void completed(int aStatus, Object aResult) {
            // A nonzero status counts as failure, so both fields take defaults and the second call
            // is never made.
            if (aStatus != 0) {
                // Fall back to defaults.
                BackgroundDataLoader.setUserPlatform(getDefaultOS());
                BackgroundDataLoader.setUserExtendedOS(getUnknownValue());
            } else if (aResult != null && !aResult.toString().isEmpty()) {
                // We've successfully gotten the OS string from MATLAB. Lets continue on to get the Windows System string.
                final String osString = aResult.toString();
                final MatlabMCR matlab = new MatlabMCR();
                final Object[] args = new Object[] { "getwinsys" };
                // The OS string is carried into the next observer because both the platform and
                // the extended OS need both results.
                matlab.feval("system_dependent", args, 1, new WindowsGetWinSysObserver(osString));
            } else {
                // Fall back to defaults.
                BackgroundDataLoader.setUserPlatform(getDefaultOS());
                BackgroundDataLoader.setUserExtendedOS(getUnknownValue());
            }
        }
    }

    private class WindowsGetWinSysObserver implements CompletionObserver {
        private final String osString;

        private WindowsGetWinSysObserver(final String aOsString) {
            this.osString = aOsString;
        }

        @Override
        public void completed(int aStatus, Object aResult) {
            if (aStatus != 0) {
                // Fall back to defaults.
                BackgroundDataLoader.setUserPlatform(getDefaultOS());
                BackgroundDataLoader.setUserExtendedOS(getUnknownValue());
            } else if (aResult != null && !aResult.toString().isEmpty()) {
                // We've successfully gotten the system string from MATLAB. Run a method to be able to parse both
                // strings into one usable string for the support request web service endpoint.
                final String winSysString = aResult.toString();
                BackgroundDataLoader.setUserPlatform(parseOsAndWinSysStrings(osString, winSysString));
                // The extended OS keeps the raw strings untrimmed, while the platform uses the
                // cleaned form.
                BackgroundDataLoader.setUserExtendedOS(osString + " " + winSysString);
            } else {
                // Fall back to defaults.
                BackgroundDataLoader.setUserPlatform(getDefaultOS());
                BackgroundDataLoader.setUserExtendedOS(getUnknownValue());
            }
        }
    }

    @Override
    public String parseOsString(final String aOsString) {
        if (aOsString != null) {
            return aOsString;
        } else {
            return getDefaultOS();
        }
    }

    /**
     * Without a service pack the platform is just the cleaned OS name; e.g. 'Microsoft Windows 7
     * Enterprise' with 'Service Pack 1 (Build 7601)' gives 'Windows 7 SP1'.
     */
    private String parseOsAndWinSysStrings(final String aOsString, final String aWinSysString) {
        final String cleanOsString = parseRawOsString(aOsString);
        final String cleanWinSysString = parseRawWinSysString(aWinSysString);

        if (cleanWinSysString != null) {
            return parseOsString(cleanOsString + " " + cleanWinSysString);
        } else {
            return parseOsString(cleanOsString);
        }
    }

    private static String parseRawOsString(final String aOsString) {
        String parsedOsString = aOsString.trim();

        // Microsoft Windows 7 Ultimate
        final Pattern microsoftPattern = Pattern.compile("^(Microsoft)?(.*)$");
        // Group 2 always takes part because (.*) matches anything, so a leading Microsoft is
        // dropped when present, and other strings pass through trimmed.
        final Matcher microsoftMatcher = microsoftPattern.matcher(parsedOsString);
        if (microsoftMatcher.find()) {
            String trunkOs = microsoftMatcher.group(2);
            if (trunkOs != null) {
                parsedOsString = trunkOs.trim();
            }
        }

        // Windows 7 Enterprise
        final Pattern winXPProPattern = Pattern.compile("^(.*)Enterprise$");
        final Matcher winXPProMatcher = winXPProPattern.matcher(parsedOsString);
        // matches() requires Enterprise at the very end; other editions such as Ultimate keep
        // their suffix.
        if (winXPProMatcher.matches()) {
            String trunkOs = winXPProMatcher.group(1);
            if (trunkOs != null) {
                parsedOsString = trunkOs.trim();
            }
        }

        return parsedOsString;
    }

    private static String parseRawWinSysString(final String aWinSysString) {
        String parsedWinSysString = aWinSysString.trim();
        String extractedWinSysString = null;

        // Service Pack 1 (Build 7600)
        // ((Build 7600) Service Pack 1)
        final Pattern servicePattern = Pattern.compile("^.*Service Pack\\s(\\d).*$");
        // Only the single digit after 'Service Pack' is captured, giving e.g. 'SP1'; with no match
        // the method returns null.
        final Matcher serviceMatcher = servicePattern.matcher(parsedWinSysString);
        if (serviceMatcher.matches()) {
            String servicePack = serviceMatcher.group(1);
            if (servicePack != null) {
                extractedWinSysString = "SP" + servicePack.trim();
            }
        }

        return extractedWinSysString;
    }

    @Override
    public String getDefaultOS() {
        // When the platform is not 64-bit Windows the result is 'Windows Any'; otherwise it is the
        // unknown value.
        if (!PlatformInfo.isWindows64()) {
            return "Windows Any";
        } else {
            return getUnknownValue();
        }
    }

    @Override
    public String getDefaultPlatform() {
        final String os = getDefaultOS();
        // Strips the ' Any' suffix, so 'Windows Any' becomes 'Windows'; the unknown value lacks
        // it, so the unknown value is returned.
        if (os.endsWith(" Any")) {
            return os.replace(" Any", "");
        } else {
            return getUnknownValue();
        }
    }

    private static String getUnknownValue() {
        return SRUtils.getString("supportrequest.unknown");
    }
}
