package com.mathworks.webintegration.supportrequest;

/**
 * Abstracts the details required to load information about the current operating system
 */
public interface OsLoader {

    /**
     * Loads operating system details through MATLAB.
     */
    public void loadOsFromMatlab();

    /**
     * Converts a raw operating system string into the form used by the implementation.
     */
    public String parseOsString(String osString);

    public String getDefaultOS();

    public String getDefaultPlatform();
}
