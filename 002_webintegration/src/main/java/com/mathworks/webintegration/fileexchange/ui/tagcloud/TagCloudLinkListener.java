package com.mathworks.webintegration.fileexchange.ui.tagcloud;

import com.mathworks.webintegration.fileexchange.eventbus.engine.MessageBroker;
import com.mathworks.webintegration.fileexchange.eventbus.messages.TagCloudEntryClicked;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.logging.Logger;

import javax.swing.JLabel;

/**
 * A mouse event listener implementation for use with tag cloud items.
 * <p>
 * This is a singleton.
 */
public class TagCloudLinkListener implements MouseListener {
    private static final Logger log = Logger.getLogger(TagCloudLinkListener.class.getName());

    private static TagCloudLinkListener instance;

    public static synchronized TagCloudLinkListener getInstance() {
        if (instance == null) {
            instance = new TagCloudLinkListener();
        }
        return instance;
    }

    private TagCloudLinkListener() {
    }

    /**
     * Handles mouse clicks on tag cloud labels.
     * 
     * @param mouseEvent  The event object received from the JVM.
     */
    public void mouseClicked(final MouseEvent mouseEvent) {
        String text = ((JLabel) mouseEvent.getSource()).getText();
        MessageBroker.notify(new TagCloudEntryClicked(text));
    }

    public void mousePressed(MouseEvent mouseEvent) {
    }

    public void mouseReleased(MouseEvent mouseEvent) {
    }

    /**
     * The hand cursor marks the label as a link on hover and is reset on exit.
     */
    public void mouseEntered(MouseEvent mouseEvent) {
        ((JLabel) mouseEvent.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    public void mouseExited(MouseEvent mouseEvent) {
        ((JLabel) mouseEvent.getSource()).setCursor(Cursor.getDefaultCursor());
    }

}
