/*
 * Stand-in for the host's colour preferences: colours are RGB integers kept in services.Prefs under
 * their category key; listeners register per key and hear of changes made through setColorPref.
 */
package com.mathworks.services;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ColorPrefs {
    public static final String[] M_CATEGORIES = {"ColorsMKeywords", "ColorsMComments", "ColorsMStrings",
        "ColorsMUnterminatedStrings", "ColorsMSystemCommands", "ColorsMErrors"};

    private static final Map<String, List<PrefListener>> LISTENERS = new HashMap<String, List<PrefListener>>();

    private ColorPrefs() {
    }

    public static Color getBackgroundColor() {
        return new Color(Prefs.getIntegerPref("ColorsBackground", Color.WHITE.getRGB()));
    }

    public static synchronized void addColorListener(String key, PrefListener listener) {
        LISTENERS.computeIfAbsent(key, k -> new ArrayList<PrefListener>()).add(listener);
    }

    public static void setColorPref(String key, Color color) {
        Prefs.setIntegerPref(key, color.getRGB());
        List<PrefListener> listeners;
        synchronized (ColorPrefs.class) {
            listeners = new ArrayList<PrefListener>(LISTENERS.getOrDefault(key, new ArrayList<PrefListener>()));
        }
        for (PrefListener l : listeners) {
            l.prefChanged(new PrefEvent(key));
        }
    }
}
