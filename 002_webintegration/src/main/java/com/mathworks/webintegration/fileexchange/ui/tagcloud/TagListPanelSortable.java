/*
 * Shows tags and their counts in a two-column table that is re-sorted by clicking a header. A
 * TagCloudUpdated message copies the entries into cloud, orders them by name ignoring case and
 * rebuilds the model's data array; a header click re-sorts cloud through the shared comparator,
 * which tracks the direction of each column, and rebuilds the array again. Each column reports
 * JComponent.class, so the custom renderer and editor below handle every cell. Hovering puts the
 * cell under the mouse into edit mode, so the editor's live link label can take the click that
 * broadcasts TagCloudEntryClicked.
 */
package com.mathworks.webintegration.fileexchange.ui.tagcloud;

import com.mathworks.mwswing.MJLabel;
import com.mathworks.mwswing.MJPanel;
import com.mathworks.mwswing.MJScrollPane;
import com.mathworks.webintegration.fileexchange.eventbus.engine.MessageBroker;
import com.mathworks.webintegration.fileexchange.eventbus.messages.TagCloudEntryClicked;
import com.mathworks.webintegration.fileexchange.eventbus.messages.TagCloudUpdated;
import com.mathworks.webintegration.fileexchange.resources.MessageResources;
import com.mathworks.webintegration.fileexchange.search.TagCloudEntry;
import com.mathworks.webintegration.fileexchange.ui.util.FXIMLinkLabel;
import com.mathworks.webintegration.fileexchange.ui.util.FontUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.AbstractCellEditor;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * Displays a table of tag names and counts. Pressing on a tag name will display results for that tag.
 * 
 */
public final class TagListPanelSortable extends MJPanel implements TagListPanel {

    private static final Logger log = Logger.getLogger(TagListPanelSortable.class.getName());
    /**
     * The model's column count and header names come from this array.
     */
    private final String[] titles = new String[] {MessageResources.TAG_LIST_POPUP_COLUMN1,
            MessageResources.TAG_LIST_POPUP_COLUMN2};
    private final TagListTable tagList = new TagListTable();
    private final TagListTableModel tagListTableModel = new TagListTableModel();
    /**
     * Sized for two columns: in the comparator, column 0 starts with direction 1 and column 1 with
     * -1.
     */
    private final TagListPanelSortableComparator comp = new TagListPanelSortableComparator(2);
    private final JTableHeader tableHeader;
    /**
     * Shared by the model: replaced on each update and sorted in place by header clicks.
     */
    private List<TagCloudEntry> cloud;
    private JScrollPane tableScrollPane;

