/*
 * Stand-in for the host's HTML label with links: a non-editable HTML pane that hands a clicked
 * link's href to its handler. Only the members this project calls.
 */
package com.mathworks.widgets;

import java.awt.Font;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;

public class HyperlinkTextLabel implements ComponentBuilder {
    public interface HyperlinkHandler {
        void processHyperlink(String href);
    }

    private final JEditorPane fPane;
    private HyperlinkHandler fHandler;

    public HyperlinkTextLabel() {
        this("", null, false, null, null);
    }

    public HyperlinkTextLabel(String html, final HyperlinkHandler handler, boolean ignored, String name,
                              String accessibleName) {
        fHandler = handler;
        fPane = new JEditorPane("text/html", html);
        fPane.setEditable(false);
        fPane.setOpaque(false);
        fPane.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
        fPane.setName(name);
        fPane.getAccessibleContext().setAccessibleName(accessibleName);
        fPane.addHyperlinkListener(event -> {
            if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED && fHandler != null) {
                fHandler.processHyperlink(event.getDescription());
            }
        });
    }

    public void setText(String html) {
        fPane.setText(html);
    }

    public void setHyperlinkHandler(HyperlinkHandler handler) {
        fHandler = handler;
    }

    public JComponent getComponent() {
        return fPane;
    }

    public void setFont(Font font) {
        fPane.setFont(font);
    }
}
