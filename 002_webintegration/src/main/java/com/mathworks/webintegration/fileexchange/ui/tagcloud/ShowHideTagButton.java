/*
 * A menu-bar panel holding one button that toggles whether the tag cloud is shown. The shared
 * tags-visible flag in DesktopClientProperties drives it. The button's icon is read from that
 * flag. A click flips the flag and broadcasts a ShowTags message with the new value through
 * MessageBroker. The icon is then re-read, so it always offers the opposite action next.
 */
package com.mathworks.webintegration.fileexchange.ui.tagcloud;

import com.mathworks.mwswing.MJPanel;
import com.mathworks.webintegration.fileexchange.DesktopClientProperties;
import com.mathworks.webintegration.fileexchange.eventbus.engine.MessageBroker;
import com.mathworks.webintegration.fileexchange.eventbus.messages.ShowTags;
import com.mathworks.webintegration.fileexchange.resources.MessageResources;
import com.mathworks.webintegration.fileexchange.ui.util.FXIMSimpleButton;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.SwingConstants;

/**
 * Button which is shown on the menu bar, to show - hide tag cloud
 */

public class ShowHideTagButton extends MJPanel {
    /**
     * Both icons are loaded by field initializers, which run before the constructor body, so the
     * constructor's call to getIcon() can already return one of them.
     */
    private final ImageIcon expandIcon = new ImageIcon(getClass().getClassLoader().getResource(MessageResources.TAGS_EXPAND_ICON));
    private final ImageIcon collapseIcon = new ImageIcon(getClass().getClassLoader().getResource(MessageResources.TAGS_COLLAPSE_ICON));
    private final AbstractButton button;

    /**
     * Creates an instance of ShowHideTagButton and adds it to the GUI
     */
    public ShowHideTagButton() {
        setName("FXIM-ShowHide_Button");
        // The starting icon reflects the stored visibility: collapse when tags are visible, expand
        // when they are hidden.
        button = new FXIMSimpleButton(MessageResources.TAGS_BUTTON, getIcon());
        button.addActionListener(new ButtonAction());
        button.setFocusPainted(false);
        button.setBorderPainted(false);
        button.setContentAreaFilled(false);
        button.setMargin(new Insets(0, 5, 0, 5));
        button.setHorizontalTextPosition(SwingConstants.LEFT);
        button.setName("tag_view_button");
        button.setPreferredSize(new Dimension(85, 24));
        // A single GridBag cell with no fill or weight keeps the button at its preferred 85 by 24
        // size, centred in the panel, instead of stretching it.
        setLayout(new GridBagLayout());
        GridBagConstraints boxC = new GridBagConstraints();
        boxC.gridx = 0;
        boxC.gridy = 0;
        boxC.anchor = GridBagConstraints.CENTER;
        boxC.insets = new Insets(0, 0, 0, 0);
        add(button, boxC);
    }

    /**
     * Base Action for the show hide button on the menu bar, to show - hide
     * tag cloud
     */
    private class ButtonAction extends AbstractAction {

        public void actionPerformed(final ActionEvent actionEvent) {
            // The current icon, not the flag, decides the direction. ImageIcon's equals is
            // identity, so this matches because getIcon() only ever returns one of the two field
            // instances.
            if (button.getIcon().equals(expandIcon))
            {
                DesktopClientProperties.setTagsVisible(true);
                MessageBroker.notify(new ShowTags(true));
            }
            else
            {
                DesktopClientProperties.setTagsVisible(false);
                MessageBroker.notify(new ShowTags(false));
            }
            // Re-reading the flag after setting it swaps the icon. For example, the expand icon is
            // clicked, tags are set visible, and the button now shows collapse.
            button.setIcon(getIcon());
        }
    }

    /**
     * determines which icon to use for the button
     */
    private Icon getIcon()  {
        // Collapse means "tags are showing, click to hide"; expand means the reverse.
        return DesktopClientProperties.isTagsVisible() ? collapseIcon : expandIcon;
    }
}
