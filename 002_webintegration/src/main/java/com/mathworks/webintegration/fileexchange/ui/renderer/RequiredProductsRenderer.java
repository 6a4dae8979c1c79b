/*
 * Lays out one grid row per required product. The name goes in column 0, and a product that is not
 * installed also gets a warning icon, a "Not Installed" label and a trial/demo link in columns 1
 * to 3. Both helper methods build complete GridBagConstraints from their arguments plus the shared
 * insets field, so every cell has the same 10-pixel left padding. An empty list leaves only the
 * grey, bordered background.
 */
package com.mathworks.webintegration.fileexchange.ui.renderer;

import com.mathworks.common.icons.DialogIcon;
import com.mathworks.mwswing.MJLabel;
import com.mathworks.mwswing.MJPanel;
import com.mathworks.webintegration.fileexchange.resources.MessageResources;
import com.mathworks.webintegration.fileexchange.ui.util.FXIMHyperLinkLablePanel;
import com.mathworks.webintegration.fileexchange.ui.util.UIConstants;
import com.mathworks.webintegration.fileexchange.upload.RequiredProduct;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class RequiredProductsRenderer extends MJPanel {

    private static final Logger log = Logger.getLogger(RequiredProductsRenderer.class.getName());

    private ArrayList<RequiredProduct> productList;
    private Insets insets = new Insets(0, 10, 0, 0);

    /**
     * The list is read only here, through addProducts, so changes made to it after construction
     * never show in the panel.
     */
    public RequiredProductsRenderer(ArrayList<RequiredProduct> productList) {
        this.productList = productList;
        this.setBackground(UIConstants.METRICS_GREY_COLOR);
        this.setBorder(BorderFactory.createLineBorder(UIConstants.LOGIN_BORDER_COLOR));
        this.setLayout(new GridBagLayout());
                
        addProducts();
    }

    private void addProducts() {
        // The row index doubles as gridy, so products appear top to bottom in list order.
        for (int row = 0; row < productList.size(); row++) {
            RequiredProduct product = productList.get(row);

            // The name is the only cell with weightx 1.0, so column 0 takes all spare width and
            // the icon, label and link are pushed to the right edge. An installed product's row
            // holds only this label.
            addComponents(this, new JLabel(product.getName()), 0, row, 1, 1, 1.0, 0d, GridBagConstraints.WEST, 0);

            // Dont show anything if product is installed.
            if (!product.isInstalled()) {
                addImageComponent(this, DialogIcon.WARNING.getIcon(), 1, row, 1, 1, 0d, 0d,
                        GridBagConstraints.EAST, 0);

                addComponents(this, new MJLabel("Not Installed"), 2, row, 1, 1, 0d, 0d,
                        GridBagConstraints.EAST, 0);

                addComponents(this,
                        new FXIMHyperLinkLablePanel(MessageResources.DETAILS_TRIALS_DEMO_TEXT,
                                MessageResources.DETAILS_TRIALS_DEMO_URL), 3, row, 1, 1, 0d, 0d,
                        GridBagConstraints.EAST, 0);
            }
        }
    }

    private void addComponents(MJPanel panel, Component component, int gridx, int gridy, int gridwidth,
            int gridheight, double weightx, double weighty, int anchor, int fill) {
        // Callers pass 0 for fill, which is GridBagConstraints.NONE, so each component keeps its
        // preferred size inside its cell.
        panel.add(component, new GridBagConstraints(gridx, gridy, gridwidth, gridheight, weightx, weighty, anchor, fill,
                insets, 0, 0));
    }

    private void addImageComponent(MJPanel panel, ImageIcon icon, int gridx, int gridy, int gridwidth, int gridheight,
            double weightx, double weighty, int anchor, int fill) {
        GridBagConstraints c = new GridBagConstraints(gridx, gridy, gridwidth, gridheight, weightx, weighty, anchor,
                fill, insets, 0, 0);
        // The icon is wrapped in a plain JLabel so it can sit in the grid like any other
        // component.
        panel.add(new JLabel(icon), c);
    }
}
