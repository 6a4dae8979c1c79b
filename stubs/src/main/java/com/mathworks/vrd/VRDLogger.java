/*
 * Stand-in for the licence framework's logger. Only the members this project calls.
 */
package com.mathworks.vrd;

import com.mathworks.instwiz.WILogger;

public class VRDLogger extends WILogger {

    public VRDLogger(String name, String component) {
        super(name, component);
    }
}
