/*
 * Holds one component and switches its mouse pointer to the wait cursor or back to the platform
 * default; nothing restores the pointer except a call to defaultCursor.
 */
package com.mathworks.webintegration.fileexchange.ui.util;

import java.awt.Component;
import java.awt.Cursor;
import java.util.logging.Logger;

public class WaitCursor {
    
    private final static Logger log = Logger.getLogger(WaitCursor.class.getName());

    private final Component component;

    public WaitCursor(final Component component) {
        this.component = component;
    }

    
    public void busyCursor() {
        component.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));        
    }
    
    
    public void defaultCursor() {
        component.setCursor(Cursor.getDefaultCursor());
    }
    
}
