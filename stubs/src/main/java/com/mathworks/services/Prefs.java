/*
 * Stand-in for the host program's preferences service: keys and values kept in
 * prefs.properties under the folder named by the system property "host.prefdir"
 * (default: a folder under the temporary directory). Only the members this project calls.
 */
package com.mathworks.services;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public final class Prefs {
    private static final Properties PROPS = new Properties();

    static {
        try (InputStream in = new FileInputStream(file())) {
            PROPS.load(in);
        } catch (IOException e) {
            // no preferences saved yet
        }
    }

    private Prefs() {
    }

    public static String getPropertyDirectory() {
        File dir = new File(System.getProperty("host.prefdir",
                new File(System.getProperty("java.io.tmpdir"), "host-prefs").getPath()));
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    private static File file() {
        return new File(getPropertyDirectory(), "prefs.properties");
    }

    private static synchronized void save() {
        try (OutputStream out = new FileOutputStream(file())) {
            PROPS.store(out, null);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized String getStringPref(String key) {
        return getStringPref(key, null);
    }

    public static synchronized String getStringPref(String key, String dflt) {
        return PROPS.getProperty(key, dflt);
    }

    public static synchronized void setStringPref(String key, String value) {
        PROPS.setProperty(key, value);
        save();
    }

    public static boolean getBooleanPref(String key, boolean dflt) {
        String v = getStringPref(key);
        return v == null ? dflt : Boolean.parseBoolean(v);
    }

    public static void setBooleanPref(String key, boolean value) {
        setStringPref(key, String.valueOf(value));
    }

    public static int getIntegerPref(String key, int dflt) {
        String v = getStringPref(key);
        return v == null ? dflt : Integer.parseInt(v);
    }

    public static void setIntegerPref(String key, int value) {
        setStringPref(key, String.valueOf(value));
    }

    public static synchronized void remove(String key) {
        PROPS.remove(key);
        save();
    }
}
