package com.mathworks.webintegration.fileexchange.ui.util;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JToggleButton;

/**
 * Convenience factory returning different kinds of FXIM buttons.
 */
public class FXIMButtonFactory {

    // Not instantiable
    private FXIMButtonFactory() {
    }

    /**
     * @return - an instance of the FXIMButton with no action
     */
    public static AbstractButton createFXIMButton() {
        return new FXIMButton();
    }

    /**
     * @param action - the action for this button
     * @return - an instance of the FXIMButton with a specific action
     */
    public static AbstractButton createFXIMButton(final Action action) {
        return new FXIMButton(action);
    }


    /**
     * @return - a toggle FXIMButton with no action
     */
    public static JToggleButton createFXIMToggleButton() {
        // Returned as JToggleButton so callers can add it to a ButtonGroup and read its selection.
        return new FXIMButton(true);
    }

    /**
     * @return - a toggle FXIMButton with a specified action
     */
    public static JToggleButton createFXIMToggleButton(final Action anAction) {
        return new FXIMButton(anAction, true);
    }

    /**
     * Helper method to create a toggle link button
     *
     * @param text - the display text for this button
     * @return - a new instance of the toggle link button
     */
    public static JToggleButton createFXIMToggleLinkButton(final String text) {
        // The link variant is a different class from FXIMButton.
        return new FXIMToggleLinkButton(text);
    }
}
