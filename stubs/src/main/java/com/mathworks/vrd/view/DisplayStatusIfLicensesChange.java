/*
 * Stand-in for the licence framework's licence observer: a licence whose status changes is shown
 * again in the table.
 */
package com.mathworks.vrd.view;

import com.mathworks.vrd.view.config.LicenseUIConfig;
import java.util.Observable;
import java.util.Observer;
import javax.swing.SwingUtilities;

public class DisplayStatusIfLicensesChange implements Observer {
    private final LicenseTable fTable;

    public DisplayStatusIfLicensesChange(LicenseTable table, LicenseUIConfig config) {
        fTable = table;
    }

    public void update(Observable license, Object status) {
        SwingUtilities.invokeLater(fTable::licensesChanged);
    }
}
