/*
 * Stand-in for the host's link helper for HTML editor panes: while the pointer is over a link the
 * pane shows the hand cursor. Invoking a link is left to the pane's own listeners.
 */
package com.mathworks.mwswing;

import java.awt.Cursor;
import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public class JEditorPaneHyperlinkHandler implements HyperlinkListener {
    private final JEditorPane pane;

    public JEditorPaneHyperlinkHandler(JEditorPane pane) {
        this.pane = pane;
        pane.addHyperlinkListener(this);
    }

    public void hyperlinkUpdate(HyperlinkEvent e) {
        if (e.getEventType() == HyperlinkEvent.EventType.ENTERED) {
            pane.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        } else if (e.getEventType() == HyperlinkEvent.EventType.EXITED) {
            pane.setCursor(Cursor.getDefaultCursor());
        }
    }
}
