/*
 * Stand-in for the host widget library's hyperlink label: an HTML label whose link click is passed
 * to a handler with the link's href.
 */
package com.mathworks.widgets;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public class HyperlinkTextLabel {
    /** Told of a clicked link. */
    public interface HyperlinkHandler {
        void processHyperlink(String href);
    }

    private final JEditorPane pane = new JEditorPane("text/html", "");
    private HyperlinkHandler handler;

    public HyperlinkTextLabel() {
        pane.setEditable(false);
        pane.setOpaque(false);
        pane.addHyperlinkListener(new HyperlinkListener() {
            public void hyperlinkUpdate(HyperlinkEvent e) {
                if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED && handler != null) {
                    handler.processHyperlink(e.getDescription());
                }
            }
        });
    }

    public void setText(String html) {
        pane.setText(html);
    }

    public void setHyperlinkHandler(HyperlinkHandler handler) {
        this.handler = handler;
    }

    public JComponent getComponent() {
        return pane;
    }
}
