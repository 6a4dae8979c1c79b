/*
 * Stand-in for the licence framework's component names.
 */
package com.mathworks.vrd.resources;

import com.mathworks.instwiz.resources.ComponentName;

public enum VRDComponentName implements ComponentName {
    REFRESH_ACTION, DEACTIVATE_ACTION, ACTIVATE_ACTION, MANAGE_ACTION, LICENSE_DIALOG, CLOSE_BUTTON,
    UPDATE_BUTTON, DEACTIVATE_BUTTON
}
