/*
 * Sorts products so the one whose bit number equals the MATLAB value comes first, the Simulink one
 * comes second, and the rest follow by name, ignoring case.
 */
package com.mathworks.webintegration.supportrequest;

import java.util.Comparator;

/** Comparator for SRProductData; MATLAB first, then Simulink, then by name. */
class SRProductComparator implements Comparator<SRProductData> {
    
    /**
     * Both bit numbers are read from resource strings once, when the class loads; a string that is
     * not an integer makes parseInt throw, and the class then fails to initialize.
     */
    private static final Integer ML =
        Integer.parseInt(SRUtils.getString("supportrequest.product.bitnum.matlab"));
    private static final Integer SL =
        Integer.parseInt(SRUtils.getString("supportrequest.product.bitnum.simulink"));
    
    public int compare(SRProductData p1, SRProductData p2) {
        if (null == p1.getBitNumber()) {
            return 1;
        }
        if (null == p2.getBitNumber()) {
            return -1;
        }
        if (p1.getBitNumber().equals(ML)) {
            return -1;
        }
        // Both MATLAB tests come before the Simulink tests, so MATLAB beats Simulink: with p1
        // Simulink and p2 MATLAB, this test returns 1 and MATLAB sorts first.
        if (p2.getBitNumber().equals(ML)) {
            return 1;
        }
        if (p1.getBitNumber().equals(SL)) {
            return -1;
        }
        if (p2.getBitNumber().equals(SL)) {
            return 1;
        }
        
        return p1.getName().compareToIgnoreCase(p2.getName());
    }
} // SRProductComparator
