/*
 * Builds the scrollable single-selection product table and keeps a notes panel in step with the
 * selected row. The constructor sets up the table model, renderers, column widths and selection
 * listener. valueChanged then reads the row's guid and name from the model and puts fetched notes,
 * a not-found message or instructions into the notes component. Notes are fetched through the
 * content DAO while a wait cursor shows on the parent dialog. A focus listener selects the first
 * cell whenever the table gains focus, which fires valueChanged for row 0.
 */
package com.mathworks.webintegration.checkforupdates.view.productTable;

import com.mathworks.mwswing.MJDialog;
import com.mathworks.mwswing.MJPanel;
import com.mathworks.mwswing.MJScrollPane;
import com.mathworks.mwswing.MJTable;
import com.mathworks.net.transport.MWTransportClientProperties;
import com.mathworks.net.transport.MWTransportClientPropertiesFactory;
import com.mathworks.services.ColorPrefs;
import com.mathworks.webintegration.checkforupdates.CheckForUpdatesProperties;
import com.mathworks.webintegration.checkforupdates.dao.DefaultDaoFactory;
import com.mathworks.webintegration.checkforupdates.resources.MessageResources;
import com.mathworks.webintegration.checkforupdates.view.util.CheckForUpdatesSwingUtilities;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

/**
 * A custom swing component which aggregates the product table and the
 * product notes panel together.
 */
