/*
 * Stand-in for the licence framework's update command factory.
 */
package com.mathworks.vrd.command;

import com.mathworks.vrd.model.VRDModel;
import com.mathworks.vrd.view.VRDView;

public class RefreshCommandFactoryDefault implements RefreshCommandFactory {
    private final VRDModel fModel;
    private final VRDView fView;

    public RefreshCommandFactoryDefault(VRDModel model, VRDView view) {
        fModel = model;
        fView = view;
    }

    public ServiceCommand createRefreshCommand() {
        return new ServiceCommand(fModel, fView, "update");
    }
}
