/*
 * Stand-in for the licence framework's model factory; the stand-in model needs only the view.
 */
package com.mathworks.vrd.model;

import com.mathworks.instutil.FileIO;
import com.mathworks.instutil.MachineInfo;
import com.mathworks.instutil.licensefiles.LicenseFileFinder;
import com.mathworks.instutil.services.ServiceThreadFactoryImpl;
import com.mathworks.vrd.license.LicenseFileFilter;
import com.mathworks.vrd.view.VRDView;
import com.mathworks.webproxy.ProxyConfiguration;

public class VRDModelFactoryDefault implements VRDModelFactory {
    private final VRDView fView;

    public VRDModelFactoryDefault(VRDView view, MachineInfo machine, Object unused, LicenseFileFinder finder,
                                  LicenseFileFilter filter, ServiceThreadFactoryImpl threads, FileIO fileIO,
                                  ProxyConfiguration proxy) {
        fView = view;
    }

    public VRDModel createVRDModel(String userLoginName) {
        return new VRDModel(fView);
    }
}
