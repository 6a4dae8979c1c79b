package com.mathworks.webintegration.fileexchange.ui.tagcloud;

import javax.swing.JComponent;

/**
 * Factory which returns either a tag list or a tag cloud panel.
 */
public class TagPanelFactory {

    /**
     * Each call creates a new panel that subscribes itself to the message broker.
     */
    public static JComponent getTagListPanel() {
        return new TagListPanelImpl();
    }

    public static JComponent getTagCloudPanel() {
        return new TagCloudPanelImpl();
    }
}
