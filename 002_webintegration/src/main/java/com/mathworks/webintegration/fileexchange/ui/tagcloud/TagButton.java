/*
 * Builds one tag cloud entry: a fixed-width label with the tag text, followed by a small
 * borderless remove button. Clicking the button only broadcasts a TagCloudEntryRemoved message
 * carrying the tag text through MessageBroker; this panel does not remove itself. The inner button
 * class picks a normal or hover icon from the rollover state each time Swing asks for it.
 */
package com.mathworks.webintegration.fileexchange.ui.tagcloud;

import com.mathworks.mwswing.MJButton;
import com.mathworks.mwswing.MJLabel;
import com.mathworks.mwswing.MJPanel;
import com.mathworks.util.PlatformInfo;
import com.mathworks.webintegration.fileexchange.eventbus.engine.MessageBroker;
import com.mathworks.webintegration.fileexchange.eventbus.messages.TagCloudEntryRemoved;
import com.mathworks.webintegration.fileexchange.resources.MessageResources;
import com.mathworks.webintegration.fileexchange.ui.util.FontUtil;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.net.URL;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.border.Border;

/**
 * Implements a remove 'x' button for the tag cloud labels
 */
public class TagButton extends MJPanel {

    /**
     * This is declared before the two URL fields because field initializers run in textual order
     * and those fields read it.
     */
    private final ClassLoader classLoader = getClass().getClassLoader();
    private final URL cancelImageUrl = classLoader.getResource(MessageResources.TAGCLOUD_CANCEL_ICON);
    private final URL hoverImageUrl = classLoader.getResource(MessageResources.TAGCLOUD_CANCEL_HOVER_ICON);
    private static final int TEXT_HEIGHT = 15;

    public TagButton(final String text, final int width) {
        super(new FlowLayout());

        MJLabel label = new MJLabel(text);
        label.setFont(FontUtil.TITLE);
        // The caller sets the width while the height is fixed at TEXT_HEIGHT, so long tag text can
        // be cut off; the tooltip repeats the full text.
        label.setPreferredSize(new Dimension(width, TEXT_HEIGHT));
        label.setToolTipText(text);

        MJButton button = new CustomButton(new AbstractAction() {
            public void actionPerformed(final ActionEvent actionEvent) {
                // The captured tag text is the only payload, so subscribers identify the entry to
                // remove by its text.
                MessageBroker.notify(new TagCloudEntryRemoved(text));
            }
        });
        button.setToolTipText(MessageResources.TAGCLOUD_REMOVE_TOOLTIP);

        if (PlatformInfo.isWindowsVista()) {
            button.setOpaque(false);
        }
        add(label);
        add(button);
        // The panel's name is set to the same tag text that the removal message carries.
        setName(text);
    }

    private class CustomButton extends MJButton {
        CustomButton(final AbstractAction buttonAction) {
            super(buttonAction);
            setContentAreaFilled(false);
            setMargin(new Insets(0,0,0,0));
            setFocusPainted(false);
            setRolloverEnabled(true);
        }

        /**
         * This runs whenever the button needs its icon, so the image follows the rollover flag
         * enabled in the constructor; a new ImageIcon is built from the URL on every call.
         */
        public Icon getIcon() {
            ImageIcon icon;
            if (this.getModel().isRollover()) {
                icon = new ImageIcon(hoverImageUrl);
            } else {
                icon = new ImageIcon(cancelImageUrl);
            }
            return icon;
        }

        /**
         * Returning null discards any border from the look and feel or a setter, so only the icon
         * is drawn.
         */
        public Border getBorder() {
            return null;
        }
    }

}
