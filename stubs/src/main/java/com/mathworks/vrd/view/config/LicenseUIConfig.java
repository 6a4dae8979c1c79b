/*
 * Stand-in for the licence framework's licence dialog setup: texts (resource keys under a prefix
 * such as "update" or "update.required"), selection and the action that runs the command on the
 * selected licences.
 */
package com.mathworks.vrd.view.config;

import com.mathworks.instwiz.resources.ComponentName;
import com.mathworks.mwswing.MJAbstractAction;
import com.mathworks.vrd.command.ServiceCommand;
import com.mathworks.vrd.license.License;
import com.mathworks.vrd.view.DisplayStatusIfLicensesChange;
import com.mathworks.vrd.view.LicenseTable;
import com.mathworks.vrd.view.VRDView;
import java.awt.event.ActionEvent;
import java.util.Collection;
import javax.swing.Action;

public class LicenseUIConfig {
    private final VRDView fView;
    private final String fPrefix;
    private final ServiceCommand fCommand;
    private final ComponentName fActionName;

    LicenseUIConfig(VRDView view, String prefix, ServiceCommand command, ComponentName actionName) {
        fView = view;
        fPrefix = prefix;
        fCommand = command;
        fActionName = actionName;
    }

    public String getTitle() {
        return fView.intlString(fPrefix + ".title");
    }

    public String getDescription() {
        return fView.intlString(fPrefix + ".description");
    }

    public String getListTitle() {
        return fView.intlString("list.title");
    }

    public boolean isSelectByDefaultEnabled() {
        return true;
    }

    public boolean isMultiSelectSupported() {
        return true;
    }

    public boolean isDefaultCloseOperationEnabled() {
        return true;
    }

    public ComponentName getActionComponentName() {
        return fActionName;
    }

    public Action createUIAction(final LicenseTable table, DisplayStatusIfLicensesChange observer) {
        MJAbstractAction action = new MJAbstractAction(fView.intlString(fPrefix + ".action")) {
            public void actionPerformed(ActionEvent e) {
                Collection<License> selected = table.getSelectedLicenses();
                if (!selected.isEmpty()) {
                    fCommand.run(selected);
                }
            }
        };
        action.setComponentName(fActionName.toString());
        return action;
    }
}
