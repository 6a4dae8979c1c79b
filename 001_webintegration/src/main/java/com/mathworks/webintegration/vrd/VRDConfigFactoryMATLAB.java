package com.mathworks.webintegration.vrd;

import com.mathworks.vrd.config.VRDConfig;
import com.mathworks.vrd.config.VRDConfigFactory;

/**
 * Implementation of the abstract {@link VRDConfigFactory} which
 * leverages the current MATLAB installation. 
 */
final class VRDConfigFactoryMATLAB extends VRDConfigFactory {
    /**
     * The MATLAB root folder, passed on unchanged to each config this factory creates.
     */
    private final String fMlRoot;
    
    VRDConfigFactoryMATLAB(String mlRoot) {
        fMlRoot = mlRoot;
    }

    @Override
    protected final VRDConfig createDefaultConfig() throws Exception {
        // Each call builds a new config, which loads native libraries and may throw.
        return new VRDConfigMATLAB(fMlRoot);
    }

}
