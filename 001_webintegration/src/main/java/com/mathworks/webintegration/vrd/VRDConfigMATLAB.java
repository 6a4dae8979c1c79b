/*
 * Builds every VRD collaborator for the MATLAB installation at a given root, all in the
 * constructor, and the getters only return those instances. The order of steps matters. The native
 * library path feeds MachineInfo, and its machine name feeds the view. The view's release and
 * passcode version feed license lookup. The view, machine info, finder, filter, thread factory,
 * file I/O and proxy feed the model factory, and the model with the view feeds the three command
 * factories. A native-library failure propagates as one of the two JNIException types, and no
 * config is created.
 */
package com.mathworks.webintegration.vrd;

import com.mathworks.instutil.FileIO;
import com.mathworks.instutil.FilePermissionsUtil;
import com.mathworks.instutil.JNIException;
import com.mathworks.instutil.MachineInfo;
import com.mathworks.instutil.Platform;
import com.mathworks.instutil.PlatformImpl;
import com.mathworks.instutil.licensefiles.LicenseFileParserImpl;
import com.mathworks.instutil.services.ServiceThreadFactoryImpl;
import com.mathworks.services.lmgr.NativeLmgr;
import com.mathworks.vrd.command.DeactivateCommandFactory;
import com.mathworks.vrd.command.DeactivateCommandFactoryDefault;
import com.mathworks.vrd.command.RefreshCommandFactory;
import com.mathworks.vrd.command.RefreshCommandFactoryDefault;
import com.mathworks.vrd.command.ValidateCommandFactory;
import com.mathworks.vrd.command.ValidateCommandFactoryDefault;
import com.mathworks.vrd.config.VRDConfig;
import com.mathworks.vrd.license.License;
import com.mathworks.vrd.license.LicenseFactory;
import com.mathworks.vrd.license.LicenseFileFilterImpl;
import com.mathworks.vrd.model.VRDModel;
import com.mathworks.vrd.model.VRDModelFactory;
import com.mathworks.vrd.model.VRDModelFactoryDefault;
import com.mathworks.vrd.view.VRDView;
import com.mathworks.webproxy.ProxyConfiguration;
import com.mathworks.webproxy.WebproxyFactory;

final class VRDConfigMATLAB implements VRDConfig {
    private final VRDModel fModel;
    private final VRDView  fView;
    private final License fDefaultLicense;
    private final LicenseFactory fLicenseFactory;
    private final DeactivateCommandFactory fDCmdFactory;
    private final RefreshCommandFactory fRCmdFactory;
    private final ValidateCommandFactory fVCmdFactory;
    private final MachineInfo fMachineInfo;
    
    /**
     * mlRoot selects the native library path, the security override and the system proxy settings,
     * all taken from that installation.
     */
    VRDConfigMATLAB(String mlRoot) throws JNIException, com.mathworks.services.lmgr.JNIException {
        final Platform platform = new PlatformImpl();
        final String nativePath = platform.getNativeLibraryPath(mlRoot);
        fMachineInfo = new MachineInfo(nativePath);
        final String machineName = fMachineInfo.getUName();
        fView = new VRDViewMATLAB("client.string.desktop.startup", machineName);
        
        final NativeLmgr nativeLmgr = new NativeLmgr(nativePath);
        // The finder and the parser-backed filter are the same objects later given to both the
        // model factory and the license factory, so both look up license files through them.
        final NativeLmgrLicenseFileFinder nativeFileFinder = new NativeLmgrLicenseFileFinder(nativeLmgr, fView.getRelease());
        final LicenseFileParserImpl parser = new LicenseFileParserImpl();
        final LicenseFileFilterImpl fileFilter = new LicenseFileFilterImpl(parser);
        // This one adapter object is both returned as the default license and handed to the
        // license factory.
        final NativeLmgrLicenseAdapter toUseIfCurrentLicenseIsValid = new NativeLmgrLicenseAdapter(nativeLmgr);
        final ServiceThreadFactoryImpl threadFactory = new ServiceThreadFactoryImpl();
        final FileIO fileIO = new FileIO(new FilePermissionsUtil(nativePath), platform.getSecurityOverride(mlRoot));
        final ProxyConfiguration proxy = WebproxyFactory.createDefaultProxyConfiguration(WebproxyFactory.createSystemProxySettings(nativePath));
        final VRDModelFactory modelFactory = new VRDModelFactoryDefault(fView, fMachineInfo, null, nativeFileFinder, fileFilter, threadFactory, fileIO, proxy);
        
        fModel = modelFactory.createVRDModel(machineName);
        fDefaultLicense = toUseIfCurrentLicenseIsValid;
        fLicenseFactory = new CurrentMatlabSearchPathLicenseFactory(fMachineInfo, nativeFileFinder, parser, fileFilter, toUseIfCurrentLicenseIsValid, machineName, fView.getPasscodeVersion());
        fDCmdFactory = new DeactivateCommandFactoryDefault(fModel, fView);
        fRCmdFactory = new RefreshCommandFactoryDefault(fModel, fView);
        fVCmdFactory = new ValidateCommandFactoryDefault(fModel, fView);
    }
    
    @Override
    public VRDModel getModel() {
        return fModel;
    }
    @Override
    public VRDView getView() {
        return fView;
    }
    @Override
    public License getDefaultLicense() {
        return fDefaultLicense;
    }
    @Override
    public LicenseFactory getLicenseFactory() {
        return fLicenseFactory;
    }
    @Override
    public DeactivateCommandFactory getDeactivateCommandFactory() {
        return fDCmdFactory;
    }
    @Override
    public ValidateCommandFactory getValidateCommandFactory() {
        return fVCmdFactory;
    }
    @Override
    public RefreshCommandFactory getRefreshCommandFactory() {
        return fRCmdFactory;
    }

    /**
     * Extra accessor beside the overridden ones; it returns the MachineInfo built from the native
     * path.
     */
    public MachineInfo getMachineInfo() {
        return fMachineInfo;
    }
}
