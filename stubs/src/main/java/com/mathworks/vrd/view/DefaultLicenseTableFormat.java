/*
 * Stand-in for the licence framework's licence table columns: licence, option, status.
 */
package com.mathworks.vrd.view;

import com.mathworks.vrd.license.License;
import com.mathworks.vrd.view.config.LicenseUIConfig;

public class DefaultLicenseTableFormat {
    private static final String[] COLUMNS = {"table.license", "table.option", "table.status"};
    private final VRDView fView;

    public DefaultLicenseTableFormat(VRDView view, LicenseUIConfig config) {
        fView = view;
    }

    int getColumnCount() {
        return COLUMNS.length;
    }

    String getColumnName(int column) {
        return fView.intlString(COLUMNS[column]);
    }

    Object getColumnValue(License license, int column) {
        switch (column) {
            case 0:
                return license.getLicenseString();
            case 1:
                return fView.intlString("option." + license.getLicenseOption());
            default:
                return fView.intlString("status." + license.getLicenseStatus());
        }
    }
}
