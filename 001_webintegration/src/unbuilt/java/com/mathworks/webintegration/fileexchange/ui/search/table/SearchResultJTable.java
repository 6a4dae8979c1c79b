/*
 * Shows search results one page at a time in a table whose cells are live Swing components. The
 * inner model keeps every result in sorted order and exposes only the current page. It refills
 * when a SearchResultsUpdated message arrives and marks rows downloaded on
 * DownloadRequestSuccessful. Moving the pointer over a cell starts an edit there, so that cell's
 * real component receives clicks. Header clicks re-sort the visible page through the shared
 * comparator. The titles map, the paging fields and the hovered-header index are shared by the
 * table, its model and the header renderer.
 */
package com.mathworks.webintegration.fileexchange.ui.search.table;

import com.mathworks.mwswing.MJLabel;
import com.mathworks.mwswing.MJTable;
import com.mathworks.webintegration.fileexchange.eventbus.engine.MessageBroker;
import com.mathworks.webintegration.fileexchange.eventbus.messages.DownloadRequestSuccessful;
import com.mathworks.webintegration.fileexchange.eventbus.messages.FirstPage;
import com.mathworks.webintegration.fileexchange.eventbus.messages.LastPage;
import com.mathworks.webintegration.fileexchange.eventbus.messages.MiddlePage;
import com.mathworks.webintegration.fileexchange.eventbus.messages.OnlyPage;
import com.mathworks.webintegration.fileexchange.eventbus.messages.SearchResultsUpdated;
import com.mathworks.webintegration.fileexchange.resources.MessageResources;
import com.mathworks.webintegration.fileexchange.search.DownloadStatus;
import com.mathworks.webintegration.fileexchange.search.SearchResultAdapter;
import com.mathworks.webintegration.fileexchange.ui.Fedc;

