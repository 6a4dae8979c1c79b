/*
 * Stand-in for the installer library's resource bundle: looks a key up in each added bundle in
 * turn. Only the members this project calls.
 */
package com.mathworks.instutil;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

public class InstUtilResourceBundle {
    private final List<ResourceBundle> fBundles = new ArrayList<ResourceBundle>();

    public InstUtilResourceBundle(String name) {
        addResource(name);
    }

    public void addResource(String name) {
        fBundles.add(ResourceBundle.getBundle(name));
    }

    public String getString(String key) {
        for (ResourceBundle bundle : fBundles) {
            if (bundle.containsKey(key)) {
                return bundle.getString(key);
            }
        }
        return key;
    }
}
