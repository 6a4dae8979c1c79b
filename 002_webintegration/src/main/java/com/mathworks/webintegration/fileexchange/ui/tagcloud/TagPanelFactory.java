/*
 * Builds tag panels by name through one lazily created shared instance.
 */
package com.mathworks.webintegration.fileexchange.ui.tagcloud;

import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class TagPanelFactory {

    private static final Logger log = Logger.getLogger(TagPanelFactory.class.getName());
    private static TagPanelFactory uniqueTagPanelFactory;

    private TagPanelFactory() {
    }

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized TagPanelFactory getInstance() {
        if (uniqueTagPanelFactory == null) {
            uniqueTagPanelFactory = new TagPanelFactory();
        }
        return uniqueTagPanelFactory;
    }

    /**
     * Names match case-insensitively; any other name, including null, yields null. Each composite
     * name recursively builds its plain panel and pairs it with a MoreOptionPanel, given 0 for the
     * list and 1 for the cloud.
     */
    public JComponent createTagPanel(String panelName) {
        JPanel panel = null;
        if ("TagCloud" .equalsIgnoreCase(panelName))
            panel = new TagCloudPanelImpl();
        else if ("TagList" .equalsIgnoreCase(panelName))
            panel = new TagListPanelImpl();
        else if ("TagListComposite".equalsIgnoreCase(panelName))
            panel = new CompositeTagcloudPanel(createTagPanel("TagList"), new MoreOptionPanel(0));
        else if ("TagCloudComposite".equalsIgnoreCase(panelName))
            panel = new CompositeTagcloudPanel(createTagPanel("TagCloud"), new MoreOptionPanel(1));
        else if ("TagSortableList".equalsIgnoreCase(panelName))
            panel = new TagListPanelSortable();

        return panel;
    }
}
