/*
 * Builds a modal license-selection dialog. It fills a LicenseTable with observable copies of the
 * given licenses, all watched by one shared status observer. It wires the configured action and a
 * close action into a LicensePanel, then sizes and positions the dialog and returns it. The view's
 * parent is set to the dialog here and cleared when the close action runs.
 */
package com.mathworks.webintegration.vrd.view;

import com.mathworks.instutil.FontHandler;
import com.mathworks.instutil.FontHandlerImpl;
import com.mathworks.mwswing.ActionUtils;
import com.mathworks.mwswing.MJAbstractAction;
import com.mathworks.mwswing.MJDialog;
import com.mathworks.vrd.license.License;
import com.mathworks.vrd.license.LicenseUtil;
import com.mathworks.vrd.license.ObservableLicense;
import com.mathworks.vrd.resources.VRDComponentName;
import com.mathworks.vrd.view.DefaultLicenseTableFormat;
import com.mathworks.vrd.view.DisplayStatusIfLicensesChange;
import com.mathworks.vrd.view.LicenseTable;
import com.mathworks.vrd.view.VRDView;
import com.mathworks.vrd.view.config.LicenseUIConfig;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.Collection;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;

public class LicenseDialogFactory {
    private static final int DLG_WIDTH = 550;
    private static final int DLG_HEIGHT = 350;

    private LicenseDialogFactory() {}

    public static JDialog createLicenseDialog(final Frame frame,
                                              final VRDView view,
                                              final Collection<? extends License> licenses,
                                              final LicenseUIConfig config) {
        // The third argument makes the dialog modal, so the owner frame is blocked until it is
        // hidden.
        final MJDialog dialog = new MJDialog(frame, config.getTitle(), true);
        dialog.setName(VRDComponentName.LICENSE_DIALOG.toString());
        DefaultLicenseTableFormat format = new DefaultLicenseTableFormat(view, config);
        final LicenseTable table = new LicenseTable(format, config);

        Collection<ObservableLicense> observables = LicenseUtil.createObservableLicenses(licenses);
        // This one observer is shared by every license and by the configured action, so changes to
        // any license reach the same table status display.
        DisplayStatusIfLicensesChange observer = new DisplayStatusIfLicensesChange(table, config);
        for (ObservableLicense license : observables) {
            license.addObserver(observer);
        }
        // Preselection happens only when select-by-default is on. Then the first license is
        // selected, and later ones only if multi-select is supported. For example, with three
        // licenses and no multi-select, just the first is selected.
        for (License license : observables) {
            table.addLicense(license, config.isSelectByDefaultEnabled() && (table.isEmpty() || config.isMultiSelectSupported()));
        }

        Action action = config.createUIAction(table, observer);
        ActionUtils.setName(action, (String) action.getValue("Name"), true);

        // Closing reverses the setParent(dialog) done at the end of creation, so the view does not
        // keep pointing at a disposed dialog.
        MJAbstractAction closeAction = new MJAbstractAction(view.intlString("dialog.close")) {
            public void actionPerformed(ActionEvent e) {
                dialog.setVisible(false);
                dialog.dispose();
                view.setParent(null);
            }
        };
        closeAction.setComponentName(VRDComponentName.CLOSE_BUTTON.toString());
        // When default close is disabled, the window's title-bar close does nothing, and only the
        // close action can dismiss the dialog.
        int closeOperation = config.isDefaultCloseOperationEnabled()? JDialog.DISPOSE_ON_CLOSE : JDialog.DO_NOTHING_ON_CLOSE;
        dialog.setDefaultCloseOperation(closeOperation);

        LicensePanel panel = new LicensePanel(config.getDescription(), config.getListTitle(), table,
                                              action, closeAction, config.getActionComponentName());
        table.autoSize();
        dialog.setContentPane(panel);

        JButton actionButton = panel.getActionButton();
        // Enter anywhere in the dialog triggers the configured license action through the panel's
        // action button.
        dialog.getRootPane().setDefaultButton(actionButton);

        // Packing first realizes the layout. The explicit size set afterwards then replaces the
        // packed size, scaled by the font handler from the 550 by 350 base.
        dialog.pack();
        FontHandler fHandler = new FontHandlerImpl();
        dialog.setSize(new Dimension(fHandler.getSize(DLG_WIDTH), fHandler.getSize(DLG_HEIGHT)));
        dialog.setLocationRelativeTo(frame);
        dialog.setFocusTarget(table);
        view.setParent(dialog);
        return dialog;
    }
}
