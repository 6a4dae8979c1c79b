/*
 * Stand-in for the host's sorted-table header renderer: the header label, with an arrow on the
 * sorted column of a SortedTable (direction 0 up, otherwise down).
 */
package com.mathworks.mwswing.table;

import java.awt.Component;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

public class SortedTableHeaderRenderer extends DefaultTableCellRenderer {
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                   boolean hasFocus, int row, int col) {
        Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
        modifyRenderer(c, table, value, isSelected, hasFocus, row, col);
        return c;
    }

    /** Sets the header's text and the sort arrow; subclasses change the label further. */
    protected void modifyRenderer(Component component, JTable table, Object value, boolean isSelected,
                                  boolean hasFocus, int row, int col) {
        JLabel label = (JLabel) component;
        label.setHorizontalAlignment(JLabel.CENTER);
        label.setBorder(UIManager.getBorder("TableHeader.cellBorder"));
        label.setIcon(null);
        if (table instanceof SortedTable && ((SortedTable) table).getSortColumn() == table.convertColumnIndexToModel(col)) {
            label.setIcon(UIManager.getIcon(((SortedTable) table).getSortDirection() == 0
                    ? "Table.ascendingSortIcon" : "Table.descendingSortIcon"));
        }
    }
}
