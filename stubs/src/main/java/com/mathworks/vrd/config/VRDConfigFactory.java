/*
 * Stand-in for the licence framework's configuration factory.
 */
package com.mathworks.vrd.config;

public abstract class VRDConfigFactory {

    public VRDConfig createConfig() throws Exception {
        return createDefaultConfig();
    }

    protected abstract VRDConfig createDefaultConfig() throws Exception;
}
