/* Stand-in for the host's class lookup across its class loaders: this program's class loader. */
package com.mathworks.util;

public final class ClassLoaderBridge {
    private ClassLoaderBridge() {
    }

    public static Class<?> findClass(String name) throws ClassNotFoundException {
        return Class.forName(name);
    }
}
