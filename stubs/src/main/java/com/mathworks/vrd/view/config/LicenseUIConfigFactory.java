/*
 * Stand-in for the licence framework's licence dialog setups: update or deactivate, asked for by
 * the user or required after validation.
 */
package com.mathworks.vrd.view.config;

import com.mathworks.vrd.command.DeactivateCommandFactory;
import com.mathworks.vrd.command.RefreshCommandFactory;
import com.mathworks.vrd.command.ServiceCommand;
import com.mathworks.vrd.command.ValidateCommandFactory;
import com.mathworks.vrd.model.VRDModel;
import com.mathworks.vrd.resources.VRDComponentName;
import com.mathworks.vrd.view.VRDView;

public final class LicenseUIConfigFactory {

    private LicenseUIConfigFactory() {
    }

    public static LicenseUIConfig createRefreshUIConfig(VRDModel model, VRDView view, RefreshCommandFactory factory) {
        return new LicenseUIConfig(view, "update", factory.createRefreshCommand(), VRDComponentName.UPDATE_BUTTON);
    }

    public static LicenseUIConfig createDeactivateUIConfig(VRDModel model, VRDView view,
                                                           DeactivateCommandFactory factory) {
        return new LicenseUIConfig(view, "deactivate", factory.createDeactivateCommand(),
                VRDComponentName.DEACTIVATE_BUTTON);
    }

    public static LicenseUIConfig createRefreshRequiredUIConfig(VRDModel model, VRDView view,
                                                                ValidateCommandFactory factory) {
        return new LicenseUIConfig(view, "update.required", new ServiceCommand(model, view, "update"),
                VRDComponentName.UPDATE_BUTTON);
    }

    public static LicenseUIConfig createDeactivateRequiredUIConfig(VRDModel model, VRDView view,
                                                                   ValidateCommandFactory factory) {
        return new LicenseUIConfig(view, "deactivate.required", new ServiceCommand(model, view, "deactivate"),
                VRDComponentName.DEACTIVATE_BUTTON);
    }
}
