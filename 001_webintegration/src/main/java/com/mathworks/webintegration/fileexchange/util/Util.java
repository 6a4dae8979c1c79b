package com.mathworks.webintegration.fileexchange.util;

import com.mathworks.product.Product;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.logging.Logger;

public final class Util {
    
    private final static Logger log = Logger.getLogger(Util.class.getName());

    /**
     * The buffer size n is only an initial capacity; prefix and suffix may grow it.
     */
    private static String repeat(char c, int n, String prefix, String suffix) {
        StringBuffer sb = new StringBuffer(n);
        sb.append(prefix);
        for(int i=0; i<n; i++) {
            sb.append(c);
        }
        sb.append(suffix);
        return sb.toString();
    }
    
    /**
     * Takes a collection of Products and converts their bit number values
     * to Product guids by left-padding them with zeros to 32 characters.
     * 
     * @param bitNumColl collection of products
     * @return collection of guids
     */
    public static Collection<String> convertBitNumToGuids(Collection<Product> bitNumColl) {
        Collection<String> guidColl = new ArrayList<String>();
        for(Product p: bitNumColl) {
            String curProductBitNum = String.valueOf(p.getBitNumber());
            // Ids with 32 or more digits get no padding, since the loop below does not run for a
            // zero or negative count. For example, 42 becomes thirty zeros followed by 42.
            String guid = repeat('0', 32-curProductBitNum.length(), 
                    "", curProductBitNum);
            guidColl.add(guid);
        }
        return guidColl;
    }
    
    
    /**
     * Removes all of the special characters from an input product name and then 
     * brings it to a uniform naming scheme.
     * 
     * ie Control(R) System Toolbox(TM) will become CONTROL_SYSTEM_TOOLBOX
     * @param productName
     * @return canonical product name
     */
    public static String canonicalizeProductName(String productName) {
        Collection<String> specialCharsColl = new ArrayList<String>();
        specialCharsColl.add( "\u00AE"); // registered trademark symbol
        specialCharsColl.add( "\u0099"); // trademark symbol as a cp1252 code point
        specialCharsColl.add( "\u2122"); // trademark symbol
        // Upper-case first, so the result is uniform whatever the input case.
        productName = productName.toUpperCase();
        for(String s: specialCharsColl) {
            // replaceAll takes a regex; all entries are single literal characters, so they match
            // as themselves.
            productName = productName.replaceAll(s, "");
        }
        // Only spaces and hyphens become underscores; other punctuation is kept.
        productName = productName.replace(' ', '_');
        productName = productName.replace('-', '_');
        return productName;
    }

    /**
     * Replaces '\' separators with '/' on platforms whose file separator
     * is not '/'.
     * 
     * @param rawPath the raw file path
     * @return converted path
     */
    public static String convertPaths(String rawPath) {
        String convertedPath = rawPath;
        // On Windows, backslashes become forward slashes; where the separator is already '/', the
        // path is returned unchanged.
        if(!File.separator.equalsIgnoreCase("/")) {
            // The Java literal is two backslashes, which the regex reads as one literal backslash.
            convertedPath = rawPath.replaceAll("\\\\", "/");
        }
        return convertedPath;
    }
    
    private Util() { }
}