import java.awt.Color;
import java.awt.Component;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class SearchResultJTable extends MJTable {
    private final static Logger log = Logger.getLogger(SearchResultJTable.class.getName());
    private final static int DEFAULT_PAGE_SIZE = 10;
    /**
     * Column titles keyed by view position. The model's constructor fills them, columnMoved swaps
     * them, and tableChanged and isColumnStaticSize call equalsIgnoreCase on them, so every column
     * index needs an entry.
     */
    private final Map<Integer, String> titles = new HashMap<Integer, String>();
    private final SearchResultsTableModel srModel;
    /**
     * View index of the header column under the pointer, or -1 when none; HeaderRenderer
     * highlights that column.
     */
    private int tableHeaderMousedOverColumn = -1;
    /**
     * Paging state that the model's displayPage reads; currentPage counts from 1.
     */
    private int pageSize = DEFAULT_PAGE_SIZE, currentPage = 1;
    
    public SearchResultJTable(){
        super();
        // The model must be built before setModel, because its constructor fills titles and
        // setModel leads to tableChanged reading them.
        srModel = new SearchResultsTableModel(this);
        srModel.addMouseListenerToHeaderInTable(this);
       
        this.setName("FXIM-SEArchREsult_Table");
        this.setModel(srModel);
      
        tableHeader.setDefaultRenderer(new HeaderRenderer());
        tableHeader.setPreferredSize(new Dimension(tableHeader.getPreferredSize().width, 27));
        
        this.setRowSelectionAllowed(false);
        this.setColumnSelectionAllowed(false);
        
        // Cell values are components supplied by the model, so the renderer returns the value
        // itself with padding and a transparent background; any other value yields null.
        setDefaultRenderer(JComponent.class, new TableCellRenderer(){
            public Component getTableCellRendererComponent(JTable table, 
                Object obj, boolean bln, boolean bln1, int row, int column) {
                if( obj instanceof JComponent){
                    JComponent comp = (JComponent)obj;
                    comp.setBorder(BorderFactory.createEmptyBorder(3, 5, 3, 5));
                    comp.setOpaque(false);
                    
                    return comp;
                }
                
                return null;
            }
        });
        setDefaultEditor(JComponent.class, new MyCellEditor());
        // Starting an edit on the cell under the pointer puts its live component there, so buttons
        // and links get the mouse. Outside any cell, rowAtPoint or columnAtPoint give -1 and
        // editCellAt does nothing.
        addMouseListener(new MouseAdapter(){
            @Override
            public void mouseEntered(MouseEvent me) {
                editCell(me);
            }
        });
        
        addMouseMotionListener(new MouseMotionAdapter(){
            @Override
            public void mouseMoved(MouseEvent me) {
                editCell(me);
            }
        });
        setShowVerticalLines(false);
        setGridColor(Color.white);
    }
    
    private void editCell(MouseEvent me){
        Point p = me.getPoint();
        int col = columnAtPoint(p);
        int row = rowAtPoint(p);
        
        editCellAt(row, col);
    }
    /**
     * Edits by showing the same component the renderer would, marked as focused, and hands back
     * the value it was given unchanged.
     */
    private class MyCellEditor extends AbstractCellEditor implements TableCellEditor
    {
        private Object myVal;
        public Component getTableCellEditorComponent(JTable table, Object o, boolean b, int i, int i1) {
            myVal = o;
            return getDefaultRenderer(JComponent.class).getTableCellRendererComponent(table, o, b, true, i, i1);
        }

        public Object getCellEditorValue() {
            return myVal;
        }
    }

    
    /**
     * Always returns this fixed light grey, whatever setBackground was given.
     */
    @Override
    public Color getBackground(){
        return new Color(246, 246, 246);
    }

    @Override
    public void columnMoved(TableColumnModelEvent tcme) {
        super.columnMoved(tcme);
        
        // Swaps the two titles so the map stays keyed by view position after a drag; when from
        // equals to, the map is unchanged.
        int from = tcme.getFromIndex(), to = tcme.getToIndex();
        
        String tempTitle = titles.get(from);
        String mysteryTitle = titles.get(to);
        titles.put(from, mysteryTitle);
        titles.put(to, tempTitle);
    }
    
    @Override
    public void tableChanged(TableModelEvent e) {
        super.tableChanged(e);
        
        // Widths are recomputed on every model change: first from the header text plus 10 pixels,
        // then widened to fit the cells.
        int colCount = columnModel.getColumnCount();
        // first, get the width of the headers
        for( int i = 0; i < colCount; i++){
            TableColumn column = columnModel.getColumn(i);
            
            TableCellRenderer renderer = tableHeader.getDefaultRenderer();
            Component comp = renderer.getTableCellRendererComponent(this, titles.get(i), false, false, 0, i);
            int colHeaderWidth = comp.getPreferredSize().width + 10;
            
            if( colHeaderWidth > 0) {
                // Static-size columns get min and max pinned to this width, so the user cannot
                // resize them.
                if (isColumnStaticSize(i)) {                    
                    column.setMinWidth(colHeaderWidth);
                    column.setMaxWidth(colHeaderWidth);                    
                }                
                column.setPreferredWidth(colHeaderWidth);
            }
        }
        
        // now make the width for each header at least the width of the cell
        // providing that the cell is wider
        for( int j = 0; j < colCount; j++){
            TableColumn column = columnModel.getColumn(j);
            
            int rowCount = getModel().getRowCount();
            int width = column.getPreferredWidth();
            for( int i = 0; i < rowCount; i++){
                // get that cell renderer
                TableCellRenderer rend = getCellRenderer(i, j);
                // get the component to use this object
                Object val = getValueAt(i, j);
                Component comp = rend.getTableCellRendererComponent(this, val, false, false, i, j);
                int cellWidth = comp.getPreferredSize().width + 10;
                if( cellWidth > width){
                    // The tags column takes half the needed width: a cell needing 300 pixels gets
                    // 150. The comparison with the current width uses the full value, before
                    // halving.
                    if (titles.get(j).equalsIgnoreCase(MessageResources.SEARCH_RESULT_COLUMN_TAGS) ){
                        cellWidth /= 2;
                    }
                    column.setPreferredWidth(cellWidth);
                    if (isColumnStaticSize(j)) {
                        column.setMinWidth(cellWidth);
                        column.setMaxWidth(cellWidth);
                    }
                }
            }
        }
    }
    
    public int getPageSize(){
        return pageSize;
    }
    
    /**
     * The new size is only stored and takes effect at the next displayPage. It must be positive,
     * because getPageCount divides by it.
     */
    public void setPageSize(int size){
        pageSize = size;
    }
    
    public int getCurrentPage(){
        return currentPage;
    }
    
    public void setCurrentPage(int page){
        currentPage = page;
    }
    /**
     * Neither method checks bounds. The FirstPage, LastPage, MiddlePage or OnlyPage message from
     * displayPage reports where the new page lies.
     */
    public void previousPage(){
        currentPage--;
        srModel.displayPage();
    }
    public void nextPage(){
        currentPage++;
        srModel.displayPage();
    }
    
    /**
     * True for the download-button, submitted, rating and downloads titles, matched ignoring case.
     */
    private boolean isColumnStaticSize(int i) {
        return titles.get(i).equalsIgnoreCase(MessageResources.SEARCH_RESULT_COLUMN_DOWNLOAD_BUTTON) ||
               titles.get(i).equalsIgnoreCase(MessageResources.SEARCH_RESULT_COLUMN_SUBMITTED) ||
               titles.get(i).equalsIgnoreCase(MessageResources.SEARCH_RESULT_COLUMN_RATING) ||
               titles.get(i).equalsIgnoreCase(MessageResources.SEARCH_RESULT_COLUMN_DOWNLOADS);
    }
       
    /**
     * Keeps all results sorted in allResults and serves only the current page's slice as rows;
     * each cell value is a component taken from TableSearchResult.
     */
    private final class SearchResultsTableModel extends AbstractTableModel{
        private static final int COLUMN_COUNT = 6;
        private final List<TableSearchResult> allResults = new ArrayList<TableSearchResult>();
        private final List<TableSearchResult> displayedResults = new ArrayList<TableSearchResult>();
        /**
         * One comparator serves both the sort of newly received results and header-click sorts, so
         * both share the current column and direction.
         */
        private final FileExchangeSearchResultsComparator comp = new FileExchangeSearchResultsComparator(COLUMN_COUNT);
        private final JTable thisTable;

        SearchResultsTableModel(JTable thisTable){
            this.thisTable = thisTable;
            titles.put(0, MessageResources.SEARCH_RESULT_COLUMN_SUBMITTED);
            titles.put(1, MessageResources.SEARCH_RESULT_COLUMN_TITLE);
            titles.put(2, MessageResources.SEARCH_RESULT_COLUMN_TAGS);
            titles.put(3, MessageResources.SEARCH_RESULT_COLUMN_RATING);
            titles.put(4, MessageResources.SEARCH_RESULT_COLUMN_DOWNLOADS);
            titles.put(5, MessageResources.SEARCH_RESULT_COLUMN_DOWNLOAD_BUTTON);
            
            // Registers for result updates and download successes, which the two receive methods
            // below handle.
            MessageBroker.addSubsription(this, SearchResultsUpdated.class);
            MessageBroker.addSubsription(this, DownloadRequestSuccessful.class);
        }
        /**
         * Replaces all results and sorts them with the comparator's current column and direction,
         * which is reversed submission date until a header is clicked. It then returns to page 1
         * and sets the row height to the placeholder thumbnail's height plus 7 pixels.
         */
        public void receive(final SearchResultsUpdated resultsUpdated) {
            allResults.clear();
            List<TableSearchResult> temp = new LinkedList<TableSearchResult>();
            for( SearchResultAdapter sr : resultsUpdated.getCollection()){
               temp.add(new TableSearchResult(thisTable, sr));
            }
           
            allResults.addAll(temp);
            Collections.sort(allResults, comp);
            currentPage = 1;
            displayPage();
            int height = Fedc.getInstance().getImageManager().getNoImageImage().getIconHeight() + 7;
            setRowHeight(height);
        }
        void displayPage(){
            displayedResults.clear();
            // Takes the slice for the current page. With pageSize 10, page 2 takes indices 10 to
            // 19, stopping early at the end of allResults.
            for( int i = (currentPage - 1) * pageSize; i < currentPage * pageSize && i < allResults.size(); i++){
                displayedResults.add(allResults.get(i));
            }
            // No results, or a single page, gives OnlyPage; otherwise the message is FirstPage,
            // LastPage or MiddlePage.
            if( allResults.isEmpty() ){
                MessageBroker.notify(new OnlyPage());
            }
            else if( currentPage == 1 && currentPage == getPageCount() ){
                MessageBroker.notify(new OnlyPage());
            }
            else if( currentPage == 1 ){
                MessageBroker.notify(new FirstPage());
            }
            else if( currentPage == getPageCount() ){
                MessageBroker.notify(new LastPage());
            }
            else{
                MessageBroker.notify(new MiddlePage());
            }
            fireTableDataChanged();
        }
        int getPageCount(){
            // Rounds up: 25 results at 10 per page give 2 full pages plus 1 for the remainder, so
            // 3.
            int max = allResults.size() / pageSize;
            
            if( allResults.size() % pageSize > 0){
                max++;
            }
            
            return max;
        }
        public void receive(DownloadRequestSuccessful message){
            // Every result whose id matches, ignoring case, is marked downloaded, duplicates
            // included.
            for( TableSearchResult sr : allResults){
                if( message.getDownloadId().equalsIgnoreCase(sr.getSearchResult().getUniqueId())){
                    sr.getSearchResult().setStatus(DownloadStatus.DOWNLOADED);
                }
            }
            // Setting the row height again makes the table resize and repaint; the call is queued
            // on the event thread.
            final int height = Fedc.getInstance().getImageManager().getNoImageImage().getIconHeight() + 7;
            SwingUtilities.invokeLater(new Runnable(){
                public void run() {
                    setRowHeight(height);
                }
                
            });
        }
        public int getRowCount() {
            return displayedResults.size();
        }

        public int getColumnCount() {
            return COLUMN_COUNT;
        }
        
        @Override
        public String getColumnName(int column){
            return titles.get(column);
        }

        /**
         * Maps the column number to that result's component, in the same column order as titles
         * and the comparator's cases.
         */
        public Object getValueAt(int row, int column) {
            final TableSearchResult tsr = displayedResults.get(row);
            Object obj = "";
            if( column == 0 ){
                obj = tsr.getDateComponent();
            }
            else if( column == 1 ){
                obj = tsr.getSummaryComponent();
                
            }
            else if( column == 2 ){
                obj = tsr.getTagComponent();
            }
            else if( column == 3 ){
                obj = tsr.getRatingComponent();
            }
            else if( column == 4 ){
                obj = tsr.getDownloadCountComponent();
            }
            else if( column == 5 ){
                obj = tsr.getStatusComponent();
            }
            if( column == 6 ){
                obj = tsr.getSearchResult().getUniqueId();
            }
            if( column == 7 ){
                obj = tsr.getSearchResult().getTitle();
            }
            return obj;
        }  

        
        @Override
        public boolean isCellEditable(int x, int y){
            return true;
        }
        
        @Override
        public Class<?> getColumnClass(int x){
            return JComponent.class;
        }

        public void addMouseListenerToHeaderInTable(final JTable tableView) 
        {
            tableHeader.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    
                    TableColumnModel colModel = tableView.getColumnModel();
                    // The x position gives a view column, which is converted to a model index so
                    // sorting follows the data column after columns are moved.
                    int columnModelIndex = colModel.getColumnIndexAtX(e.getX());
                    int modelIndex = tableView.convertColumnIndexToModel(columnModelIndex);
                    if(e.getClickCount() == 1 && modelIndex != -1)
                        sortByColumn(modelIndex);
                    
                }
                @Override
                public void mouseExited(MouseEvent me){
                    tableHeaderMousedOverColumn = -1;
                    tableHeader.revalidate();
                    tableHeader.repaint();
                }
            });
            tableHeader.addMouseMotionListener(new MouseMotionAdapter() {
                @Override
                public void mouseMoved(MouseEvent me) {
                    Point p = me.getPoint();
                    // columnAtPoint uses only x, so a point in header coordinates finds the column
                    // under the pointer.
                    tableHeaderMousedOverColumn = columnAtPoint(p);
                    
                    tableHeader.revalidate();
                    tableHeader.repaint();
                }
            });
        }
        
        /**
         * Sorts only the rows on the current page; allResults keeps its order, so the next
         * displayPage shows the slice in that order. postSort then flips the direction for the
         * next click on this column, and the event makes tableChanged recompute widths.
         */
        private void sortByColumn(int column) {
            comp.setCurrCol(column);
            Collections.sort(displayedResults, comp);
            comp.postSort();
            fireTableChanged(new TableModelEvent(this));
        }
        /**
         * row is an index within the current page, not into allResults.
         */
        TableSearchResult getSearchResultByRow(int row){
            return displayedResults.get(row);
        }
    }
    
    /**
     * Builds a new label for each header cell. Before the label paints itself, the hovered column
     * is filled with a flat blue-grey and the other columns with a white-to-light vertical
     * gradient, and the previous paint is restored afterwards.
     */
    private class HeaderRenderer implements TableCellRenderer {
        
        
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, final int column) {
            JLabel label = new MJLabel((String)value){
                @Override
                protected void paintComponent(Graphics g){
                    Graphics2D g2 = (Graphics2D) g;
                    Paint oldPaint = g2.getPaint();
                    
                    Paint newPaint;
                    if( column == tableHeaderMousedOverColumn){
                        newPaint = new Color(225, 230, 242);
                    }
                    else{
                        newPaint = new GradientPaint (0, 0, new Color (255,255,255), 0, getHeight(), new Color(248,243,242));
                    }
                    
                    g2.setPaint( newPaint );
                    g2.fillRect(0, 0, getWidth(), getHeight());
                    
                    g2.setPaint(oldPaint);
                    
                    super.paintComponent(g);                
                }
            };
            
            Color border;
            if( isSelected)
            {
                border= new Color(127, 157, 185);
            }
            else
            {
                border = new Color(214, 216, 215);
            }
            
            
            label.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(border), BorderFactory.createEmptyBorder(3, 5, 3, 5)));
            return label;
        }
    }
    
}
