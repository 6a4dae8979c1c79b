package com.mathworks.webintegration.fileexchange.ui.nav;

import com.mathworks.webintegration.fileexchange.ui.FileExchangeDesktopClient;

/**
 * The NavigationStripFactory is responsible for creating instances of the NavigationStrip
 * used by the FXIM client.
 *
 */
public class NavigationStripFactory {
   /**
     * Private constructor to disallow creation of this factory class.
     */
    private NavigationStripFactory() {
    }

    /**
     * Create a new NavigationStrip for the FXIM client.
     *
     * @param parent the <code>FileExchangeDesktopClient</code> that is the parent of this
     *               navigation strip.
     * @return an <code>AbstractNavigationStrip</code> subclass representing the desired
     *         strip instance.
     */
    public static AbstractNavigationStrip createNavigationStrip(final FileExchangeDesktopClient parent) {
        // Callers receive the abstract type, so the concrete strip class can stay package-private.
        return new DefaultNavigationStrip(parent);
    }
}
