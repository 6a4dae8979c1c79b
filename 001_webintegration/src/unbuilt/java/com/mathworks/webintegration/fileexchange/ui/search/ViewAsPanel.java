/*
 * Shows a row of two toggle buttons that choose whether tags appear as a list or a cloud. The
 * local cloud flag tracks the current choice. A click on the other button posts TagListSelected or
 * TagCloudSelected, flips the flag, saves the choice through DesktopClientProperties.setTagType
 * and updates both selections. The panel also follows ShowTags messages to show or hide itself.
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
import com.mathworks.webintegration.fileexchange.ui.util.FXIMButtonFactory;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JToggleButton;

public class ViewAsPanel extends MJPanel {

    /**
     * Starts from the same setting SearchTabPanel uses to pick its first tag view, so the two
     * agree at start.
     */
    private boolean cloud = DesktopClientProperties.TAG_TYPE;

    public ViewAsPanel() {

        this.setLayout(new FlowLayout());
        this.setName("FXIM-ViewAs_Panel");

        final MJLabel viewAs = new MJLabel(MessageResources.LABEL_VIEW_AS);

        final JToggleButton listToggleButton = FXIMButtonFactory.createFXIMToggleButton();
        final JToggleButton cloudToggleButton = FXIMButtonFactory.createFXIMToggleButton();

        listToggleButton.setName("FXIM-List_Button");
        listToggleButton.setText(MessageResources.LABEL_LIST);
        listToggleButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {

                // Acts only when switching away from the cloud view, so clicking the List button
                // while it is already active posts nothing.
                if (cloud) {
                    MessageBroker.notify(new TagListSelected());
                    setList();
                    // false stores the list choice; the cloud handler stores true.
                    DesktopClientProperties.setTagType(false);
                    listToggleButton.setSelected(true);
                    cloudToggleButton.setSelected(false);
                }
            }
        });

        final MJLabel verticalSepLabel = new MJLabel(MessageResources.VERTICAL_BAR);

        cloudToggleButton.setName("FXIM-Cloud_Button");
        cloudToggleButton.setText(MessageResources.LABEL_CLOUD);
        cloudToggleButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                if (!cloud) {
                    MessageBroker.notify(new TagCloudSelected());
                    setCloud();
                    DesktopClientProperties.setTagType(true);
                    listToggleButton.setSelected(false);
                    cloudToggleButton.setSelected(true);
                }
            }
        });

        // The first selection follows the cloud flag and is set before the buttons join the group.
        if (cloud) {
            listToggleButton.setSelected(false);
            cloudToggleButton.setSelected(true);

        } else {
            listToggleButton.setSelected(true);
            cloudToggleButton.setSelected(false);
        }

        // The group keeps at most one of the two toggles selected.
        final ButtonGroup viewAsGroup = new ButtonGroup();
        viewAsGroup.add(listToggleButton);
        viewAsGroup.add(cloudToggleButton);

        this.add(viewAs);
        this.add(listToggleButton);
        this.add(verticalSepLabel);
        this.add(cloudToggleButton);

        subscribe();
    }

    private void subscribe() {

        MessageBroker.addSubsription(this, ShowTags.class);
    }

    private void setList() {
        cloud = false;
    }

    private void setCloud() {
        cloud = true;
    }

    /**
     * ShowTags carries the visibility flag, so the panel hides and shows along with the tags.
     */
    public void receive(ShowTags visible) {
        setVisible(visible.getValue());
    }
}
