package com.mathworks.webintegration.checkforupdates.view.productTable;

import com.mathworks.common.icons.DialogIcon;
import com.mathworks.mlwebservices.dws.v2.gen.Software;
import com.mathworks.mwswing.MJComboBox;
import com.mathworks.mwswing.MJDialog;
import com.mathworks.mwswing.MJLabel;
import com.mathworks.mwswing.MJPanel;
import com.mathworks.mwswing.MJSplitPane;
import com.mathworks.mwswing.MJTable;
import com.mathworks.product.Product;
import com.mathworks.product.util.ProductIdentifier;
import com.mathworks.services.ColorPrefs;
import com.mathworks.services.PrefEvent;
import com.mathworks.services.PrefListener;
import com.mathworks.webintegration.checkforupdates.resources.MessageResources;
import com.mathworks.webintegration.checkforupdates.updates.AvailableUpdateDtoFactory;
import com.mathworks.webintegration.checkforupdates.updates.AvailableUpdatesDto;
import com.mathworks.webintegration.checkforupdates.view.util.CheckForUpdatesSwingUtilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.InputMap;
import javax.swing.JLabel;
import javax.swing.JSplitPane;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

/**
 * Default presenter for displaying the product table along with
 * the product notes, header and button panel
 */
final class DefaultProductTablePanel extends MJPanel implements ProductTablePanel  {

	private static final Logger log     = Logger.getLogger(DefaultProductTablePanel.class.getName());

	/**
	 * These hold copies of the lists passed to show. The selector listener rebuilds the table from
	 * them, so they must be set before the user can switch between updates and upgrades.
	 */
	private List<Product>       installedProducts;
	private Collection<Software>   updateCollection;
	private Collection<Software>   upgradesCollection;


	private final MJPanel       innerPanel;

	private MJPanel             comboBoxPanel;

	// ui components
	private MJComboBox          selector;   
	private MJLabel             fLabel;
	private final MJDialog     m_parent;

	private final ProductTableComponent cmpProductTable;
	private final DefaultButtonPanel    cmpButtonPanel;

	/**
	 * Construct the presenter
	 * 
	 * @param parent the parent dialog
	 */
	DefaultProductTablePanel(MJDialog parent) {
		super();
		
		m_parent = parent;
		
		// Add listeners for when a color is changed
		setupColorPrefListeners();
		


		// setup the panel
		setVisible(false);
		setLayout(new BorderLayout(5, 5));
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		innerPanel = new MJPanel(new BorderLayout(15, 15));
		innerPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		// Create header
		JLabel header = setupHeader();

		// Create comboxbox panel
		comboBoxPanel = getComboBoxPanel();

		// Create webstore button panel
		cmpButtonPanel = DefaultButtonPanel.getInstance(m_parent);

		// Create the product notes
		final ProductNotesComponent cmpProductNotes = ProductNotesComponent.getInstance();

		// Create the table model
		cmpProductTable = ProductTableComponent.getInstance(m_parent,
				cmpProductNotes);

		
		// Create the split pane for table and product notes
		final JSplitPane splitPane = new MJSplitPane(JSplitPane.VERTICAL_SPLIT, 
							cmpProductTable.getScrollPane(), cmpProductNotes);
		splitPane.setBorder(BorderFactory.createEmptyBorder());


												
		// layout and add components
		innerPanel.add(comboBoxPanel , BorderLayout.NORTH);
		innerPanel.add(splitPane, BorderLayout.CENTER);


		add(header,BorderLayout.NORTH);
		add(innerPanel, BorderLayout.CENTER);
		// setTabOrders and setKeyBindings below capture selector and the button panel's buttons,
		// so both must already exist when they run.
		add(cmpButtonPanel, BorderLayout.SOUTH);

		// Set tab orders
		setTabOrders(this);

		// Set key bindings
		setKeyBindings();


		// Focus that arrives at this panel is handed on to the selector.
		addFocusListener(new DefaultFocusListener());
	}

	
	/**
	 * setKeyBindings
	 * 
	 * The default focus will be in the Update/Upgrade selection component.
	 * The tab order for components will be:
	 *  1.  Update/Upgrade selection (MJComboBox)
	 *  2.  Product Table (MJTable)
	 *  3.  Webstore button (MJButton)
	 *  4.  Close button (JButton)
	 *  
	 * We'll define a custom behavior for when the Shift/Tab
	 * and Tab buttons are pressed within the product table.
	 */
	private void setKeyBindings(){
		MJTable table = cmpProductTable.getProductTable();
		if (table != null) {
			InputMap  keyMap = table.getInputMap();
			ActionMap actionMap = table.getActionMap();
			
			// When in MJTable, bind the left/right arrow keys to move
			// the column selection
			keyMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT,0 ),"left"); //$NON-NLS-1$
			actionMap.put("left", new KeyLeftAction(table)); //$NON-NLS-1$

			keyMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT,0 ),"right"); //$NON-NLS-1$
			actionMap.put("right", new KeyRightAction(table)); //$NON-NLS-1$

			// When in MJTable, bind the shift/tab key to have the focus 
			// go to the selector
			keyMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB,KeyEvent.SHIFT_DOWN_MASK ),"up"); //$NON-NLS-1$
			// Shift+Tab and Tab leave the table for fixed targets instead of moving between cells.
			// This matches the order set in setTabOrders.
			actionMap.put("up", new FocusPreviousComponentAction(selector)); //$NON-NLS-1$

			// When in MJTable, bind the tab key to have the focus 
			// go to the Webstore button
			keyMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB,0 ),"down"); //$NON-NLS-1$
			actionMap.put("down", new FocusNextComponentAction(cmpButtonPanel.getUpdateButton())); //$NON-NLS-1$
		}

	}

	/**
	 * Setup the tab order of components
	 * @param jpanel
	 */
	private void setTabOrders(final MJPanel jpanel){
		// Set up a ArrayList for sending
		final List<Component> components = new ArrayList<Component>();
		// The list order is the traversal order. Making the panel a focus cycle root keeps Tab
		// cycling within these four components.
		components.add(selector);
		components.add(cmpProductTable.getProductTable());
		components.add(cmpButtonPanel.getUpdateButton());
		components.add(cmpButtonPanel.getCancelButton());

		// Send it
		CustomFocusTraversalPolicy traversalPolicy = new CustomFocusTraversalPolicy(components);

		jpanel.setFocusCycleRoot(true);
		jpanel.setFocusTraversalPolicy(traversalPolicy);
	}

	/**
	 * Combo Panel with label and ComboBox 
	 * @return the combo panel
	 */
	private MJPanel getComboBoxPanel(){
		selector = setupListSelector();

		MJPanel boxPanel = new MJPanel(new FlowLayout(FlowLayout.LEFT));
		boxPanel.add(new MJLabel(MessageResources.UPDATE_TYPE_HEADER));
		boxPanel.add(selector);

		return boxPanel;
	}

	/**
	 * Creates the main header text for update table
	 * 
	 * Selected MATLAB version number is filled in later based
	 * on what version of MATLAB is selected.
	 * 
	 * @return the main header label
	 */
	private JLabel setupHeader() {
		final DialogIcon waringIcon = DialogIcon.INFO_32x32;
		fLabel = new MJLabel(MessageResources.UPDATES_AVAIL, waringIcon.getIcon(), SwingConstants.LEFT);
		fLabel.setIconTextGap(5);
		fLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
		fLabel.getAccessibleContext().setAccessibleName(MessageResources.UPDATES_AVAIL);
		
		return fLabel;
	}

	/**
	 * Setups of comboxBox listener
	 * @return combo box
	 */
	private MJComboBox setupListSelector() {
		String[] strArr = new String[]{MessageResources.UPDATE_TYPE_UPDATE, MessageResources.UPDATE_TYPE_UPGRADE};
		final MJComboBox selectElement = new MJComboBox(strArr);
		final UpdateTypeComboBoxListener listener = new UpdateTypeComboBoxListener();
		selectElement.addItemListener(listener);
		
		return selectElement;
	}
	
	
	/**
	 * Creates a ItemListener so when user selects another item in the combo box, it can display the view accordingly, update or upgrade
	 *
	 */
	private final class UpdateTypeComboBoxListener implements ItemListener{

		public void itemStateChanged(ItemEvent e) {
			// Only SELECTED events are handled, so a switch reloads the table once and not again
			// when the previous item is deselected.
			if (e.getStateChange() == ItemEvent.SELECTED) {
				AvailableUpdatesDto list;
				String selection = (String)e.getItem();

				// The comparison ignores case, and any item other than the upgrade label shows
				// updates. The last factory argument is true for updates and false for upgrades.
				if(selection.equalsIgnoreCase(MessageResources.UPDATE_TYPE_UPGRADE)){

					list = AvailableUpdateDtoFactory.getInstance(installedProducts, upgradesCollection, false);
				}
				else{
					list = AvailableUpdateDtoFactory.getInstance(installedProducts, updateCollection, true);
				}

				cmpProductTable.getTableModel().setData(list.getProduct());
				//==================================================================
				//show the Webstore button when there is download
				//==================================================================
				cmpButtonPanel.updateButtonVisible(list.getUpdatedCount()>0);
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void show(Collection<Product> installedProducts, 
			Collection<Software> availableUpdates,
			Collection<Software> availableUpgrades)  {
		
		// The lists are copied, so later changes to the caller's collections do not affect what
		// the selector listener rebuilds.
		this.installedProducts = new ArrayList<Product>(installedProducts);
		this.updateCollection = new ArrayList<Software>(availableUpdates);
		this.upgradesCollection = new ArrayList<Software>(availableUpgrades);
		
		CheckForUpdatesSwingUtilities.clearDialog(m_parent);
		
		String releaseNumber = MessageResources.RELEASE_UNDETERMINED;
		// The header's release comes from the first installed product only when that product is
		// MATLAB. An empty list or any other first product leaves the release undetermined.
		if (!this.installedProducts.isEmpty() && ProductIdentifier.MATLAB.getName().equalsIgnoreCase(this.installedProducts.get(0).getName())) {
			releaseNumber = this.installedProducts.get(0).getRelease();
		} 
		fLabel.setText(MessageFormat.format(MessageResources.UPDATES_AVAIL, releaseNumber));
		
		// Need to indicate that the default selected item is the Updates _NOT_ the upgrades!!!
		AvailableUpdatesDto list = AvailableUpdateDtoFactory.getInstance(this.installedProducts, availableUpdates, true);
		// The table starts with updates, which matches the selector's first item.
		cmpProductTable.getTableModel().setData(list.getProduct());
		cmpButtonPanel.updateButtonVisible(list.getUpdatedCount()>0);
		
		// set up the frame
		m_parent.add(this, BorderLayout.CENTER);
		setVisible(true);

		// The dialog opens at 750 by 550, centred on its parent, and stays resizable.
		m_parent.setSize(750, 550);
		m_parent.setLocationRelativeTo(m_parent.getParent());
		m_parent.setResizable(true);
		m_parent.setVisible(true);
				
		// To do the key-bindings, we'll need to really set the focus! 
		this.setFocusable(true);
		// The panel must be focusable to receive the focus request below. The focus listener then
		// passes focus on to the selector.
		this.setFocusCycleRoot(true);

		// Finally, set the focus to THIS panel
		this.requestFocusInWindow();
		
	}
	
	
	/**
	 * UpdatesColorListener
	 * 
	 * A property change listener which is used to track when a color setting in Preferences
	 * has changed.
	 *
	 */
	private class UpdatesColorListener implements PrefListener{

		public void prefChanged(PrefEvent e) {
			// Only a background change touches the scroll pane viewport, but every registered
			// colour change repaints the inner panel.
			if (e.getPrefKey().equals("ColorsBackground")){
				cmpProductTable.updateScrollPaneViewportBackgroundColor();
			}
			
			innerPanel.repaint();
		}		
	}
	
	
	/**
	 * Set up the color preference listeners:
	 * 
	 * Tracks the list of colors to change
	 */
	private void setupColorPrefListeners(){
		PrefListener     colorListener = new UpdatesColorListener();
		ColorPrefs.addColorListener("ColorsText", colorListener);
		ColorPrefs.addColorListener("ColorsBackground", colorListener);
		ColorPrefs.addColorListener(ColorPrefs.M_CATEGORIES[1], colorListener);
		ColorPrefs.addColorListener(ColorPrefs.M_CATEGORIES[5], colorListener);
	}
	
	
	
	
	/**
	 * FocusNextComponentAction - AbstractionAction
	 * 
	 * The component which gets this focus is the Webstore button
	 */
	private class FocusNextComponentAction extends AbstractAction{
		
		private Component nextComp;
		
		FocusNextComponentAction(Component c){
			super();
			nextComp = c;
		}
		
		public void actionPerformed(ActionEvent arg0) {
			// A null target makes this action do nothing.
			if (nextComp!=null){
				nextComp.requestFocus();
			}
			
		}
	}
	
	
	/**
	 * FocusPreviousComponentAction - AbstractionAction
	 * 
	 * The component which gets this focus is the Update/Upgrade
	 * combobox component
	 */
	private class FocusPreviousComponentAction extends AbstractAction{
		private Component prevComp;
		FocusPreviousComponentAction(Component c){
			super();
			prevComp = c;
		}
		
		public void actionPerformed(ActionEvent arg0) {
			if (prevComp!=null){
				prevComp.requestFocus();
			}
			
		}
	}
	
	
	
	/**
	 * DefaultFocusListener
	 * 
	 * When this main panel gets the focus, set the focus to the
	 * Update/Upgrade component and select its first item
	 *
	 */
	private class DefaultFocusListener implements FocusListener{

		DefaultFocusListener(){
			super();
		}

		public void focusGained(FocusEvent arg0) {
			// Selecting index 0 each time focus arrives resets the view to updates. If upgrades
			// were shown, this fires the item listener and reloads the table.
			selector.setFocusable(true);
			selector.requestFocusInWindow();
			// Also, make sure that the first item in the selector is selected
			selector.setSelectedIndex(0);			
		}

		public void focusLost(FocusEvent arg0) {
		}
	}
	
	private class KeyLeftAction extends AbstractAction{
		private MJTable table;
		
		KeyLeftAction(MJTable r){
			table = r;
		}
		
		public void actionPerformed(ActionEvent a) {
			// When the first column or no column is selected (index -1), the selection stays on
			// column 0.
			if (table.getSelectedColumn()>0){
				table.setColumnSelectionInterval(table.getSelectedColumn()-1, table.getSelectedColumn()-1);				
			} else {
				table.setColumnSelectionInterval(0,0);
			}
		}
		
	}
		
	
	private class KeyRightAction extends AbstractAction{
		private MJTable table;
		
		KeyRightAction(MJTable r){
			table = r;
		}
		
		public void actionPerformed(ActionEvent arg0) {
			// check if already at the last column of the header categories
			if (table.getSelectedColumn()<table.getModel().getColumnCount()-1){
				table.setColumnSelectionInterval(table.getSelectedColumn()+1, table.getSelectedColumn()+1);				
			} else {
				table.setColumnSelectionInterval(table.getModel().getColumnCount()-1,0);
			}
		}	
	}


}
