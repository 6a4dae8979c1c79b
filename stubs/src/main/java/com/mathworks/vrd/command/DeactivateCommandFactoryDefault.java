/*
 * Stand-in for the licence framework's deactivate command factory.
 */
package com.mathworks.vrd.command;

import com.mathworks.vrd.model.VRDModel;
import com.mathworks.vrd.view.VRDView;

public class DeactivateCommandFactoryDefault implements DeactivateCommandFactory {
    private final VRDModel fModel;
    private final VRDView fView;

    public DeactivateCommandFactoryDefault(VRDModel model, VRDView view) {
        fModel = model;
        fView = view;
    }

    public ServiceCommand createDeactivateCommand() {
        return new ServiceCommand(fModel, fView, "deactivate");
    }
}
