/*
 * Stand-in for the licence framework's model. Its licence server is a stand-in that refuses every
 * request: no licence is ever validated, updated or deactivated here.
 */
package com.mathworks.vrd.model;

import com.mathworks.vrd.license.License;
import com.mathworks.vrd.view.VRDView;
import java.io.IOException;
import java.text.MessageFormat;

public class VRDModel {
    private final VRDView fView;

    VRDModel(VRDView view) {
        fView = view;
    }

    /** The preference that belongs to the licence. */
    public String getPrefString(License license) {
        return "vrd.license." + license.getLicenseNumber();
    }

    /** Every licence goes to validation, network licences too. */
    public boolean canValidate(License license) {
        return true;
    }

    /**
     * Sends a request ("validate", "update" or "deactivate") for the licence to the licence
     * server. The stand-in server refuses every request.
     */
    public void sendRequest(String request, License license) throws IOException {
        throw new IOException(MessageFormat.format(fView.intlString("server.refused"),
                fView.intlString(request + ".request"), license.getLicenseString()));
    }
}
