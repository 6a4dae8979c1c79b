/*
 * Supplies the localized unknown value for every OS query, storing it as both platform and
 * extended OS when loading from MATLAB.
 */
package com.mathworks.webintegration.supportrequest;

/**
 * Default implementation of OsLoader that reports
 * unknown OS information.
 */
class UnknownOsLoader implements OsLoader {
    @Override
    public void loadOsFromMatlab() {
        BackgroundDataLoader.setUserPlatform(getDefaultOS());
        BackgroundDataLoader.setUserExtendedOS(getUnknownValue());
    }

    @Override
    public String parseOsString(final String aOsString) {
        // The argument is ignored, so null or any string gives the unknown value.
        return getDefaultOS();
    }

    @Override
    public String getDefaultOS() {
        return getUnknownValue();
    }

    @Override
    public String getDefaultPlatform() {
        return getUnknownValue();
    }

    private static String getUnknownValue() {
        return SRUtils.getString("supportrequest.unknown");
    }
}
