/*
 * Shows tags in a table whose header cells are painted as labels with a title, a background
 * gradient and the sort icon from the base header renderer. Titles must be supplied through
 * setTitles before the header renders, because the renderer reads them on every call. One stored
 * column index does two jobs: it picks the header cell drawn with a flat fill instead of the
 * gradient, and it is reported as the sort column. The sort direction is only stored and returned.
 */
package com.mathworks.webintegration.fileexchange.ui.tagcloud;

import com.mathworks.mwswing.MJLabel;
import com.mathworks.mwswing.MJTable;
import com.mathworks.mwswing.table.SortedTable;
import com.mathworks.mwswing.table.SortedTableHeaderRenderer;
import com.mathworks.webintegration.fileexchange.ui.util.FontUtil;
import com.mathworks.webintegration.fileexchange.ui.util.UIConstants;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;

public class TagListTable extends MJTable implements SortedTable {

    private static final Logger log = Logger.getLogger(TagListPanelSortable.class.getName());

    /**
     * Copy of the header titles, null until setTitles gets a non-empty array; index 0 labels
     * column 0 and index 1 labels every other column.
     */
    private String[] titles;
    /**
     * Starts at 0, so column 0 is drawn with the flat fill and reported as sorted until a caller
     * sets another index.
     */
    private int tableHeaderMousedOverColumn = 0;
    private int sortDirection = 0;

    public TagListTable() {
        tableHeader.setDefaultRenderer(new HeaderRenderer());
        setShowVerticalLines(false);
        setGridColor(Color.WHITE);
    }

    public void setTitles(String[] titles) {
        // A null or empty array is ignored and leaves the previous titles in place.
        if (titles != null && titles.length > 0) {
            this.titles = new String[titles.length];
            System.arraycopy(titles, 0, this.titles, 0, titles.length);
        }
    }

    public void setHeaders() {
        // Keeps the header's preferred width and fixes its height at 20 pixels.
        tableHeader.setPreferredSize(new Dimension(tableHeader.getPreferredSize().width, 20));
    }

    public int getSortColumn() {
        return tableHeaderMousedOverColumn;
    }

    public int getSortDirection() {
        return sortDirection;
    }

    public void setSortDirection(int direction) {
        this.sortDirection = direction;
    }

    public int getTableHeaderMousedOverColumn() {
        return tableHeaderMousedOverColumn;
    }

    public void setTableHeaderMousedOverColumn(int tableHeaderMousedOverColumn) {
        this.tableHeaderMousedOverColumn = tableHeaderMousedOverColumn;
    }

    private class HeaderRenderer extends SortedTableHeaderRenderer {
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
            // The base renderer is used only for its sort icon; a new label is built and returned
            // on every call.
            JLabel lab = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
            String text =
                (col == 0) ? titles[0] : titles[1];
            JLabel label = new GradientLabel(col);
            label.setText(text);
            label.setIcon(lab.getIcon());
            label.setFont(FontUtil.TITLE);
            Color c;
            if (isSelected) {
                c = new Color(127, 157, 185);
            } else {
                c = new Color(214, 216, 215);
            }
            label.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createLineBorder(c),
                BorderFactory.createEmptyBorder(3, 5, 3, 5)));
            return label;
        }
    }

    private class GradientLabel extends MJLabel {
        private final int col;

        GradientLabel(final int col) {
            this.col = col;
        }

        protected void paintComponent(final Graphics graphics) {
            final Graphics2D graphics2D = (Graphics2D) graphics;
            final Paint originalPaint = graphics2D.getPaint();
            Paint newPaint;
            // Compares against the outer field when painting, so the flat fill follows whichever
            // column is current at paint time.
            if (col == tableHeaderMousedOverColumn) {
                newPaint = new Color(225, 230, 242);
            } else {
                newPaint = new GradientPaint(0, 0, UIConstants.LOGIN_BACKGROUND_START_COLOR,
                    0, getHeight(), UIConstants.LOGIN_BACKGROUND_END_COLOR);
            }
            graphics2D.setPaint(newPaint);
            graphics2D.fillRect(0, 0, getWidth(), getHeight());
            // Restores the original paint before the label draws its text and icon, so they are
            // not drawn with the fill paint.
            graphics2D.setPaint(originalPaint);
            super.paintComponent(graphics);
        }
    }
}
