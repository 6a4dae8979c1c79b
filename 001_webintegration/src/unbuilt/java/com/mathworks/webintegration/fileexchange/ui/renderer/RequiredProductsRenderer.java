/*
 * Builds a gray panel with a black border that lists required products, one GridBagLayout row per
 * product. The constructor stores the list and fills the grid at once. Each row holds the product
 * name and, for a product that is not installed, a warning icon and a "Not Installed" label. Both
 * helper methods place cells with the same shared insets.
 */
package com.mathworks.webintegration.fileexchange.ui.renderer;

import com.mathworks.common.icons.DialogIcon;
import com.mathworks.mwswing.MJPanel;
import com.mathworks.webintegration.fileexchange.upload.RequiredProduct;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class RequiredProductsRenderer extends MJPanel {

    private ArrayList<RequiredProduct> productList;
    /**
     * Only a 10-pixel left gap, shared by every cell placed through the two helpers.
     */
    private Insets insets = new Insets(0, 10, 0, 0);

    public RequiredProductsRenderer(ArrayList<RequiredProduct> productList) {

        this.productList = productList;
        setBackground(new Color(209, 209, 209));
        setBorder(BorderFactory.createLineBorder(Color.BLACK));
        setLayout(new GridBagLayout());
        addProducts();
    }

    private void addProducts() {

        // Row index i is the product's position in the list, so rows follow list order; an empty
        // list yields an empty bordered panel.
        for (int i = 0; i < productList.size(); i++) {

            RequiredProduct product = productList.get(i);                       
            
            // Name cell in column 0 with weightx 1.0, so it takes all spare width and pushes the
            // status cells to the right edge; fill 0 is GridBagConstraints.NONE.
            addComponents(this, new JLabel(product.getName()),
                    0, i, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, 0);

            // Installed products get only the name cell, and columns 1 and 2 stay empty in that
            // row.
            if (!product.isInstalled()) {

                addImageComponent(this, DialogIcon.WARNING.getIcon(),
                        1, i, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, 0);

                addComponents(this, new JLabel("Not Installed"),
                        2, i, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, 0);
            }
        }
    }


    private void addComponents(MJPanel panel,
                              Component component,
                              int gridx,
                              int gridy,
                              int gridwidth,
                              int gridheight,
                              double weightx,
                              double weighty,
                              int anchor,
                              int fill) {

        panel.add(component, new GridBagConstraints(gridx, gridy, gridwidth, gridheight, weightx, weighty,
                anchor, fill, insets, 0, 0));
    }


    /**
     * Works like addComponents but first wraps the icon in a JLabel so it can sit in a grid cell.
     */
    private void addImageComponent(MJPanel panel,
                                  ImageIcon icon,
                                  int gridx,
                                  int gridy,
                                  int gridwidth,
                                  int gridheight,
                                  double weightx,
                                  double weighty,
                                  int anchor,
                                  int fill) {

        GridBagConstraints gridBagConstraints = new GridBagConstraints(gridx, gridy, gridwidth, gridheight,
                weightx, weighty, anchor, fill, insets, 0, 0);

        panel.add(new JLabel(icon), gridBagConstraints);
    }
}
