/*
 * Collects everything the start page lists when it is constructed and keeps it in two lists that
 * the view panels read. Installed products come from the product data access layer rooted at the
 * install folder and are sorted; each one becomes a resource whose link opens a web page built
 * from a bundle template. The shipped links come from the ids named in the splash.resources key.
 * The show-on-startup flag is not stored here: it is read and written straight through Prefs on
 * each call.
 */
package com.mathworks.webintegration.startpage.framework;

import com.mathworks.jmi.Matlab;
import com.mathworks.product.Product;
import com.mathworks.product.dao.DefaultDaoFactory;
import com.mathworks.services.Prefs;
import com.mathworks.webintegration.startpage.util.SimpleDaoConfig;
import com.mathworks.webintegration.startpage.util.Util;
import com.mathworks.webintegration.util.BrowserControl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * What the start page shows: the installed products, the resource links shipped with the page
 * (keys "splash.resource.*" of the page's bundles) and whether the page shows on startup, which is
 * kept in a preference.
 */
public class StartPageModel {

    /**
     * Package-visible preference key; a missing preference reads as true, so the page shows until
     * the user turns it off.
     */
    static final String SHOW_ON_STARTUP_KEY = "StartPageShowOnStartup";

    private static final Logger log = Logger.getLogger(StartPageModel.class.getName());

    private final List<StartPageResource> fProductResources = new ArrayList<StartPageResource>();
    private final List<StartPageResource> fStartPageResources = new ArrayList<StartPageResource>();

    /**
     * Reads the installed products from the install folder and the resource links from the bundle.
     */
    public StartPageModel() {
        Collection<Product> products = DefaultDaoFactory.getDao(new SimpleDaoConfig(Matlab.matlabRoot()))
                .getProductDao().getInstalledProducts();
        // When no products are reported, the product list stays empty instead of failing.
        if (products != null) {
            List<Product> sorted = new ArrayList<Product>(products);
            // Sorted by the products' own natural order before the links are built.
            Collections.sort(sorted);
            for (Product product : sorted) {
                // The product name is URL-encoded before it fills the URL template; for example,
                // each space in the name becomes +.
                fProductResources.add(new StartPageResource(product.getName(),
                        Util.intlString("splash.product.description",
                                new Object[] {product.getVersion(), product.getRelease()}),
                        new WebLinkAction(Util.intlString("splash.product.url", encode(product.getName())))));
            }
        }

        // splash.resources holds a comma-separated list of ids; an id docs, with spaces trimmed,
        // reads splash.resource.docs.name, .description and .url.
        for (String id : Util.intlString("splash.resources").split(",")) {
            String key = "splash.resource." + id.trim();
            fStartPageResources.add(new StartPageResource(Util.intlString(key + ".name"),
                    Util.intlString(key + ".description"),
                    new WebLinkAction(Util.intlString(key + ".url"))));
        }
    }

    public List<StartPageResource> getProductResources() {
        // Returns the model's own list, not a copy.
        return fProductResources;
    }

    public List<StartPageResource> getStartPageResources() {
        return fStartPageResources;
    }

    public boolean isShowOnStartup() {
        return Prefs.getBooleanPref(SHOW_ON_STARTUP_KEY, true);
    }

    public void setShowOnStartup(boolean showOnStartup) {
        Prefs.setBooleanPref(SHOW_ON_STARTUP_KEY, showOnStartup);
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this path is not expected to
            // run.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Opens a web page in the browser. The start page hands a null event, so it is not read.
     */
    private static class WebLinkAction implements ActionListener {
        private final String fUrl;

        WebLinkAction(String url) {
            fUrl = url;
        }

        public void actionPerformed(ActionEvent e) {
            try {
                BrowserControl.displayURL(fUrl);
            } catch (IOException ex) {
                // A browser failure is only logged, so the click does nothing visible.
                log.log(Level.WARNING, "Could not open " + fUrl, ex);
            }
        }
    }
}