final class ProductTableComponent extends MJPanel
    implements ListSelectionListener {
    
    private static final Logger logger = Logger.getLogger(ProductTableComponent.class.getName());
    
    private final MJScrollPane scrollPane;
    private final MJTable productTable;
    private final ProductTableModel tableModel;
    
    private final JDialog parent;
    private final ProductNotesComponent notes;

    /**
     * Instantiate a new ProductTableComponent.
     * 
     * @param parent the parent JDialog for the application
     * @param notes the ProductNotesComponent to populate
     * @return the ProductTableComponent
     */
    public static ProductTableComponent getInstance(final MJDialog parent,
            final ProductNotesComponent notes) {
        return new ProductTableComponent(parent, notes);
    }
    
    /**
     * Instantiates a new Product Table component.
     * 
     * @param parent the parent JDialog for the application
     * @param notes the ProductNotesComponent to display
     */
    private ProductTableComponent(final MJDialog parent, 
            final ProductNotesComponent notes) {
        this.parent = parent;
        this.notes = notes;
        
        // the table
        tableModel = new ProductTableModel();
        // Overrides the preferred viewport size: 600 pixels wide and tall enough for ten rows plus
        // the header, capped at 400. For example, 16-pixel rows and a 20-pixel header give 600 by
        // 180.
        productTable = new MJTable(tableModel) {
            private static final int MAX_HEIGHT = 400;
            public Dimension getPreferredScrollableViewportSize() {
                final int rowHeight = getRowHeight();
                final int tableHeight = (10 * rowHeight);
                return new Dimension(600, 
                        Math.min(MAX_HEIGHT, tableHeight + getTableHeader().getHeight()));
            }
        };
        // add a sorter
        tableModel.addMouseListenerToHeaderInTable(productTable);

        // now the scroll pane
        scrollPane = new MJScrollPane(productTable);
        // The minimum keeps at least 150 pixels of table showing when the split pane divider is
        // dragged.
        scrollPane.setMinimumSize(new Dimension(600, 150));
        // This is applied once here. The panel's color preference listener calls it again when the
        // background color changes.
        updateScrollPaneViewportBackgroundColor();
        
        // now size the columns of the table
        final int width = scrollPane.getPreferredSize().width;
        // Column 0 gets half the width and columns 1 to 3 a quarter each. Dividing before
        // multiplying drops the remainder, so a width of 603 gives 300, 150, 150 and 150.
        productTable.getColumnModel().getColumn(0).setPreferredWidth(width / 4 * 2);
        productTable.getColumnModel().getColumn(1).setPreferredWidth(width / 4);
        productTable.getColumnModel().getColumn(2).setPreferredWidth(width / 4);
        productTable.getColumnModel().getColumn(3).setPreferredWidth(width / 4);

        // set renderer for the table
        productTable.setColumnSelectionAllowed(false);
        // The same renderer type is registered for Boolean columns too, because JTable would
        // otherwise use its checkbox renderer for Boolean values.
        productTable.setDefaultRenderer(Object.class, new ProductTableCellRenderer());
        productTable.setDefaultRenderer(Boolean.class, new ProductTableCellRenderer());
               
        // Accessible name for the table
        productTable.getAccessibleContext().setAccessibleName(MessageResources.ACC_PRODUCT_TABLE_DESC);
        
        // Single selection
        final ListSelectionModel model = productTable.getSelectionModel();
        // Single selection means at most one row is selected at a time, which valueChanged relies
        // on when it reads only the first selected index.
        model.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        model.addListSelectionListener(this);         
             
        productTable.addFocusListener(new DefaultFocusListener());
        setFocusable(true);     
    }
    
    /**
     * Gets the MJScrollPane containing the product table.
     * 
     * @return the MJScrollPane
     */
    public MJScrollPane getScrollPane() {
        return scrollPane;
    }
    
    /**
     * Gets the table model.
     * 
     * @return the table model
     */
    public ProductTableModel getTableModel() {
        return tableModel;
    }
    
    /**
     * Update the viewport background color from the color preference.
     * To be called when the user changes the colors in preferences.
     */
    public void updateScrollPaneViewportBackgroundColor() {
        final Color c = ColorPrefs.getBackgroundColor();
        scrollPane.getViewport().setBackground(c);
    }
    
    /** 
     * {@inheritDoc}
     */
    public void valueChanged(final ListSelectionEvent e) {
        // Skips events fired while the selection is still moving, so notes load once for each
        // final selection.
        if (!e.getValueIsAdjusting()) {
            int[] selected = productTable.getSelectedRows();
            // A value of -1 marks an empty selection, and in that case the notes are left
            // unchanged.
            final int row = selected.length > 0 ? selected[0] : -1;
            if (row > -1) {
                final TableModel tableModel = productTable.getModel();
                // column 6 holds the guid, column 2 the name
                final String guid = (String) tableModel.getValueAt(row, 6);
                // Both values are cast to String, so columns 6 and 2 must hold non-null Strings
                // for every selectable row.
                final String name = (String) tableModel.getValueAt(row, 2);
                
                String displayText;
                // The wait cursor covers the content lookup below, which runs inside this
                // listener. It is cleared after the notes text is set.
                CheckForUpdatesSwingUtilities.setWaitCursor(parent, true);
                // Only a guid of exactly 32 characters is looked up. Any other value falls through
                // to the name checks.
                if (guid.length() == 32) {
                    logger.fine("guid selected: " + guid);

                    // A new http transport configuration is created for each selection.
                    MWTransportClientProperties transportProps = MWTransportClientPropertiesFactory.create("http");
                    final String content = DefaultDaoFactory.getDao()
                        .getContentDao()
                        .getContent(guid, CheckForUpdatesProperties.CLIENT_STRING, transportProps);
                    // Null or empty content is shown as the service-unavailable message.
                    if (content != null && content.length() != 0) {
                        displayText = content;
                    }
                    else {
                        displayText = MessageResources.CONTENT_SERVICE_NOT_AVAILABLE;
                    }
                }
                else if (name.equalsIgnoreCase(MessageResources.MSG_NOT_FOUND)) {
                    // A row whose name equals the not-found marker, ignoring case, gets the
                    // not-found notes.
                    displayText = MessageResources.NOTES_PRODUCT_NOT_FOUND;
                }
                else {
                    // Every other row gets the general instructions text.
                    displayText = MessageResources.PRODUCT_NOTES_INSTRUCTIONS;
                }

                notes.setText(displayText);      

                CheckForUpdatesSwingUtilities.setWaitCursor(parent, false);
            }            
        }
    }
    
    /**
     * Getter for the inner JTable
     * @return JTable
     */    
    public MJTable getProductTable (){
        // Each call also turns on focusability and focus traversal keys, so a caller that only
        // wants the table still changes its focus settings.
        productTable.setFocusable(true);
        productTable.setFocusTraversalKeysEnabled(true);                     
        return productTable;
    }
    
    
    private class DefaultFocusListener implements FocusListener{
        /**
         * Constructor 
         */
        DefaultFocusListener(){
            super();
        }
        
        public void focusGained(FocusEvent e){            
            productTable.requestFocusInWindow();
            // Selecting cell (0,0) fires valueChanged, so gaining focus also loads the notes for
            // the first row.
            productTable.setColumnSelectionInterval(0,0);
            productTable.setRowSelectionInterval(0,0);            
        }
        
        public void focusLost(FocusEvent e){            
        }       
    }    
}
