/*
 * Collects optional upload details: an inspired-by field, other-requirements text, a checkbox for
 * each required product, and email and collaboration checkboxes. Two broker messages feed it: one
 * lists the installed products, the other the full product catalog, which is keyed by bit number.
 * Each message re-merges the two into the product list and schedules a rebuild of the whole
 * content on the Swing event thread. Until the first rebuild, the product area shows an
 * indeterminate placeholder. The getters return the entered values.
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
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

public class MoreInfoPanel extends CollapsiblePanel {

    private static final Logger log = Logger.getLogger(MoreInfoPanel.class.getName());

    private final JTextComponent inspiredByField = new MJTextField();
    private final JTextPane otherRequirementsField = new MJTextPane();
    /**
     * Installed products from the last InstalledProductsRetrieved message, replaced in full on
     * each one.
     */
    private final Collection<Product> installedProducts =
        Collections.synchronizedCollection(new LinkedList<Product>());
    /**
     * Catalog products keyed by bit number, replaced in full on each ProductListUpdated message.
     */
    private final Map<Integer, MathWorksProduct> fullProductMap =
        Collections.synchronizedMap(new HashMap<Integer, MathWorksProduct>());
    /**
     * Catalog entries for the installed products, in installed order; the checkboxes are built
     * from this list.
     */
    private final List<MathWorksProduct> products =
        Collections.synchronizedList(new LinkedList<MathWorksProduct>());
    /**
     * Checkbox for each product bit number; getSelectedProducts reads the ticks from here.
     */
    private final Map<Integer, JToggleButton> productCheckboxMap =
        Collections.synchronizedMap(new HashMap<Integer, JToggleButton>());
    private final JCheckBox emailCheckBox =
        new MJCheckBox(MessageResources.CHECKBOX_EMAIL, true);
    private final JCheckBox allowCheckBox =
        new MJCheckBox(MessageResources.CHECKBOX_ALLOW, true);

    private final UploadPanelImpl parentPanel;

    private Component productsPanel;

    public MoreInfoPanel(final UploadPanelImpl parent) {
        super(MessageResources.TITLE_UPLOAD_MORE, false);
        parentPanel = parent;
        productsPanel = Util.getIndeterminatePanel();
        // getContent wraps productsPanel, so the placeholder must be assigned before this call.
        setContent(getContent());
        subscribe();
    }

    /**
     * Builds a new panel on each call but reuses the field components, so typed text and the two
     * option ticks survive a rebuild; adding them to the new panel takes them out of the old one.
     * One constraints object is changed step by step, so each setting carries over until it is
     * reset: row 0 holds the label and a field spanning three columns, row 1 the two label and
     * scroll-pane pairs, and row 2 the two checkboxes, each two columns wide and still weighted 1
     * with BOTH fill.
     */
    private Component getContent() {
        final JPanel contentPanel =
            new MJPanel(new GridBagLayout());
        final MJLabel inspiredByLbl =
            new MJLabel(MessageResources.UPLOAD_INSPIRED);
        final MJLabel requiredLbl =
            new MJLabel(MessageResources.LABEL_REQUIRED);
        final MJLabel otherRequirementsLbl =
            new MJLabel(MessageResources.UPLOAD_OTHER);

        final JScrollPane otherRequirementsScrollPane =
            new MJScrollPane(otherRequirementsField);
        otherRequirementsScrollPane.setHorizontalScrollBarPolicy(
            JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        final Dimension dim =
            new Dimension(otherRequirementsScrollPane.getPreferredSize().width, 100);
        otherRequirementsScrollPane.setPreferredSize(dim);

        final JScrollPane productsScrollPane =
            new MJScrollPane(productsPanel);
        productsScrollPane.setPreferredSize(
            new Dimension(productsScrollPane.getPreferredSize().width, 100));

        final GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.insets = new Insets(5, 5, 5, 5);
        contentPanel.add(inspiredByLbl, c);
        c.gridx = 1;
        c.gridwidth = 3;
        c.fill = GridBagConstraints.HORIZONTAL;
        contentPanel.add(inspiredByField, c);
        c.gridx = 0;
        c.gridy = 1;
        c.fill = GridBagConstraints.NONE;
        c.gridwidth = 1;
        contentPanel.add(requiredLbl, c);
        c.gridx = 1;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1;
        c.weighty = 1;
        contentPanel.add(productsScrollPane, c);
        c.gridx = 2;
        c.fill = GridBagConstraints.NONE;
        c.weightx = 0;
        c.weighty = 0;
        contentPanel.add(otherRequirementsLbl, c);
        c.gridx = 3;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1;
        c.weighty = 1;
        contentPanel.add(otherRequirementsScrollPane, c);
        c.gridx = 0;
        c.gridy = 2;
        c.gridwidth = 2;
        contentPanel.add(emailCheckBox, c);
        c.gridx = 2;
        contentPanel.add(allowCheckBox, c);
        return contentPanel;
    }

    private void subscribe() {
        MessageBroker.addSubscription(this, InstalledProductsRetrieved.class);
        MessageBroker.addSubscription(this, ProductListUpdated.class);
    }

    private static MJPanel getProductListPanel() {
        final MJPanel panel = new MJPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.setBackground(Color.WHITE);
        return panel;
    }

    private void updateProductListPanel() {
        // Builds and swaps the components inside invokeLater, so the Swing work runs on the event
        // thread whichever thread delivered the message.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                final MJPanel productsListPanel = getProductListPanel();
                // Iterating a synchronized list requires holding its lock by hand; this also
                // blocks the merge's clear until the loop ends.
                synchronized (products) {
                    for (final MathWorksProduct product : products) {
                        // New checkboxes start unticked, so product ticks made before a rebuild
                        // are not carried over.
                        final JCheckBox productCheckBox =
                            new JCheckBox(product.getLegalName());
                        productCheckBox.setBackground(Color.WHITE);
                        productsListPanel.add(productCheckBox);
                        productCheckboxMap.put(product.getBitNumber(), productCheckBox);
                    }
                }
                productsPanel = productsListPanel;
                // The whole content is rebuilt because only getContent wraps productsPanel in its
                // scroll pane.
                setContent(getContent());
            }
        });
    }

    /**
     * Keeps only the installed products that the catalog also has, in installed order. Example:
     * installed bits 1, 2 and 5 with catalog bits 1 and 5 give the catalog entries for 1 and 5,
     * and bit 2 is dropped. If either message has not arrived yet, the result is empty.
     */
    private void mergeProductCollections() {
        products.clear();
        for (final Product product : installedProducts) {
            if (fullProductMap.containsKey(product.getBitNumber())) {
                products.add(fullProductMap.get(product.getBitNumber()));
            }
        }
    }

    public boolean contentValid() {
        return true;
    }

    /**
     * Both option boxes start ticked, so this and isEmailed return true unless the user unticks
     * them.
     */
    public boolean isCollaborating() {
        return allowCheckBox.isSelected();
    }

    public boolean isEmailed() {
        return emailCheckBox.isSelected();
    }

    public String getInspiredBy() {
        return inspiredByField.getText();
    }

    public String getOtherRequirements() {
        return otherRequirementsField.getText();
    }

    /**
     * The two messages can arrive in either order: both paths redo the merge, so the list fills
     * once both have arrived, and before that an empty list replaces the placeholder.
     */
    public void receive(final InstalledProductsRetrieved message) {
        // clear the currently installed products list
        installedProducts.clear();
        // and re-populate it with all the retrieved installed products
        installedProducts.addAll(message.getInstalledProducts());
        // merge with full collection
        mergeProductCollections();
        updateProductListPanel();
    }

    /**
     * Elements whose getBitNumber cannot be found or called are left out of the map, so they never
     * get a checkbox.
     */
    @SuppressWarnings({"unchecked"})
    public void receive(final ProductListUpdated message) {
        // clear the products collection
        fullProductMap.clear();
        // build a map of bitnumber->product
        final Map productMap = convert(message.getCollection(),
            "getBitNumber", Integer.class);
        fullProductMap.putAll(productMap);
        // merge with installed collection
        mergeProductCollections();
        updateProductListPanel();
    }

    /**
     * For each element, looks up methodName declared on that element's runtime class itself, so
     * inherited methods are not found. The return type must be clazz or a subtype; a primitive
     * return type does not match a wrapper class. Each match is stored under the returned key, and
     * a later element replaces an earlier one with the same key. Lookup and call failures are
     * logged at info level, and that element is skipped.
     */
    private static <U, T> Map<U, T> convert(Collection<T> collection,
                                            String methodName, Class<U> clazz) {
        Map<U, T> hashMap = new HashMap<U, T>(); // create the hash map for the convert items
        for (T t : collection) {
            try {
                Method method = t.getClass().getDeclaredMethod(methodName);
                if (clazz.isAssignableFrom(method.getReturnType())) {
                    method.setAccessible(true);
                    U u = (U) method.invoke(t);
                    hashMap.put(u, t);
                }
            } catch (NoSuchMethodException ex) {
                log.info(ex.getMessage());
            } catch (IllegalAccessException ex) {
                log.info(ex.getMessage());
            } catch (InvocationTargetException ex) {
                log.info(ex.getMessage());
            }
        }
        return hashMap;
    }

    /**
     * Delegates to the parent panel, which records step 3 and sets up the next screen.
     */
    public void startTransition() {
        parentPanel.startTransitionFromStep3();
    }


    /**
     * Returns the bit numbers of the ticked checkboxes in HashMap key order, which is unspecified.
     */
    public Collection<Integer> getSelectedProducts() {
        final Collection<Integer> list = new ArrayList<Integer>();
        for (final Integer productBitfield : productCheckboxMap.keySet()) {
            if (productCheckboxMap.get(productBitfield).isSelected()) {
                list.add(productBitfield);
            }
        }
        return list;
    }
}
