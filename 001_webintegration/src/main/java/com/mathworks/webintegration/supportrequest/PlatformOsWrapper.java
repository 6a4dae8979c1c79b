/*
 * Immutable pair of the platform and OS chosen for a support request, as PlatformLoadListener
 * hands to its listeners.
 */
package com.mathworks.webintegration.supportrequest;

public class PlatformOsWrapper {
    private final String fPlatform;
    private final String fOS;

    public PlatformOsWrapper(String platform, String os){
        fPlatform = platform;
        fOS = os;
    }

    public String getPlatform(){
        return fPlatform;
    }

    public String getOS(){
        return fOS;
    }
}
