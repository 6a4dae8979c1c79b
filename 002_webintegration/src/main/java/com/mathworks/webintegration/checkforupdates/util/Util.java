package com.mathworks.webintegration.checkforupdates.util;

/**
 * Product name helpers of Check for Updates; the naming rule is the one the File Exchange uses.
 */
public final class Util {

    /**
     * Brings a product name to the uniform naming scheme,
     * ie Signal Tools will become SIGNAL_TOOLS
     *
     * @param productName the product name
     * @return canonical product name
     */
    public static String canonicalizeProductName(String productName) {
        // Delegates so that both features name products the same way. Change the rule in the File
        // Exchange helper.
        return com.mathworks.webintegration.fileexchange.util.Util.canonicalizeProductName(productName);
    }

    private Util() { }
}
