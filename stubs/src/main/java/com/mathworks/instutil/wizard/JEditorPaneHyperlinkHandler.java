/*
 * Stand-in for the installer library's link handler: a clicked link in the pane opens in the
 * browser.
 */
package com.mathworks.instutil.wizard;

import com.mathworks.webintegration.util.BrowserControl;
import java.io.IOException;
import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;

public class JEditorPaneHyperlinkHandler {

    public void start(JEditorPane pane) {
        pane.addHyperlinkListener(e -> {
            if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
                try {
                    BrowserControl.displayURL(e.getURL() != null ? e.getURL().toString() : e.getDescription());
                } catch (IOException ex) {
                    System.err.println(ex.getMessage());
                }
            }
        });
    }
}
