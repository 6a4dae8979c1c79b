package com.mathworks.webintegration.checkforupdates.view.productTable;

import com.mathworks.services.ColorPrefs;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the product table's cells on the preference background colour; the rows that offer a
 * newer version are shown in bold.
 */
final class ProductTableCellRenderer extends DefaultTableCellRenderer {

    @Override
    public Component getTableCellRendererComponent(final JTable table, final Object value,
            final boolean isSelected, final boolean hasFocus, final int row, final int column) {
        final Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // Selected cells keep the table's selection colour.
        if (!isSelected) {
            c.setBackground(ColorPrefs.getBackgroundColor());
        }
        // Model column 5 holds whether a newer version is offered. The view row is converted to
        // the model row first.
        final boolean newer = Boolean.TRUE.equals(table.getModel().getValueAt(table.convertRowIndexToModel(row), 5));
        // Set on every call, because one renderer component draws every cell.
        c.setFont(table.getFont().deriveFont(newer ? Font.BOLD : Font.PLAIN));
        return c;
    }
}
