/*
 * Stand-in for the host's colour preferences: colours are RGB integers kept in services.Prefs under
 * their category key. Nothing here changes a colour while the program runs, so listeners are never told.
 */
package com.mathworks.services;

import java.awt.Color;

public final class ColorPrefs {
    public static final String[] M_CATEGORIES = {"ColorsMKeywords", "ColorsMComments", "ColorsMStrings",
        "ColorsMUnterminatedStrings", "ColorsMSystemCommands", "ColorsMErrors"};

    private ColorPrefs() {
    }

    public static Color getBackgroundColor() {
        return new Color(Prefs.getIntegerPref("ColorsBackground", Color.WHITE.getRGB()));
    }

    public static void addColorListener(String key, PrefListener listener) {
    }
}
