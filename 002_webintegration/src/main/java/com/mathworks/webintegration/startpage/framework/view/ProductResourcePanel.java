/*
 * Builds the products section of the start page once, at construction: a title, a smaller
 * subtitle, a break, then one resource entry per product in the model's sorted order.
 */
package com.mathworks.webintegration.startpage.framework.view;

import com.mathworks.webintegration.startpage.framework.StartPageModel;
import com.mathworks.webintegration.startpage.framework.StartPageResource;
import com.mathworks.webintegration.startpage.util.Util;

/**
 * Lists the installed products, each as a link with the product icon.
 */
class ProductResourcePanel extends ResourcePane {

    ProductResourcePanel(StartPageModel model) {
        addTitleText(Util.intlString("splash.products.title"), true);
        addSmallText(Util.intlString("splash.products.subtitle"), false);
        addBreak();
        for (StartPageResource resource : model.getProductResources()) {
            // Each entry is added with true, where the resource links panel passes false.
            addResource(resource, true);
        }
    }
}
