/*
 * Stand-in for the licence framework's validation command factory.
 */
package com.mathworks.vrd.command;

import com.mathworks.vrd.model.VRDModel;
import com.mathworks.vrd.view.VRDView;

public class ValidateCommandFactoryDefault implements ValidateCommandFactory {
    private final VRDModel fModel;
    private final VRDView fView;

    public ValidateCommandFactoryDefault(VRDModel model, VRDView view) {
        fModel = model;
        fView = view;
    }

    public ValidateCommand createValidateCommand() {
        return new ValidateCommand(fModel, fView);
    }
}
