/*
 * Closes the shared more-tags popup whenever a desktop client is activated, unless the mouse
 * pointer at that moment rests on the link label named like the "more" option. It finds the
 * deepest component under the pointer in the activated client's window and decides from its type
 * and name.
 */
package com.mathworks.webintegration.fileexchange.ui.tagcloud;

import com.mathworks.mwswing.desk.DTClientAdapter;
import com.mathworks.mwswing.desk.DTClientEvent;
import com.mathworks.webintegration.fileexchange.resources.MessageResources;
import com.mathworks.webintegration.fileexchange.ui.util.FXIMLinkLabel;

import java.awt.Component;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Window;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

class TagCloudPopupCloser extends DTClientAdapter {

    private static final Logger log = Logger.getLogger(TagCloudPopupCloser.class.getName());
    private boolean blockPopupClose = false;

    public void setBlockPopupClose(final boolean value) {
        blockPopupClose = value;
    }

    @Override
    public void clientActivated(final DTClientEvent event) {
        if (event.getClient() != null) {

            // A client without a window gives nothing to hit-test, so nothing is closed.
            final Window window = SwingUtilities.windowForComponent(event.getClient());
            if (window != null) {

                // Checking whether the component under the mouse pointer is a LinkLabel or not.
                final Point p = MouseInfo.getPointerInfo().getLocation();
                // The pointer position is in screen coordinates and must be made relative to the
                // window before getDeepestComponentAt can use it.
                SwingUtilities.convertPointFromScreen(p, window);
                final Component currentFocusedComp = SwingUtilities.getDeepestComponentAt(window, p.x, p.y);

                // Closing popup unless the "more" option link was hit.
                if (currentFocusedComp != null && currentFocusedComp.getName() != null
                        && currentFocusedComp instanceof FXIMLinkLabel) {
                    if (!currentFocusedComp.getName().equalsIgnoreCase(MessageResources.TAGCLOUD_MORE_OPTION_TEXT)) {
                        closePopup();
                    }
                } else {
                    closePopup();
                }
            }
        }
    }

    /**
     * Closes MoreTagPopup.
     */
    private static void closePopup() {
        // A floating popup is left open here; only a docked one is closed.
        if (MoreTagsPopup.getInstance() != null && !MoreTagsPopup.getInstance().isFloating()) {
            MoreTagsPopup.getInstance().closeWindow();
        }
    }
}
