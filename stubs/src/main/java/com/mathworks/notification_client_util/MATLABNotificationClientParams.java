/*
 * Stand-in for the host's notification client settings: the entitlement id handed to the update
 * installer, from the system property "host.entitlement" (empty when unset).
 */
package com.mathworks.notification_client_util;

public final class MATLABNotificationClientParams {
    private MATLABNotificationClientParams() {
    }

    public static String getEntitlementID() {
        return System.getProperty("host.entitlement", "");
    }
}
