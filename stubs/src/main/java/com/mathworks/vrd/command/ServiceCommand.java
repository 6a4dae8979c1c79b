/*
 * Stand-in for the licence framework's update and deactivate commands: the request goes to the
 * licence server off the event thread while the view shows progress; a refusal ends in the view's
 * error dialog and leaves the licence as it was.
 */
package com.mathworks.vrd.command;

import com.mathworks.instutil.services.ServiceThread;
import com.mathworks.vrd.license.License;
import com.mathworks.vrd.license.LicenseStatus;
import com.mathworks.vrd.model.VRDModel;
import com.mathworks.vrd.view.VRDView;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

public class ServiceCommand {
    private final VRDModel fModel;
    private final VRDView fView;
    private final String fRequest;
    private final LicenseStatus fDone;

    /** request is "update" or "deactivate". */
    public ServiceCommand(VRDModel model, VRDView view, String request) {
        fModel = model;
        fView = view;
        fRequest = request;
        fDone = "deactivate".equals(request) ? LicenseStatus.DEACTIVATED : LicenseStatus.UPDATED;
    }

    public void run(Collection<? extends License> licenses) {
        final Collection<License> todo = new ArrayList<License>(licenses);
        fView.getExecutor().execute(new ServiceThread() {
            public void run() {
                fView.serviceCallStarted(this, fView.intlString(fRequest + ".progress.title"),
                        fView.intlString(fRequest + ".progress.msg"));
                String failure = null;
                for (License license : todo) {
                    if (isCancelled()) {
                        break;
                    }
                    try {
                        fModel.sendRequest(fRequest, license);
                        license.setLicenseStatus(fDone);
                    } catch (IOException e) {
                        failure = e.getMessage();
                    }
                }
                fView.serviceCallDone();
                if (failure != null) {
                    fView.error(fView.intlString(fRequest + ".error.title"), failure);
                }
            }
        });
    }
}
