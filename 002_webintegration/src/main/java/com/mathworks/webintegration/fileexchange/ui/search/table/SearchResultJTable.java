/*
 * Shows search results in a Swing table whose cells are live components, split into pages that are
 * cut from the full result list held by the inner model. The model subscribes to MessageBroker, so
 * new result sets and finished downloads reach it as messages. Each page display publishes a
 * first, middle, last or only-page message for paging controls. Moving the mouse over a cell
 * starts editing it, so the cell's component takes mouse input directly. Clicking a sortable
 * header does not sort locally: it publishes new search criteria with the chosen order, and the
 * resulting SearchResultsUpdated message refreshes the rows and the header sort state.
 */
package com.mathworks.webintegration.fileexchange.ui.search.table;

import com.mathworks.mwswing.MJLabel;
import com.mathworks.mwswing.MJTable;
import com.mathworks.mwswing.table.SortedTable;
import com.mathworks.mwswing.table.SortedTableHeaderRenderer;
import com.mathworks.util.PlatformInfo;
import com.mathworks.webintegration.fileexchange.DesktopClientProperties;
import com.mathworks.webintegration.fileexchange.eventbus.engine.MessageBroker;
import com.mathworks.webintegration.fileexchange.eventbus.messages.ColumnResizedMessage;
import com.mathworks.webintegration.fileexchange.eventbus.messages.DownloadRequestSuccessful;
import com.mathworks.webintegration.fileexchange.eventbus.messages.FirstPage;
import com.mathworks.webintegration.fileexchange.eventbus.messages.FocusRequested;
import com.mathworks.webintegration.fileexchange.eventbus.messages.LastPage;
import com.mathworks.webintegration.fileexchange.eventbus.messages.MiddlePage;
import com.mathworks.webintegration.fileexchange.eventbus.messages.OnlyPage;
import com.mathworks.webintegration.fileexchange.eventbus.messages.SearchResultsUpdated;
import com.mathworks.webintegration.fileexchange.eventbus.messages.TableColumnHeaderClicked;
import com.mathworks.webintegration.fileexchange.search.DownloadStatus;
import com.mathworks.webintegration.fileexchange.search.SearchCriteria;
import com.mathworks.webintegration.fileexchange.search.SearchManager;
import com.mathworks.webintegration.fileexchange.search.SearchResultAdapter;
import com.mathworks.webintegration.fileexchange.ui.util.UIConstants;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

@SuppressWarnings("serial")
public class SearchResultJTable extends MJTable implements SortedTable {

    private static final Logger log = Logger.getLogger(SearchResultJTable.class.getName());
    /**
     * Header height in pixels, also used as the end y of the header gradient so the gradient spans
     * the whole header.
     */
    private static final int HEIGHT = 27;
    /**
     * Flat fill for a sortable header column under the pointer; all other header cells use the
     * gradient below.
     */
    private static final Paint nograd = new Color(225, 230, 242);
    private static final Paint grad = new GradientPaint(0.0f, 0.0f, new Color(255, 255, 255),
                                                        0.0f, HEIGHT, new Color(248, 243, 242));
    /**
     * Fixed column widths applied through presetColumnWidth, which also makes each one the
     * maximum, so these columns cannot be widened past them.
     */
    private static final int DATE_COLUMN_WIDTH = PlatformInfo.isMacintosh() ? 110 : 90;
    private static final int RATINGS_COLUMN_WIDTH = PlatformInfo.isMacintosh() ? 120 : 100;
    private static final int DOWNLOAD_COUNT_COLUMN_WIDTH = 100;
    private static final int DOWNLOAD_STATUS_COLUMN_WIDTH = 45;