    public TagListPanelSortable() {
        super();
        // The header must be stored before the header listeners are added, because that method
        // reads this field.
        tableHeader = tagList.getTableHeader();
        tagListTableModel.addMouseListenerToHeaderInTable(tagList);

        this.setLayout(new BorderLayout());
        tagList.setTitles(titles);
        tagList.setRowSelectionAllowed(false);
        tagList.setColumnSelectionAllowed(false);
        tagList.setDefaultRenderer(JComponent.class, new TableCellRenderer() {

            @Override
            public Component getTableCellRendererComponent(final JTable table, final Object value,
                    final boolean isSelected, final boolean hasFocus, final int row, final int column) {
                // Column 0 holds the tag name as a String and column 1 the count as an Integer,
                // matching how repopulateData fills rows; renderer and editor rely on these casts.
                if (column == 0) {
                    return new TagRenderer((String) value);
                } else {
                    return new MJLabel(Integer.toString((Integer) value));
                }
            }
        });

        tagList.setDefaultEditor(JComponent.class, new MyCellEditor());
        // Rendered cells are only images, so the cell under the mouse is put into edit mode on
        // enter and move to make its link clickable.
        tagList.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseEntered(final MouseEvent event) {
                editCell(event);
            }
        });

        tagList.addMouseMotionListener(new MouseMotionAdapter() {

            @Override
            public void mouseMoved(final MouseEvent event) {
                editCell(event);
            }
        });

        tableScrollPane = new MJScrollPane(tagList);
        // Gives the empty area below the last row the table's background.
        tableScrollPane.getViewport().setBackground(tagList.getBackground());
        this.add(tableScrollPane, BorderLayout.CENTER);
        subscribe();
    }

    @Override
    public void subscribe() {
        MessageBroker.addSubscription(this, TagCloudUpdated.class);
    }

    /**
     * Handling TagCloudUpdated event. Current tag cloud content is rendered in two column table. Once tagCloud
     * is updated the table model is refilled with the updated content.
     */
    @Override
    public void receive(final TagCloudUpdated event) {
        if (event != null && event.getCollection() != null) {
            // Any editor built from the old data is dropped before the model changes under it.
            tagList.removeEditor();
            tagListTableModel.setTableData(event);
            tagList.setModel(tagListTableModel);
            tagList.setHeaders();
            tagListTableModel.fireTableDataChanged();
            // Each new tag set is shown from the top of the list.
            tableScrollPane.getVerticalScrollBar().setValue(tableScrollPane.getVerticalScrollBar().getMinimum());
            tableScrollPane.revalidate();
            tableScrollPane.repaint();
        }
    }

    /**
     * Starts editing the cell under the mouse so that its link component becomes clickable.
     */
    private void editCell(final MouseEvent event) {
        final Point p = event.getPoint();
        final int col = tagList.columnAtPoint(p);
        final int row = tagList.rowAtPoint(p);
        // JTable.editCellAt returns false for a row or column of -1, so moving outside the cells
        // starts no edit.
        tagList.editCellAt(row, col);
    }

    /**
     * Editor that shows a clickable link for the tag column and a plain label for the count column.
     */
    private class MyCellEditor extends AbstractCellEditor implements TableCellEditor {

        /**
         * Returned as the editor value; the editor never changes it.
         */
        private Object myVal;

        @Override
        public Component getTableCellEditorComponent(final JTable table, Object value, final boolean isSelected,
                final int row, final int column) {
            myVal = value;
            if (column == 0) {
                final String tagText = (String) value;
                final FXIMLinkLabel actionLabel = new FXIMLinkLabel(tagText, FontUtil.TITLE);
                // The listener captures the name shown in this cell, so each editor component
                // announces its own tag.
                actionLabel.addActionListener(new ActionListener() {

                    @Override
                    public void actionPerformed(final ActionEvent event) {
                        MessageBroker.notify(new TagCloudEntryClicked(tagText));
                    }
                });
                return actionLabel;
            } else {
                return new MJLabel(Integer.toString((Integer) value));
            }
        }

        @Override
        public Object getCellEditorValue() {
            return myVal;
        }
    }

    /**
     * 
     * Custom table model implemented for sorting. This utilizes TagListPanelSortableComparator for sorting.
     */
    private class TagListTableModel extends AbstractTableModel {

        /**
         * One row per entry, holding name then count; it is built by repopulateData, so the model
         * has no rows to report before the first update.
         */
        private Object[][] data;

        @Override
        public int getRowCount() {
            return data.length;
        }

        @Override
        public int getColumnCount() {
            return titles.length;
        }

        @Override
        public Object getValueAt(final int rowIndex, final int columnIndex) {
            return data[rowIndex][columnIndex];
        }

        /**
         * Updating the table data with the event content. This is done only when there is a new event fired.
         * 
         * @param event
         */
        public void setTableData(final TagCloudUpdated event) {
            if (event == null) {
                return;
            }
            // The list is copied, so later sorting does not touch the event's own collection.
            cloud = new ArrayList<TagCloudEntry>(event.getCollection());
            Collections.sort(cloud, new TagListComparator());
            repopulateData();
        }

        @Override
        public boolean isCellEditable(final int row, final int col) {
            // All cells must report as editable, or the hover-driven editCellAt would never
            // install the editor.
            return true;
        }

        @Override
        public String getColumnName(final int col) {
            return titles[col];
        }

        @Override
        public Class<?> getColumnClass(final int columnIndex) {
            return JComponent.class;
        }

        /*
         * Adds listeners to the table header: a single click sorts by the
         * clicked column, and moving over the header shows a hand cursor
         * unless the resize cursor is active.
         */
        public void addMouseListenerToHeaderInTable(final JTable tview) {
            tableHeader.addMouseListener(new MouseAdapter() {

                @Override
                public void mouseClicked(final MouseEvent event) {
                    final TableColumnModel colModel = tview.getColumnModel();
                    // The header position is mapped from view to model index, so sorting still
                    // uses the right field after columns are dragged; a click past the last column
                    // gives -1 and is ignored.
                    final int columnModelIndex = colModel.getColumnIndexAtX(event.getX());
                    final int modelIndex = tview.convertColumnIndexToModel(columnModelIndex);
                    if (event.getClickCount() == 1 && modelIndex != -1) {
                        sortByColumn(modelIndex);
                        // The flag handed to the table is the reverse of the comparator's
                        // direction: direction 1 gives 0, anything else gives 1.
                        int sortFlag;
                        if (comp.getSortDirection() == 1) {
                            sortFlag = 0;
                        } else {
                            sortFlag = 1;
                        }
                        tagList.setSortDirection(sortFlag);
                        tagList.setTableHeaderMousedOverColumn(modelIndex);
                    }
                }

                @Override
                public void mouseExited(final MouseEvent event) {
                    tableHeader.revalidate();
                    tableHeader.repaint();
                }
            });

            tableHeader.addMouseMotionListener(new MouseMotionAdapter() {

                @Override
                public void mouseMoved(final MouseEvent event) {
                    super.mouseMoved(event);
                    // The resize cursor shown at a column border is kept, so only the rest of the
                    // header shows a hand.
                    if (!event.getComponent().getCursor().equals(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR))) {
                        event.getComponent().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

                    }
                    tableHeader.revalidate();
                    tableHeader.repaint();
                }
            });
        }

        /**
         * This method sorts the table based on current column and TagListPanelSortableComparator
         * 
         * @param modelIndex
         */
        private void sortByColumn(final int modelIndex) {
            // The column must be set before preSort, which flips its direction when it matches the
            // previous column and otherwise sets it to 1. Since prevCol starts at 0, the first
            // click on the name column flips it from 1 to -1, while a first click on the count
            // column sets 1 and a second click sets -1.
            comp.setCurrCol(modelIndex);
            comp.preSort();
            // The live editor is removed before the rows move, so it does not keep showing a cell
            // from the old order.
            tagList.removeEditor();
            Collections.sort(cloud, comp);
            repopulateData();
            fireTableDataChanged();
        }

        /**
         * Populating  the "data" 2d array by the sorted content.
         */
        private void repopulateData() {
            // The array is rebuilt at the size of cloud each time, so row counts always match the
            // current list.
            data = new Object[cloud.size()][titles.length];
            int i = 0;
            for (final TagCloudEntry aCloud : cloud) {
                data[i][0] = aCloud.getName();
                data[i][1] = aCloud.getCount();
                i++;
            }
        }
    }

    /**
     * 
     * This represents the comparator for tag list.
     */
    private static class TagListComparator implements Comparator<TagCloudEntry> {

        @Override
        public int compare(final TagCloudEntry tag1, final TagCloudEntry tag2) {
            // Gives the name order used when new data arrives, independent of the direction the
            // header comparator tracks.
            return tag1.getName().compareToIgnoreCase(tag2.getName());
        }
    }
}
