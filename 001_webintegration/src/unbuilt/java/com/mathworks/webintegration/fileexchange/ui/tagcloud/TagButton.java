/*
 * Shows one selected tag as a label with a small close button. Clicking the button publishes
 * TagCloudEntryRemoved with the tag name and does not remove the panel itself. The panel's
 * component name is set to the tag, so BreadCrumbPanel can find it by name, ignoring case, when it
 * checks for or removes that tag.
 */
package com.mathworks.webintegration.fileexchange.ui.tagcloud;

import com.mathworks.common.icons.DocumentIcon;
import com.mathworks.mwswing.MJButton;
import com.mathworks.mwswing.MJLabel;
import com.mathworks.mwswing.MJPanel;
import com.mathworks.webintegration.fileexchange.eventbus.engine.MessageBroker;
import com.mathworks.webintegration.fileexchange.eventbus.messages.TagCloudEntryRemoved;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.border.Border;

/**
 * JPanel extension containing the tag label and close button.
 */
public class TagButton extends MJPanel {

    public TagButton(final String buttonName) {
        super(new FlowLayout());

        final MJLabel label = new MJLabel(buttonName);

        MJButton button = new MJButton(new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                MessageBroker.notify(new TagCloudEntryRemoved(buttonName));
            }
        }) {
            // Recomputed on every call from the rollover state rather than set once. The hover
            // variant of the cancel icon shows while the pointer is over the button.
            public Icon getIcon() {
                if (getModel().isRollover()) {
                    return DocumentIcon.SEARCH_CANCEL_HOVER.getIcon();
                } else {
                    return DocumentIcon.SEARCH_CANCEL.getIcon();
                }
            }

            // Always an empty border, so only the icon is drawn with no button frame.
            public Border getBorder() {
                return BorderFactory.createEmptyBorder();
            }
        };

        this.add(label);
        this.add(button);
        // This name is the key BreadCrumbPanel compares tags against.
        this.setName(buttonName);
    }

}