    /**
     * Created during field initialisation, before the constructor body runs, so the model is
     * already subscribed to MessageBroker when the table is set up.
     */
    private final SearchResultsTableModel srModel = new SearchResultsTableModel(this);
    /**
     * View index of the header column under the pointer, or -1 when the pointer has left the
     * header; GradientLabel compares against it when painting.
     */
    private int tableHeaderMousedOverColumn = -1;
    /**
     * Rows per page; getPageCount divides by it, so it must be positive.
     */
    private int pageSize = DesktopClientProperties.getPageSize();
    /**
     * One-based page number; page n covers allResults indexes (n-1)*pageSize up to n*pageSize-1.
     */
    private int currentPage = 1;
    private int sortedColumn = 0;       // initially sorted by date
    /**
     * Last measured width of the tags column, refreshed on every model change and column margin
     * change.
     */
    private int tagColumnWidth;

    public SearchResultJTable() {
        super();

        // Attaches the sorting, hover and focus listeners to the header that the superclass
        // constructor already created.
        srModel.addMouseListenerToHeaderInTable(this);

        this.setName("FXIM-SEArchREsult_Table");
        this.setModel(srModel);
        this.tableHeader.setDefaultRenderer(new HeaderRenderer());
        // Keeps the header's preferred width but fixes its height to HEIGHT.
        this.tableHeader.setPreferredSize(new Dimension(this.tableHeader.getPreferredSize().width, HEIGHT));

        // Relies on the header collection being in the same order as the model columns; a header
        // at position i sets resizability of column i.
        int i = 0;
        for (final SearchResultsHeaderModel shm : SearchResultsHeaderModel.getCollection()) {
            final TableColumn column = this.tableHeader.getColumnModel().getColumn(i++);
            column.setResizable(shm.isResizable());
        }

        setRowSelectionAllowed(false);
        setColumnSelectionAllowed(true);

        // Cell values are themselves components, so the renderer returns the value with padding
        // and no background; any value that is not a component is rendered as null.
        final TableCellRenderer renderer = new TableCellRenderer() {
            public Component getTableCellRendererComponent(final JTable table,
                                                           final Object value,
                                                           final boolean isSelected,
                                                           final boolean hasFocus,
                                                           final int row,
                                                           final int column) {
                if (value instanceof JComponent) {
                    final JComponent component = (JComponent) value;
                    component.setBorder(BorderFactory.createEmptyBorder(3, 5, 3, 5));
                    component.setOpaque(false);
                    return component;
                }

                return null;
            }
        };

        // The editor reuses this renderer, so the editing component is the same cell component,
        // now live in the table and able to handle clicks.
        final TableCellEditor editor = new MyCellEditor();
        setDefaultRenderer(JComponent.class, renderer);
        setDefaultEditor(JComponent.class, editor);

        // Entering the table or moving within it starts editing the cell under the pointer, so the
        // live component follows the mouse.
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(final MouseEvent event) {
                editCell(event);
            }
        });
        addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseMoved(final MouseEvent event) {
                editCell(event);
            }
        });
        
        setShowVerticalLines(false);
        setGridColor(Color.WHITE);

        revalidate();
        this.resizeAndRepaint();
        repaint();
    }

    /**
     * Outside any cell rowAtPoint or columnAtPoint gives -1, and JTable.editCellAt then returns
     * false without editing.
     */
    private void editCell(final MouseEvent event) {
        final Point point = event.getPoint();
        final int column = columnAtPoint(point);
        final int row = rowAtPoint(point);
        editCellAt(row, column);
    }

    /**
     * Edits change nothing: the value handed back is the component that was passed in, and the
     * model keeps AbstractTableModel's empty setValueAt.
     */
    private class MyCellEditor extends AbstractCellEditor implements TableCellEditor {
        private Object myVal;

        public Component getTableCellEditorComponent(final JTable table, final Object value, final boolean isSelected, final int row, final int column) {
            myVal = value;
            return getDefaultRenderer(JComponent.class).getTableCellRendererComponent(table, value, isSelected, true, row, column);
        }

        public Object getCellEditorValue() {
            return myVal;
        }
    }

    @Override
    public Color getBackground() {
        return UIConstants.SEARCH_RESULTS_TABLE_BACKGROUND_COLOR;
    }

    /**
     * After a column is dragged to a new place, layout and paint are redone so the component cells
     * are redrawn in their new positions.
     */
    @Override
    public void columnMoved(final TableColumnModelEvent event) {
        super.columnMoved(event);
        revalidate();
        this.resizeAndRepaint();
        repaint();
    }

    /**
     * Runs whenever a column is resized; the new tags width is published so other listeners can
     * fit tag content to it.
     */
    @Override
    public void columnMarginChanged(final ChangeEvent event) {
        super.columnMarginChanged(event);
        tagColumnWidth = computeColumnWidth("tags");
        MessageBroker.notify(new ColumnResizedMessage(tagColumnWidth));
    }

    /**
     * Returns the width of the view column whose header name matches id, ignoring case, or 0 when
     * none matches. JTable.getColumnName maps the view index to the model, and the model names
     * columns by their index, so parsing the name yields the model index even after columns are
     * moved; for example, with model column 2 dragged to view 0, getColumnName(0) is "2".
     */
    private int computeColumnWidth(final String id) {
        int retVal = 0;
        final int columnCount = columnModel.getColumnCount();

        int modelIndex = 0;

        final Map<Integer, SearchResultsHeaderModel> map = new HashMap<Integer, SearchResultsHeaderModel>();
        for (int i = 0; i < SearchResultsHeaderModel.getCollection().size(); i++) {
            map.put(i, SearchResultsHeaderModel.getHeaderByIndex(i));
        }

        for (int column = 0; column < columnCount; column++) {
            final TableColumn tc = columnModel.getColumn(column);
            if (getColumnName(column) != null) modelIndex = Integer.parseInt(getColumnName(column));

            if (tc != null && map.get(modelIndex) != null) {
                if (id.equalsIgnoreCase(map.get(modelIndex).getName())) {
                    retVal = tc.getWidth();
                }
            }
        }
        return retVal;
    }

    @Override
    public void tableChanged(final TableModelEvent event) {
        // The superclass runs first so the column model is current before widths are applied.
        super.tableChanged(event);
        int modelIndex = 0;

        final int columnCount = columnModel.getColumnCount();
        final Map<Integer, SearchResultsHeaderModel> map = new HashMap<Integer, SearchResultsHeaderModel>();
        for (int i = 0; i < SearchResultsHeaderModel.getCollection().size(); i++) {
            map.put(i, SearchResultsHeaderModel.getHeaderByIndex(i));
        }

        // Same view-to-model lookup as computeColumnWidth; this runs after every
        // fireTableDataChanged, so the fixed widths are reapplied on each page change.
        for (int column = 0; column < columnCount; column++) {
            final TableColumn tc = columnModel.getColumn(column);
            if (getColumnName(column) != null) modelIndex = Integer.parseInt(getColumnName(column));

            if (tc != null && map.get(modelIndex) != null) {
                if ("date".equalsIgnoreCase(map.get(modelIndex).getName())) {
                    presetColumnWidth(tc, DATE_COLUMN_WIDTH);
                }

                if ("rating".equalsIgnoreCase(map.get(modelIndex).getName())) {
                    presetColumnWidth(tc, RATINGS_COLUMN_WIDTH);
                }

                if ("downloadCount".equalsIgnoreCase(map.get(modelIndex).getName())) {
                    presetColumnWidth(tc, DOWNLOAD_COUNT_COLUMN_WIDTH);
                }

                if ("status".equalsIgnoreCase(map.get(modelIndex).getName())) {
                    presetColumnWidth(tc, DOWNLOAD_STATUS_COLUMN_WIDTH);
                }

                if ("tags".equalsIgnoreCase(map.get(modelIndex).getName())) {
                    tagColumnWidth = tc.getWidth();
                }
            }
        }
    }

    public int getTagColumnWidth() {
        return tagColumnWidth;
    }

    /**
     * setWidth comes last so the current width is set after the maximum has been lowered to the
     * same value.
     */
    private static void presetColumnWidth(final TableColumn column, final int width) {
        column.setPreferredWidth(width);
        column.setMaxWidth(width);
        column.setWidth(width);
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(final int maxNumOfRows) {
        this.pageSize = maxNumOfRows;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(final int currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * No bounds check is made here; callers must keep the page within 1 to getPageCount, or
     * displayPage reads outside the results.
     */
    public void previousPage() {
        this.currentPage--;
        srModel.displayPage();
    }

    public void nextPage() {
        this.currentPage++;
        srModel.displayPage();
    }

    private void showSelectedPage(final int page) {
        this.currentPage = page;
        srModel.displayPage();
    }

    private final class SearchResultsTableModel extends AbstractTableModel {

        /**
         * Only model columns 0 to 5 are reported to the table.
         */
        private static final int COLUMN_COUNT = 6;
        /**
         * Every result of the latest search; PageResults holds only the slice for currentPage.
         */
        private final List<TableSearchResult> allResults = new ArrayList<TableSearchResult>();
        private final List<TableSearchResult> PageResults = new ArrayList<TableSearchResult>();
        private final JTable thisTable;

        /**
         * Subscription happens in the constructor, so the model receives messages as soon as the
         * table's field initialisers run.
         */
        SearchResultsTableModel(final JTable table) {
            thisTable = table;
            subscribe();
        }

        private void subscribe() {
            MessageBroker.addSubscription(this, SearchResultsUpdated.class);
            MessageBroker.addSubscription(this, DownloadRequestSuccessful.class);
        }

        /**
         * Replaces all results with the new collection and shows the page named by the criteria.
         * The open editor is removed first so it does not keep showing a component from the old
         * results, and the old results' summary panels are released.
         */
        public void receive(final SearchResultsUpdated message) {
            // Results are wrapped in TableSearchResult objects bound to this table before being
            // stored.
            Collection<SearchResultAdapter> collection = message.getCollection();
            allResults.clear();
            SummaryPanel.release(thisTable);
            removeEditor();

            final Collection<TableSearchResult> onedatas = new LinkedList<TableSearchResult>();
            for (final SearchResultAdapter sr : collection) {
                onedatas.add(new TableSearchResult(thisTable, sr));
            }
            allResults.addAll(onedatas);
            // The page comes from the message's criteria rather than resetting to 1, so a result
            // set can open on any page it names.
            currentPage = message.getCriteria().getPage();
            displayPage();
            // Rows are 60 pixels tall so the multi-line component cells fit.
            setRowHeight(60);

            // Maps the order string to the header whose sort arrow must show it: date is header 0,
            // ratings 3, downloads 4. An unrecognised order leaves both the header states and
            // sortedColumn as they were.
            final String newOderBy = message.getCriteria().getOrderBy();
            if(newOderBy.equalsIgnoreCase("DATE_DESC")) {
                SearchResultsHeaderModel.getHeaderByIndex(0).setSortStateDescending();
                sortedColumn = 0;
            } else if (newOderBy.equalsIgnoreCase("DATE_ASC")) {
                SearchResultsHeaderModel.getHeaderByIndex(0).setSortStateAscending();
                sortedColumn = 0;
            } else if (newOderBy.equalsIgnoreCase("RATINGS_DESC")) {
                SearchResultsHeaderModel.getHeaderByIndex(3).setSortStateDescending();
                sortedColumn = 3;
            } else if (newOderBy.equalsIgnoreCase("RATINGS_ASC")) {
                SearchResultsHeaderModel.getHeaderByIndex(3).setSortStateAscending();
                sortedColumn = 3;
            } else if(newOderBy.equalsIgnoreCase("DOWNLOADS_DESC")) {
                SearchResultsHeaderModel.getHeaderByIndex(4).setSortStateDescending();
                sortedColumn = 4;
            } else if (newOderBy.equalsIgnoreCase("DOWNLOADS_ASC")) {
                SearchResultsHeaderModel.getHeaderByIndex(4).setSortStateAscending();
                sortedColumn = 4;
            }

            revalidate();
            resizeAndRepaint();
            repaint();
            // Asks for focus on the table once the new results are shown.
            MessageBroker.notify(new FocusRequested(thisTable));
        }

        /**
         * Example: 25 results with pageSize 10 on page 3 copies indexes 20 to 24, giving 5 rows,
         * and since getPageCount is 3 a LastPage message is sent. An empty list is checked first
         * so it reports OnlyPage even though getPageCount is 0. fireTableDataChanged comes last so
         * the table re-reads the new rows and reapplies column widths.
         */
        void displayPage() {
            PageResults.clear();
            for(int resultNum = (currentPage -1) * pageSize; resultNum < (currentPage * pageSize) && resultNum < allResults.size(); resultNum++) {
                PageResults.add(allResults.get(resultNum));
            }

            if (allResults.isEmpty()) {
                MessageBroker.notify(new OnlyPage());
            } else if (currentPage == 1 && currentPage == getPageCount()) {
                MessageBroker.notify(new OnlyPage());
            } else if (currentPage == 1) {
                MessageBroker.notify(new FirstPage());
            } else if (currentPage == getPageCount()) {
                MessageBroker.notify(new LastPage());
            } else {
                MessageBroker.notify(new MiddlePage());
            }
            fireTableDataChanged();
        }

        /**
         * Example: 25 results at 10 per page gives 2 full pages plus a remainder of 5, so 3 pages;
         * 20 results gives exactly 2.
         */
        int getPageCount() {
            //integer division to obtain pages and add a page as needed
            int pageCount = allResults.size()/pageSize;
            if (allResults.size()%pageSize > 0) {
                pageCount++;
            }
            return pageCount;
        }

        /**
         * Marks every stored result whose unique id matches the download id, ignoring case, as
         * downloaded; no table event is fired here.
         */
        public void receive(final DownloadRequestSuccessful message) {
            for (final TableSearchResult result : allResults) {
                if (message.getDownloadId().equalsIgnoreCase(result.getSearchResult().getUniqueId())) {
                    result.getSearchResult().setStatus(DownloadStatus.DOWNLOADED);
                }
            }
        }

        /**
         * Only the current page's rows are shown, not the whole result list.
         */
        public int getRowCount() {
            return PageResults.size();
        }

        public int getColumnCount() {
            return COLUMN_COUNT;
        }

        //Assign column names with small numerical strings (the model column index).
        @Override
        public String getColumnName(final int column) {
            // The numeric names let computeColumnWidth and tableChanged recover the model index
            // from a view column.
            return Integer.toString(column);
        }

        public Object getValueAt(final int row, final int column) {
            // An empty page yields null for every cell.
            if (null == PageResults || PageResults.size() <= 0) {
                return null;
            }
            
            final TableSearchResult result = PageResults.get(row);

            Object retVal = "";
            Dimension dim = null;
            if (column == 0) {
                retVal = result.getDateComponent();
            } else if (column == 1) {
                retVal = result.getSummaryComponent();
            } else if (column == 2) {
                retVal = result.getTagComponent();
            } else if (column == 3) {
                retVal = result.getRatingComponent();
            } else if (column == 4) {
                retVal = result.getDownloadCountComponent();
            } else if (column == 5) {
                retVal = result.getStatusComponent();
            }

            // Each component is sized from its header's minimum and maximum widths, keeping its
            // current height; the maximum is also used as preferred and actual size.
            if (retVal instanceof Component) {
                final Component comp = (Component) retVal;
                final SearchResultsHeaderModel shm = SearchResultsHeaderModel.getHeaderByIndex(column);

                dim = new Dimension(shm.getMin(), comp.getHeight());
                comp.setMinimumSize(dim);
                dim = new Dimension(shm.getMax(), comp.getHeight());
                comp.setMaximumSize(dim);
                comp.setPreferredSize(dim);
                comp.setSize(dim);
            }

            if (column == 6) {
                retVal = result.getSearchResult().getUniqueId();
            }
            if (column == 7) {
                retVal = result.getSearchResult().getTitle();
            }

            return retVal;

        }

        @Override
        public boolean isCellEditable(final int rowIndex, final int columnIndex) {
            return true;
        }

        @Override
        public Class<?> getColumnClass(final int columnIndex) {
            return JComponent.class;
        }

        public void addMouseListenerToHeaderInTable(final JTable tableView) {
            tableHeader.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(final MouseEvent event) {
                    // The clicked view column is turned into a model index, so sorting follows the
                    // column's content even after it has been moved.
                    final TableColumnModel columnModel = tableView.getColumnModel();
                    final int columnIndex = columnModel.getColumnIndexAtX(event.getX());
                    final int column = tableView.convertColumnIndexToModel(columnIndex);

                    final SearchResultsHeaderModel shm = SearchResultsHeaderModel.getHeaderByIndex(column);
                    if (shm.isSortable()) {
                        int sortState;

                        // Clicking a different column keeps that header's stored direction;
                        // clicking the current sort column flips it. A state of 0 selects the
                        // ascending order string and any other state the descending one.
                        if (sortedColumn != column) {
                            sortedColumn = column;
                            sortState = shm.getSortState();
                        } else {
                            sortState = shm.flipSortDirection();
                        }

                        final String orderBy = (sortState == 0) ? shm.getOrderByAsc() : shm.getOrderByDesc();

                        // The new criteria copy the current search state, then restart at offset 0
                        // with the maximum result count, the chosen order and time frame 0.
                        SearchCriteria criteria = new SearchCriteria();
                        criteria.setCriteria(SearchManager.getInstance().getSearchCriteriaState());

                        criteria.setLimit(DesktopClientProperties.getMaxResults());
                        criteria.setOffset(0);
                        criteria.setOrderBy(orderBy);
                        criteria.setTimeFrame(0);

                        MessageBroker.notify(new TableColumnHeaderClicked(String.valueOf(column), criteria));
                    }
                }

                @Override
                public void mouseExited(final MouseEvent event) {
                    tableHeaderMousedOverColumn = -1;
                    tableHeader.revalidate();
                    tableHeader.repaint();
                }

                @Override
                public void mouseEntered(final MouseEvent event) {
                    MessageBroker.notify(new FocusRequested(SearchResultJTable.this));
                }
            });

            tableHeader.addMouseMotionListener(new MouseMotionAdapter() {
                @Override
                public void mouseMoved(final MouseEvent event) {
                    super.mouseMoved(event);
                    // The header and the table share x coordinates, so the table's columnAtPoint
                    // finds the header column under the pointer.
                    Cursor cursor = event.getComponent().getCursor();
                    final Point loc = event.getPoint();
                    tableHeaderMousedOverColumn = columnAtPoint(loc);
                        // The resize cursor shown over a column edge is left alone; otherwise the
                        // cursor becomes a hand over sortable headers and the default arrow over
                        // the rest.
                        if (!cursor.equals(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR))) {
                            final SearchResultsHeaderModel shm = SearchResultsHeaderModel.getHeaderByIndex(convertColumnIndexToModel(tableHeaderMousedOverColumn));
                            if (shm.isSortable()) {
                                cursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
                            } else {
                                cursor = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
                            }
                            event.getComponent().setCursor(cursor);
                    }
                    tableHeader.revalidate();
                    tableHeader.repaint();
                }
            });
        }

        /**
         * The row is relative to the current page, not to the whole result list.
         */
        TableSearchResult getSearchResultByRow(final int row) {
            return PageResults.get(row);
        }
    }

    /**
     * Model index of the column the results are sorted by, as needed by SortedTable.
     */
    public int getSortColumn() {
        return sortedColumn;
    }

    /**
     * Returns 1 when the sorted header's state is 1 and 0 for any other state; the header click
     * handler treats state 0 as ascending.
     */
    public int getSortDirection() {
        int sortDirection = 0;
        if (SearchResultsHeaderModel.getHeaderByIndex(sortedColumn).getSortState() == 1) {
            sortDirection = 1;
        }
        return sortDirection;
    }

    /**
     * Header label that paints its own background; col is a view index and is converted to a model
     * index before looking up the header.
     */
    private class GradientLabel extends MJLabel {

        private final int col;

        GradientLabel(final int col) {
            this.col = col;
        }

        @Override
        protected void paintComponent(final Graphics graphics) {
            final Graphics2D g = (Graphics2D) graphics;
            // The original paint is put back before the superclass paints, so text and icon are
            // not drawn with the fill.
            final Paint paint = g.getPaint();
            final Paint gray = (col == tableHeaderMousedOverColumn && SearchResultsHeaderModel.getHeaderByIndex(convertColumnIndexToModel(col)).isSortable()) ? nograd : grad;

            g.setPaint(gray);
            g.fillRect(0, 0, getWidth(), getHeight());

            g.setPaint(paint);
            super.paintComponent(graphics);
        }
    }

    /**
     * Sets each header label's text or icon and its border from the header model, and returns a
     * GradientLabel copy of the result.
     */
    private class HeaderRenderer extends SortedTableHeaderRenderer {
        @Override
        protected void modifyRenderer(final Component component,
                                      final JTable table,
                                      final Object value,
                                      final boolean isSelected,
                                      final boolean hasFocus,
                                      final int row,
                                      final int column) {
            super.modifyRenderer(component, table, value, isSelected, hasFocus, row, column);

            if (component instanceof JLabel) {
                final JLabel label = (JLabel) component;
                final int c = convertColumnIndexToModel(column);
                final SearchResultsHeaderModel shm = SearchResultsHeaderModel.getHeaderByIndex(c);
                // The status header shows only a centred icon loaded from its resource key; other
                // headers show the resource key as their text.
                if (shm.getName().equalsIgnoreCase("status")) {
                    label.setIcon(new ImageIcon(getClass().getClassLoader().getResource(shm.getResourceKey())));
                    label.setHorizontalAlignment(JLabel.CENTER);
                    label.setText("");
                } else {
                    label.setText(shm.getResourceKey());
                }

                // A line border in the selected or unselected colour, padded inside by the same 3
                // by 5 pixel gap the cells use.
                final Color c1 = (isSelected)
                        ? UIConstants.SEARCH_RESULTS_TABLE_HEADER_SELECTED_COLOR
                        : UIConstants.SEARCH_RESULTS_TABLE_HEADER_NOT_SELECTED_COLOR;

                final Border l = BorderFactory.createLineBorder(c1);
                final Border e = BorderFactory.createEmptyBorder(3, 5, 3, 5);

                label.setBorder(BorderFactory.createCompoundBorder(l, e));
            }
        }

        @Override
        public Component getTableCellRendererComponent(final JTable table, final Object value,
                                                       final boolean isSelected, final boolean hasFocus,
                                                       final int row, final int column) {
            // A new GradientLabel is built on each call, copying text, icon, alignment and border,
            // so the custom background is painted behind them.
            final JLabel label = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

            final JLabel retVal = new GradientLabel(column);
            retVal.setText(label.getText());
            retVal.setIcon(label.getIcon());
            retVal.setHorizontalAlignment(label.getHorizontalAlignment());
            retVal.setBorder(label.getBorder());
            return retVal;
        }
    }


}
