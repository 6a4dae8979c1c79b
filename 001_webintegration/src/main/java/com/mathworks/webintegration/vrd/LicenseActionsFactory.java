/*
 * Lazily creates a single shared LicenseActions through a holder class and returns it as Object.
 */
package com.mathworks.webintegration.vrd;

public final class LicenseActionsFactory
{
    private static class LazyHolder
    {
        static Object instance = new LicenseActions();
    }

    public static Object getInstance()
    {
        return LazyHolder.instance;
    }
}
