/*
 * Builds the optional step-three form: an inspired-by field, an other-requirements pane, a
 * scrollable list of required-product checkboxes and two opt-in boxes. Product data arrives as two
 * message-bus events, the installed products and the full product list keyed by bit number. Each
 * receive replaces one source, merges both into the installed products found in the full list, and
 * schedules a rebuild of the checkbox list and the whole form on the event dispatch thread. The
 * shared collections are synchronized because events and rebuilds may run on different threads.
 */
package com.mathworks.webintegration.fileexchange.ui.upload;

import com.mathworks.mwswing.MJCheckBox;
import com.mathworks.mwswing.MJLabel;
import com.mathworks.mwswing.MJPanel;
import com.mathworks.mwswing.MJScrollPane;
import com.mathworks.mwswing.MJTextField;
import com.mathworks.mwswing.MJTextPane;
import com.mathworks.product.Product;
import com.mathworks.webintegration.fileexchange.eventbus.engine.MessageBroker;
import com.mathworks.webintegration.fileexchange.eventbus.messages.InstalledProductsRetrieved;
import com.mathworks.webintegration.fileexchange.eventbus.messages.ProductListUpdated;
import com.mathworks.webintegration.fileexchange.resources.MessageResources;
import com.mathworks.webintegration.fileexchange.ui.Util;
import com.mathworks.webintegration.fileexchange.ui.util.CollapsiblePanel;
import com.mathworks.webintegration.fileexchange.upload.MathWorksProduct;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * More Info Panel.
 * 
 */
