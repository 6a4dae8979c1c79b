/*
 * Builds a two-tab view of one TagCloudUpdated message: a sortable tag list at index 0 and a
 * scrollable tag cloud at index 1, each made through TagPanelFactory and fed the message directly.
 * It subscribes to MoreLabelClicked and selects the tab at the index that message carries, so the
 * "more" link that was used decides the view shown.
 */
package com.mathworks.webintegration.fileexchange.ui.tagcloud;

import com.mathworks.mwswing.MJPanel;
import com.mathworks.webintegration.fileexchange.eventbus.engine.MessageBroker;
import com.mathworks.webintegration.fileexchange.eventbus.messages.MoreLabelClicked;
import com.mathworks.webintegration.fileexchange.eventbus.messages.TagCloudUpdated;
import com.mathworks.webintegration.fileexchange.resources.MessageResources;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class MoreTagsInnerPopup extends MJPanel {

    private JTabbedPane tabbedPane;
    /**
     * The single snapshot handed to both tabs when they are built.
     */
    private final TagCloudUpdated updatedTagCloud;

    public MoreTagsInnerPopup(final TagCloudUpdated updatedTagCloud) {
        this.setLayout(new BorderLayout());
        this.updatedTagCloud = updatedTagCloud;
        this.init();
    }

    // init panel with two tabs
    private void init() {
        tabbedPane = new JTabbedPane();

        final JComponent tagSortableListPanel = createTagPanel(this.updatedTagCloud,
                "TagSortableList");
        tabbedPane.addTab(MessageResources.TAGCLOUD_MORE_TAB_TAGLIST, tagSortableListPanel);

        final JComponent cloudPanel = createTagPanel(this.updatedTagCloud, "TagCloud");
        tabbedPane.addTab(MessageResources.TAGCLOUD_MORE_TAB_TAGCLOUD, cloudPanel);

        add(tabbedPane, BorderLayout.CENTER);

        // Subscribes only after tabbedPane exists, so receive always finds it set.
        MessageBroker.addSubscription(this, MoreLabelClicked.class);

    }

    // react to clicked "More ..." link --> select corresponding tab index
    public void receive(final MoreLabelClicked messageEvent) {
        // Only indexes 0 and 1 exist; JTabbedPane.getComponentAt throws IndexOutOfBoundsException
        // for any other.
        this.tabbedPane.setSelectedComponent(this.tabbedPane.getComponentAt(messageEvent.getTabNdx()));
    }

    /**
     * Returns null for names other than the two handled; the casts rely on the factory returning
     * those classes for those names.
     */
    private JComponent createTagPanel(final TagCloudUpdated updatedTagCloudMsg,
                                      final String aTagPanelName) {

        JComponent compReturn = null;

        if ("TagSortableList".equalsIgnoreCase(aTagPanelName)) {
            final TagListPanelSortable tagPanel =
                    (TagListPanelSortable) TagPanelFactory.getInstance().createTagPanel("TagSortableList");
            tagPanel.receive(updatedTagCloudMsg);
            compReturn = tagPanel;
        } else if ("TagCloud".equalsIgnoreCase(aTagPanelName)) {
            final TagCloudPanelImpl cloudPanel =
                    (TagCloudPanelImpl) TagPanelFactory.getInstance().createTagPanel("TagCloud");
            cloudPanel.setFilter(false);

            cloudPanel.receive(updatedTagCloudMsg);
            cloudPanel.detachComponentListener();
            JScrollPane scrollPane = new JScrollPane(cloudPanel);
            // A zero preferred size keeps a large cloud from enlarging the tabbed pane; the scroll
            // bars take the overflow.
            scrollPane.setPreferredSize(new Dimension(0, 0));
            // Starts the cloud scrolled to its top.
            scrollPane.getVerticalScrollBar().setValue(scrollPane.getVerticalScrollBar().getMinimum());
            compReturn = scrollPane;
        }

        return compReturn;
    }
}
