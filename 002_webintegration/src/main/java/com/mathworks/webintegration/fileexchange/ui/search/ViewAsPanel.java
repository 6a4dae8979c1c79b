/*
 * Shows a right-aligned "view as" row with list and cloud link labels that switch how tags are
 * displayed. The cloud field starts from the DesktopClientProperties preference and decides which
 * label starts selected. Clicking the label that is not current publishes TagListSelected or
 * TagCloudSelected on the MessageBroker. It also flips the field, saves the preference and swaps
 * both labels' selection states; clicking the current label does nothing. The panel subscribes to
 * ShowTags and shows or hides itself from that message's value.
 */
package com.mathworks.webintegration.fileexchange.ui.search;

import com.mathworks.mwswing.MJLabel;
import com.mathworks.mwswing.MJPanel;
import com.mathworks.webintegration.fileexchange.DesktopClientProperties;
import com.mathworks.webintegration.fileexchange.eventbus.engine.MessageBroker;
import com.mathworks.webintegration.fileexchange.eventbus.messages.ShowTags;
import com.mathworks.webintegration.fileexchange.eventbus.messages.TagCloudSelected;
import com.mathworks.webintegration.fileexchange.eventbus.messages.TagListSelected;
import com.mathworks.webintegration.fileexchange.resources.MessageResources;
import com.mathworks.webintegration.fileexchange.ui.util.FXIMSelectableLinkLabel;
import com.mathworks.webintegration.fileexchange.ui.util.FontUtil;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ViewAsPanel extends MJPanel {
    /**
     * True means the cloud view is current; both click handlers read it to ignore clicks on the
     * active view, so it must change together with the labels' selection states.
     */
    private boolean cloud = DesktopClientProperties.isCloudTag();

    ViewAsPanel() {
        // Right-aligned, with 8-pixel gaps between labels and no vertical gap.
        setLayout(new FlowLayout(FlowLayout.RIGHT, 8, 0));
        setSize(150, getHeight());
        setName("FXIM-ViewAs_Panel");
        final MJLabel viewAsLabel = new MJLabel(MessageResources.LABEL_VIEW_AS);
        FXIMSelectableLinkLabel listLabel, cloudLabel;

        if (cloud) {
            // List not selected if cloud preference is true
            listLabel = new FXIMSelectableLinkLabel(MessageResources.LABEL_LIST, FontUtil.TITLE, false);
            cloudLabel = new FXIMSelectableLinkLabel(MessageResources.LABEL_CLOUD, FontUtil.TITLE, true);
        } else {
            // Cloud not selected if list preference is true
            listLabel = new FXIMSelectableLinkLabel(MessageResources.LABEL_LIST, FontUtil.TITLE, true);
            cloudLabel = new FXIMSelectableLinkLabel(MessageResources.LABEL_CLOUD, FontUtil.TITLE, false);
        }

        listLabel.setName("FXIM-List_Button");
        listLabel.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ev) {
                // The guard keeps repeated List clicks from republishing the message or rewriting
                // the preference.
                if (cloud) {
                    MessageBroker.notify(new TagListSelected());
                    ViewAsPanel.this.setList();
                    // Saves the choice through the same DesktopClientProperties setting the cloud
                    // field is read from at construction.
                    DesktopClientProperties.setCloudTag(false);
                    listLabel.setSelectionState(true);
                    cloudLabel.setSelectionState(false);

                    // Relayout and repaint so the swapped selection states show at once.
                    ViewAsPanel.this.revalidate();
                    ViewAsPanel.this.repaint();
                }
            }
        });

        final MJLabel verticalBarLabel = new MJLabel(MessageResources.VERTICAL_BAR);

        cloudLabel.setName("FXIM-Cloud_Button");
        cloudLabel.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ev) {
                // Mirror of the list handler: acts only when the list view is current.
                if (!cloud) {
                    MessageBroker.notify(new TagCloudSelected());
                    ViewAsPanel.this.setCloud();
                    DesktopClientProperties.setCloudTag(true);
                    listLabel.setSelectionState(false);
                    cloudLabel.setSelectionState(true);

                    ViewAsPanel.this.revalidate();
                    ViewAsPanel.this.repaint();
                }
            }
        });

        // Reapplies the same states passed to the label constructors above, so both labels agree
        // with cloud before they are added.
        if (cloud) {
            // Cloud selected by default if cloud preference is true
            listLabel.setSelectionState(false);
            cloudLabel.setSelectionState(true);
        } else {
            // List selected by default if list preference is true
            listLabel.setSelectionState(true);
            cloudLabel.setSelectionState(false);
        }

        // Add order gives the left-to-right row: "view as" label, List, bar, Cloud.
        add(viewAsLabel);
        add(listLabel);
        add(verticalBarLabel);
        add(cloudLabel);

        // Registers this panel with the MessageBroker for ShowTags messages, which
        // receive(ShowTags) handles.
        subscribe();
    }

    private void subscribe() {
        MessageBroker.addSubscription(this, ShowTags.class);
    }

    private void setList() {
        cloud = false;
    }

    private void setCloud() {
        cloud = true;
    }

    public void receive(ShowTags tags) {
        // The panel is visible exactly when the message's value is true.
        this.setVisible(tags.getValue());
    }
}