public class MoreInfoPanel
    extends CollapsiblePanel {

    /**
     * Used only by convert, at info level, for elements it could not key.
     */
    private static final Logger log = Logger.getLogger(MoreInfoPanel.class.getName());
    
    private final JTextComponent inspiredByField = new MJTextField();
    private final JTextPane otherRequirementsField = new MJTextPane();
    /**
     * Latest installed products from InstalledProductsRetrieved; each such event replaces the
     * whole content.
     */
    private final Collection<Product> installedProducts =
        Collections.synchronizedCollection(new LinkedList<Product>());
    /**
     * Full product list keyed by bit number, from ProductListUpdated; each such event replaces the
     * whole content.
     */
    private final Map<Integer, MathWorksProduct> fullProductMap =
        Collections.synchronizedMap(new HashMap<Integer, MathWorksProduct>());
    /**
     * Merge result: the installed products present in fullProductMap, in installed order; the
     * checkbox list is built from it.
     */
    private final Collection<MathWorksProduct> products =
        Collections.synchronizedCollection(new LinkedList<MathWorksProduct>());
    /**
     * The product checkboxes by bit number, so the ticked products can be read back.
     */
    private final Map<Integer, JCheckBox> productCheckBoxes =
        Collections.synchronizedMap(new HashMap<Integer, JCheckBox>());
    /**
     * Both opt-in boxes start ticked.
     */
    private final JCheckBox emailCheckBox = new MJCheckBox(MessageResources.CHECKBOX_EMAIL, true);
    private final JCheckBox allowCheckBox = new MJCheckBox(MessageResources.CHECKBOX_ALLOW, true);
    private final UploadPanelImpl parentPanel;
    /**
     * Not final: it starts as an indeterminate panel and is replaced by the checkbox list on each
     * rebuild, after which getContent has to run again to place it.
     */
    private Component productsPanel;
 
    /**
     * Constructor.
     */
    public MoreInfoPanel(final UploadPanelImpl parent) {
        super(MessageResources.TITLE_UPLOAD_MORE, false);
        parentPanel = parent;
        productsPanel = Util.getIndeterminatePanel();
        setContent(getContent());
        // Registers this panel for the two product messages that the receive methods handle.
        subscribe();
    }

    /**
     * Lays out four columns: the inspired-by field spans columns 1 to 3 on row 0; row 1 puts the
     * product list and the other-requirements pane side by side with equal weight; row 2 holds the
     * two opt-in boxes, each two columns wide. Each call builds a new panel around the same field
     * components, so typed text and ticks carry over.
     */
    private Component getContent() {
        final JPanel fieldsPanel = new MJPanel(new GridBagLayout());
        final MJLabel inspiredLabel = new MJLabel(MessageResources.UPLOAD_INSPIRED);
        final MJLabel requiredLabel = new MJLabel(MessageResources.LABEL_REQUIRED);
        final MJLabel otherLabel = new MJLabel(MessageResources.UPLOAD_OTHER);

        final JScrollPane otherRequirementsPane = new MJScrollPane(otherRequirementsField);
        otherRequirementsPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        otherRequirementsPane.setPreferredSize(new Dimension(otherRequirementsPane.getPreferredSize().width, 100));

        // Wraps whatever productsPanel holds at call time, so a new list appears only after
        // getContent runs again.
        final JScrollPane productsPane = new MJScrollPane(productsPanel);
        productsPane.setPreferredSize(new Dimension(productsPane.getPreferredSize().width, 100));
        
        final GridBagConstraints constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(5, 5, 5, 5);
        fieldsPanel.add(inspiredLabel, constraints);
        constraints.gridx = 1;
        constraints.gridwidth = 3;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        fieldsPanel.add(inspiredByField, constraints);

        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.fill = GridBagConstraints.NONE;
        constraints.gridwidth = 1;
        fieldsPanel.add(requiredLabel, constraints);
        constraints.gridx = 1;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        // productsPanel is placed inside productsPane, which limits its height and scrolls.
        fieldsPanel.add(productsPane, constraints);

        constraints.gridx = 2;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        fieldsPanel.add(otherLabel, constraints);
        constraints.gridx = 3;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        fieldsPanel.add(otherRequirementsPane, constraints);
        
        constraints.gridx = 0;
        constraints.gridy = 2;
        constraints.gridwidth = 2;
        fieldsPanel.add(emailCheckBox, constraints);
        constraints.gridx = 2;
        fieldsPanel.add(allowCheckBox, constraints);

        return fieldsPanel;
    }
    
    private void subscribe() {
        MessageBroker.addSubsription(this, InstalledProductsRetrieved.class);
        MessageBroker.addSubsription(this, ProductListUpdated.class);
    }

    /**
     * Vertical stack with a white background, matching the white checkboxes added to it.
     */
    private static MJPanel getProductListPanel() {
        MJPanel panel;
        panel = new MJPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.setBackground(Color.WHITE);    
        return panel;
    }

    /**
     * Only schedules the rebuild and returns; the Runnable reads products when it runs, so several
     * quick events each rebuild from the latest merge.
     */
    private void updateProductListPanel() {
        SwingUtilities.invokeLater(new Runnable() {
                
                @Override
                public void run() {
                    final MJPanel panel = getProductListPanel();
                    // The merged list is iterated here, off the calling thread, under its lock, so
                    // a concurrent merge cannot change it mid-iteration.
                    synchronized (products) {
                        for (final MathWorksProduct p : products) {
                            // Each box is labelled with the product's legal name and starts
                            // unticked.
                            final JCheckBox box = new JCheckBox(p.getLegalName());
                            box.setBackground(Color.WHITE);
                            panel.add(box);
                            // put replaces any box already stored for the same bit number, so
                            // getSelectedProducts reads the newest box.
                            productCheckBoxes.put(p.getBitNumber(), box);
                        }
                    }
                    productsPanel = panel;
                    // Installs a fresh form around the new list; the text fields and opt-in boxes
                    // are reused, so values already entered stay.
                    setContent(getContent());
                }
            });
    }
    
    /**
     * Keeps each installed product only if the full list has its bit number, storing the full-list
     * entry. For example, installed bits 3, 7 and 9 with full-list bits 3 and 9 give the entries
     * for 3 then 9. Until both messages have arrived, one side is empty and so is the result.
     */
    private void mergeProductCollections() {
        products.clear();
        for (final Product p : installedProducts) {
            if (fullProductMap.containsKey(p.getBitNumber())) {
                products.add(fullProductMap.get(p.getBitNumber()));
            }
        }
    }

    /**
     * This step has no required input, so it always reports valid.
     */
    public boolean contentValid() {
        return true;
    }
    
    /**
     * Check state of collaboration checkbox.
     * @return <code>true</code> if the user wants to collaborate and <code>false</code> otherwise
     */
    public boolean isCollaborating() {
        return allowCheckBox.isSelected();
    }

    /**
     * Check state of email checkbox.
     * @return <code>true</code> if the user wants to receive email notifications and <code>false</code> otherwise
     */
    public boolean isEmailed() {
        return emailCheckBox.isSelected();
    }

    /**
     * Get what inspired user.
     * 
     * @return user inspiration
     */
    public String getInspiredBy() {
        return inspiredByField.getText();
    }

    /**
     * Get other requirements.
     * @return other requirements
     */
    public String getOtherRequirements() {
        return otherRequirementsField.getText();
    }

    /**
     * Get the bit numbers of the ticked required products.
     * @return ticked products, empty if none
     */
    public Collection<Integer> getSelectedProducts() {
        final Collection<Integer> selected = new ArrayList<Integer>();
        // Iterating a synchronized map needs its lock held by hand; the result follows hash-map
        // order, not the on-screen order.
        synchronized (productCheckBoxes) {
            for (final Map.Entry<Integer, JCheckBox> entry : productCheckBoxes.entrySet()) {
                if (entry.getValue().isSelected()) {
                    selected.add(entry.getKey());
                }
            }
        }
        return selected;
    }
    

    /**
     * Receive set of installed products.
     * 
     * @param installedProductsRetrieved installed products
     */
    public void receive(final InstalledProductsRetrieved installedProductsRetrieved) {
        // Replaces the installed set rather than adding to it, then merges again with whatever
        // full list is held.
        installedProducts.clear();
        installedProducts.addAll(installedProductsRetrieved.getInstalledProducts());
        mergeProductCollections();
        updateProductListPanel();
    }

    /**
     * Receive list of full products.
     * 
     * @param productListUpdated event containing products information
     */
    public void receive(final ProductListUpdated productListUpdated) {
        fullProductMap.clear();
        final Map<Integer, MathWorksProduct> productPubMap =
            convert(productListUpdated.getCollection(), "getBitNumber", Integer.class);
        fullProductMap.putAll(productPubMap);
        mergeProductCollections();
        updateProductListPanel();
    }
    
    /**
     * Builds a map keyed by calling, through reflection, the no-argument method named mName on
     * each element. getDeclaredMethod finds only methods declared on the element's own runtime
     * class, and an element is kept only if that method's return type is assignable to retType.
     * When two elements give the same key, the later one replaces the earlier. Lookup and call
     * failures are logged and skip that element; an empty collection gives an empty map.
     */
    private static <U, T> Map<U, T> convert(final Collection<T> collection,
                                            final String mName,
                                            final Class<U> retType) {
        final Map<U, T> map = new HashMap<U, T>();
        for (final T entry : collection) {
            try {
                final Method m = entry.getClass().getDeclaredMethod(mName);
                if (retType.isAssignableFrom(m.getReturnType())) {
                    // Allows the call even when the method is not public.
                    m.setAccessible(true);
                    final U key = (U) m.invoke(entry);
                    map.put(key, entry);
                }
            } catch (NoSuchMethodException e) {
                log.info(e.getMessage());
            } catch (IllegalAccessException e) {
                log.info(e.getMessage());
            } catch (InvocationTargetException e) {
                log.info(e.getMessage());
            }
        }
        return map;
    }

    @Override
    public void startTransition() {
        // Hands the step-three transition to the parent upload panel.
        parentPanel.startTransitionFromStep3();
    }
}
