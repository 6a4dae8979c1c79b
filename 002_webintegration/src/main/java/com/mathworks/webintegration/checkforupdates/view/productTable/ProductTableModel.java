package com.mathworks.webintegration.checkforupdates.view.productTable;

import com.mathworks.webintegration.checkforupdates.resources.MessageResources;
import com.mathworks.webintegration.checkforupdates.updates.AvailableUpdateProduct;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * Table model of the product table: one row per installed product. The table shows the first four
 * columns (product, installed version, what is available, its release); columns 4 to 6 are read by
 * the code only: the offered version, whether a newer version is offered, and the 32-character guid
 * of the product's notes (empty when nothing newer is offered).
 */
final class ProductTableModel extends AbstractTableModel {

    /**
     * Only four names, so the table shows four columns. getValueAt still answers columns 4 to 6.
     */
    private static final String[] COLUMNS = {
        MessageResources.COLUMN_PRODUCT,
        MessageResources.COLUMN_INSTALLED,
        MessageResources.COLUMN_AVAILABLE,
        MessageResources.COLUMN_RELEASE,
    };

    private final List<AvailableUpdateProduct> rows = new ArrayList<AvailableUpdateProduct>();
    /**
     * -1 means no column has been sorted since the last setData.
     */
    private int sortColumn = -1;
    private boolean ascending;

    /**
     * Replaces the rows.
     *
     * @param products one row per installed product
     */
    public void setData(final Collection<AvailableUpdateProduct> products) {
        rows.clear();
        rows.addAll(products);
        // After new data, the first click on any column sorts ascending.
        sortColumn = -1;
        fireTableDataChanged();
    }

    public int getRowCount() {
        return rows.size();
    }

    public int getColumnCount() {
        return COLUMNS.length;
    }

    @Override
    public String getColumnName(final int column) {
        return COLUMNS[column];
    }

    public Object getValueAt(final int row, final int column) {
        final AvailableUpdateProduct p = rows.get(row);
        switch (column) {
            case 0:
                return p.getName();
            case 1:
                return p.getInstalledVersion();
            case 2:
                if (p.isUpdateAvailable()) {
                    return p.getAvailableName();
                }
                // A product with no newer version is either up to date or unknown to the service.
                return p.isKnown() ? MessageResources.MSG_UP_TO_DATE : MessageResources.MSG_NOT_FOUND;
            case 3:
                return p.isUpdateAvailable() ? p.getAvailableRelease() : "";
            case 4:
                return p.isUpdateAvailable() ? p.getAvailableVersion() : "";
            case 5:
                // The cell renderer reads this value to draw the row in bold.
                return Boolean.valueOf(p.isUpdateAvailable());
            case 6:
                return p.getGuid();
            default:
                throw new IndexOutOfBoundsException("column " + column);
        }
    }

    /**
     * Sorts the rows by a column when its header is clicked; a second click on the same column
     * reverses the order.
     *
     * @param table the table showing this model
     */
    public void addMouseListenerToHeaderInTable(final JTable table) {
        table.getTableHeader().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(final MouseEvent e) {
                // -1 when the click falls beyond the last column.
                final int viewColumn = table.getColumnModel().getColumnIndexAtX(e.getX());
                if (viewColumn >= 0) {
                    // Sorting uses the model index, because the view order of the columns can
                    // differ from the model order.
                    sortByColumn(table.convertColumnIndexToModel(viewColumn));
                }
            }
        });
    }

    private void sortByColumn(final int column) {
        // A new column sorts ascending. The same column flips the direction.
        ascending = column != sortColumn || !ascending;
        sortColumn = column;
        final List<Object> keys = new ArrayList<Object>();
        for (int i = 0; i < rows.size(); i++) {
            // Each key is computed once, before sorting, from the shown value.
            keys.add(getValueAt(i, column));
        }
        final List<Integer> order = new ArrayList<Integer>();
        for (int i = 0; i < rows.size(); i++) {
            order.add(i);
        }
        final Comparator<Integer> byKey = new Comparator<Integer>() {
            public int compare(final Integer a, final Integer b) {
                // Keys compare as case-insensitive text, so versions sort as text: "6.12" comes
                // before "6.4". Booleans sort as "false" before "true".
                return String.CASE_INSENSITIVE_ORDER.compare(String.valueOf(keys.get(a)), String.valueOf(keys.get(b)));
            }
        };
        // Collections.sort is stable, so rows with equal keys keep their previous relative order
        // in both directions.
        Collections.sort(order, ascending ? byKey : byKey.reversed());
        final List<AvailableUpdateProduct> sorted = new ArrayList<AvailableUpdateProduct>();
        for (Integer i : order) {
            sorted.add(rows.get(i));
        }
        rows.clear();
        rows.addAll(sorted);
        fireTableDataChanged();
    }
}
