/*
 * Lays out the license dialog body: the description on top, the titled, scrollable table in the
 * center, and right-aligned action and cancel buttons at the bottom. The same two actions are also
 * bound to keys on the table, so they work without using the buttons.
 */
package com.mathworks.webintegration.vrd.view;

import com.mathworks.instwiz.resources.ComponentName;
import com.mathworks.mwswing.MJButton;
import com.mathworks.mwswing.MJPanel;
import com.mathworks.mwswing.MJScrollPane;
import com.mathworks.webintegration.vrd.VRDEditorPane;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;

class LicensePanel extends MJPanel {
    private final JButton fActionButton;
    private final JButton fCancelButton;

    LicensePanel(String descriptionText, String listTitle, JTable table, Action action, Action cancelAction, ComponentName actionComponentName) {
        setBorder(new EmptyBorder(5, 5, 5, 5));
        setLayout(new BorderLayout(5, 5));
        VRDEditorPane description = new VRDEditorPane(descriptionText);
        add(description, "North");
        JScrollPane tablePane = new MJScrollPane(table);
        tablePane.setBorder(BorderFactory.createTitledBorder(listTitle));
        add(tablePane, "Center");
        // FlowLayout alignment 2 is FlowLayout.RIGHT, which pushes the buttons to the right edge.
        JPanel btnPanel = new MJPanel(new FlowLayout(2));
        this.fActionButton = new MJButton(action);
        // The action button takes the caller's component name, while the cancel button keeps
        // whatever name its action supplies.
        this.fActionButton.setName(actionComponentName.toString());
        btnPanel.add(this.fActionButton);
        this.fCancelButton = new MJButton(cancelAction);
        btnPanel.add(this.fCancelButton);
        add(btnPanel, "South");
        // The table's default input map applies only while the table has focus. Binding Enter (key
        // code 10) and Escape (27) here replaces the table's own handling of those keys with the
        // license and cancel actions.
        InputMap inputMap = table.getInputMap();
        ActionMap actionMap = table.getActionMap();
        inputMap.put(KeyStroke.getKeyStroke(10, 0), "licenseAction");
        actionMap.put("licenseAction", action);
        inputMap.put(KeyStroke.getKeyStroke(27, 0), "cancelAction");
        actionMap.put("cancelAction", cancelAction);
    }

    /**
     * Exposed so the dialog can make this button the root pane's default button.
     */
    JButton getActionButton() {
        return this.fActionButton;
    }

    JButton getCancelButton() {
        return this.fCancelButton;
    }
}
