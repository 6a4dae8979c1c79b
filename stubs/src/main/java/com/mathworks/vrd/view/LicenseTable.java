/*
 * Stand-in for the licence framework's licence table: one row a licence; the selected rows are
 * the licences an action works on.
 */
package com.mathworks.vrd.view;

import com.mathworks.vrd.license.License;
import com.mathworks.vrd.view.config.LicenseUIConfig;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

public class LicenseTable extends JTable {
    private final List<License> fLicenses = new ArrayList<License>();
    private final AbstractTableModel fModel;

    public LicenseTable(final DefaultLicenseTableFormat format, LicenseUIConfig config) {
        fModel = new AbstractTableModel() {
            public int getRowCount() {
                return fLicenses.size();
            }

            public int getColumnCount() {
                return format.getColumnCount();
            }

            public String getColumnName(int column) {
                return format.getColumnName(column);
            }

            public Object getValueAt(int row, int column) {
                return format.getColumnValue(fLicenses.get(row), column);
            }
        };
        setModel(fModel);
        setSelectionMode(config.isMultiSelectSupported() ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION
                : ListSelectionModel.SINGLE_SELECTION);
    }

    public boolean isEmpty() {
        return fLicenses.isEmpty();
    }

    public void addLicense(License license, boolean selected) {
        int row = fLicenses.size();
        fLicenses.add(license);
        fModel.fireTableRowsInserted(row, row);
        if (selected) {
            addRowSelectionInterval(row, row);
        }
    }

    public Collection<License> getSelectedLicenses() {
        Collection<License> selected = new ArrayList<License>();
        for (int row : getSelectedRows()) {
            selected.add(fLicenses.get(row));
        }
        return selected;
    }

    /** Shows the table's rows again after a licence changed. */
    public void licensesChanged() {
        fModel.fireTableRowsUpdated(0, Math.max(0, fLicenses.size() - 1));
    }

    /** Widens each column to its header and cells. */
    public void autoSize() {
        for (int c = 0; c < getColumnCount(); c++) {
            TableColumn column = getColumnModel().getColumn(c);
            Component header = getTableHeader().getDefaultRenderer()
                    .getTableCellRendererComponent(this, column.getHeaderValue(), false, false, -1, c);
            int width = header.getPreferredSize().width;
            for (int r = 0; r < getRowCount(); r++) {
                width = Math.max(width, prepareRenderer(getCellRenderer(r, c), r, c).getPreferredSize().width);
            }
            column.setPreferredWidth(width + 10);
        }
    }
}
