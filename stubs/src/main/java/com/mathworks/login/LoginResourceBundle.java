/*
 * Stand-in for the host login library's bundle chain: resource bundles added by name, a key is
 * looked up in them in the order they were added. Only the members this project calls.
 */
package com.mathworks.login;

import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class LoginResourceBundle {
    private final List<ResourceBundle> fBundles = new ArrayList<ResourceBundle>();

    public void addResource(String baseName) {
        fBundles.add(ResourceBundle.getBundle(baseName));
    }

    public String getString(String key) {
        for (ResourceBundle bundle : fBundles) {
            if (bundle.containsKey(key)) {
                return bundle.getString(key);
            }
        }
        throw new MissingResourceException("No resource " + key, getClass().getName(), key);
    }
}
