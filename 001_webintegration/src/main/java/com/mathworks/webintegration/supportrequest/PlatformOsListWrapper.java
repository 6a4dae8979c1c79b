/*
 * Holds one platform name with its OS names. The list is copied on construction, with null taken
 * as empty, and each getOsList call returns a new copy that callers may sort or change.
 */
package com.mathworks.webintegration.supportrequest;

import java.util.ArrayList;
import java.util.List;

public class PlatformOsListWrapper {

    private final String fPlatform;
    private final List<String> fOsList;

    public PlatformOsListWrapper(String platform, List<String> osList) {
        fPlatform = platform;
        fOsList = new ArrayList<String>();
        if (osList != null){
            fOsList.addAll(osList);
        }
    }

    public String getPlatform(){
        return fPlatform;
    }

    public List<String> getOsList(){
        return new ArrayList<String>(fOsList);
    }
}
