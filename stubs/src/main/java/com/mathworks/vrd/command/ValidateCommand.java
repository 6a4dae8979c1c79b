/*
 * Stand-in for the licence framework's validation: asks the licence server; a licence the server
 * does not confirm needs an update. It never throws.
 */
package com.mathworks.vrd.command;

import com.mathworks.vrd.license.License;
import com.mathworks.vrd.license.LicenseStatus;
import com.mathworks.vrd.model.VRDModel;
import com.mathworks.vrd.view.VRDView;
import java.io.IOException;

public class ValidateCommand {
    private final VRDModel fModel;
    private final VRDView fView;

    ValidateCommand(VRDModel model, VRDView view) {
        fModel = model;
        fView = view;
    }

    public void validate(License license) {
        try {
            fModel.sendRequest("validate", license);
        } catch (IOException e) {
            fView.logWarning(e.getMessage());
            license.setLicenseStatus(LicenseStatus.UPDATE_REQUIRED);
        }
    }
}
