/*
 * Stand-in for the installer wizard's resource bundle. Only the members this project calls.
 */
package com.mathworks.instwiz;

import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instwiz.arch.ArchGui;
import java.util.Locale;

public class WIResourceBundle extends InstUtilResourceBundle {

    public WIResourceBundle(String name, Locale locale, ArchGui gui) {
        super(name);
    }
}
