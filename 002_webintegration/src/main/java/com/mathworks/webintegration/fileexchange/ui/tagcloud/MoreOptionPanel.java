/*
 * A transparent strip holding a right-aligned "more" link for one tab of the tag area. It keeps
 * the latest TagCloudUpdated message it receives. When the link fires, focus moves to the client
 * component, a MoreTagsPopup opens with that stored message anchored at the link and frame, and a
 * MoreLabelClicked carrying this panel's tab index is broadcast so the popup can pick the matching
 * tab.
 */
package com.mathworks.webintegration.fileexchange.ui.tagcloud;

import com.mathworks.mwswing.MJAbstractAction;
import com.mathworks.mwswing.MJPanel;
import com.mathworks.webintegration.fileexchange.eventbus.engine.MessageBroker;
import com.mathworks.webintegration.fileexchange.eventbus.messages.MoreLabelClicked;
import com.mathworks.webintegration.fileexchange.eventbus.messages.TagCloudUpdated;
import com.mathworks.webintegration.fileexchange.resources.MessageResources;
import com.mathworks.webintegration.fileexchange.ui.FileExchangeDesktopClientImpl;
import com.mathworks.webintegration.fileexchange.ui.util.FXIMLinkLabel;
import com.mathworks.webintegration.fileexchange.ui.util.FontUtil;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Logger;

public class MoreOptionPanel extends MJPanel implements TagPanel {

    private static final Logger log = Logger.getLogger(MoreOptionPanel.class.getName());
    /**
     * Null until the first TagCloudUpdated arrives, so a click before any update passes null to
     * the popup.
     */
    private TagCloudUpdated updatedTagcloud;

    public MoreOptionPanel(final int tabNdx) {
        super(new GridBagLayout());
        this.setSize(this.getWidth(), 25);
        final GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // Weight 1 gives the single cell all spare width, so the EAST anchor pushes the link to
        // the right edge; the insets keep it 2 pixels off the bottom and 6 off the right.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.anchor = GridBagConstraints.EAST; // right align
        gridBagConstraints.insets = new Insets(0, 0, 2, 6);

        final FXIMLinkLabel moreLabel =
                new FXIMLinkLabel(MessageResources.TAGCLOUD_MORE_OPTION_TEXT, FontUtil.TITLE);

        moreLabel.setName(MessageResources.TAGCLOUD_MORE_OPTION_TEXT);
        moreLabel.addActionListener(new ActionListener() {
            // "More..." -> open popup with more tags
            public void actionPerformed(ActionEvent e) {
                FileExchangeDesktopClientImpl
                        .getInstance()
                        .getComponent()
                        .requestFocus(false); // move focus to the client component
                final Frame frame = MJAbstractAction.getFrame(e);
                MoreTagsPopup.open(updatedTagcloud, moreLabel, frame);
                // Sent after open, so a MoreTagsInnerPopup built during open, which subscribes in
                // its init, can already receive it.
                MessageBroker.notify(new MoreLabelClicked(tabNdx));
            }
        });

        this.add(moreLabel, gridBagConstraints);

        this.setDoubleBuffered(true);
        this.setOpaque(false);
        subscribe();
    }

    @Override
    public void subscribe() {
        MessageBroker.addSubscription(this, TagCloudUpdated.class);
    }

    /**
     * Only stores the message; nothing is redrawn until the link is clicked.
     */
    public void receive(final TagCloudUpdated tagcloudUpdatedMessage) {
        this.updatedTagcloud = tagcloudUpdatedMessage;
    }
}
