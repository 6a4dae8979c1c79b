/*
 * Shows a button that toggles whether the tag panels are visible. The visible flag is kept in
 * DesktopClientProperties, and the icon is always derived from it: the collapse icon while tags
 * are visible, the expand icon while they are hidden. A click reads the icon currently on the
 * button to choose the direction, stores the new flag and broadcasts ShowTags with it. It then
 * re-reads the icon from the stored flag.
 */
package com.mathworks.webintegration.fileexchange.ui.tagcloud;

import com.mathworks.common.icons.DocumentIcon;
import com.mathworks.mwswing.MJPanel;
import com.mathworks.webintegration.fileexchange.DesktopClientProperties;
import com.mathworks.webintegration.fileexchange.eventbus.engine.MessageBroker;
import com.mathworks.webintegration.fileexchange.eventbus.messages.ShowTags;
import com.mathworks.webintegration.fileexchange.resources.MessageResources;
import com.mathworks.webintegration.fileexchange.ui.util.FXIMButtonFactory;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.SwingConstants;

/**
 * Button which publishes change events of the tag panels.
 */
public class ShowHideTagButton extends MJPanel {

    private static final ImageIcon expandIcon = DocumentIcon.DETAIL_EXPANDER.getIcon();
    private static final ImageIcon collapseIcon = DocumentIcon.DETAIL_COLLAPSER.getIcon();
    private final AbstractButton button;


    public ShowHideTagButton() {
        setName("FXIM-ShowHide_Button");
        button = FXIMButtonFactory.createFXIMButton(new ButtonAction());
        // Puts the TAGS_BUTTON text to the left of the expander icon.
        button.setHorizontalTextPosition(SwingConstants.LEFT);
        add(button);
    }

    private class ButtonAction extends AbstractAction {

        ButtonAction() {
            super(MessageResources.TAGS_BUTTON, getIcon());
        }

        public void actionPerformed(ActionEvent e) {
            // The expand icon means the tags are hidden now, so this click shows them. Any other
            // icon hides them.
            if (button.getIcon().equals(expandIcon)) {
                DesktopClientProperties.setTagsVisible(true);
                MessageBroker.notify(new ShowTags(true));
            } else {
                DesktopClientProperties.setTagsVisible(false);
                MessageBroker.notify(new ShowTags(false));
            }
            // Must come after setTagsVisible, because getIcon reads the property that was just
            // written.
            button.setIcon(getIcon());
        }
    }

    /**
     * Static so the ButtonAction constructor can call it while building the super call, before any
     * instance state exists.
     */
    private static Icon getIcon() {
        return DesktopClientProperties.isTagsVisible() ? collapseIcon : expandIcon;
    }
}
