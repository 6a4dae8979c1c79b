/*
 * Lays out one result's tags as a left-aligned row of hyperlinks, sorted before display. Clicking
 * a link publishes a TagCloudEntryClicked message carrying the tag in double quotes, the same
 * quoted form the tag list and tag cloud panels send.
 */
package com.mathworks.webintegration.fileexchange.ui.search.table;

import com.mathworks.mwswing.MJPanel;
import com.mathworks.webintegration.fileexchange.eventbus.engine.MessageBroker;
import com.mathworks.webintegration.fileexchange.eventbus.messages.TagCloudEntryClicked;
import com.mathworks.webintegration.fileexchange.search.SearchResult;
import com.mathworks.widgets.HyperlinkTextLabel;

import java.awt.FlowLayout;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.SwingConstants;

public class TableTagPanel extends MJPanel {

    private List<String> tags;

    TableTagPanel(final SearchResult result) {
        FlowLayout layout = new FlowLayout();
        layout.setAlignment(SwingConstants.LEADING);
        setLayout(layout);
        // Copying first means the sort does not reorder the result's own collection. The natural
        // String order is case-sensitive, so "Zeta" sorts before "alpha".
        tags = new ArrayList<String>(result.getTags());
        Collections.sort(tags);
        for (final String tag : tags) {
            HyperlinkTextLabel linkText = new HyperlinkTextLabel();
            // The href is empty. The handler ignores the link name it receives and uses the tag
            // captured by the loop.
            linkText.setText(new MessageFormat("<a HREF=\"\">{0}</a>").format(new Object[]{tag}));
            linkText.setHyperlinkHandler(new HyperlinkTextLabel.HyperlinkHandler() {
                public void processHyperlink(String linkName) {
                    MessageBroker.notify(new TagCloudEntryClicked("\"" + tag + "\""));
                }
            });
            linkText.setOpaque(false);
            add(linkText.getComponent());
        }
    }

    /**
     * Read-only view of the sorted copy, not the result's original collection.
     */
    public Collection<String> getTags() {
        return Collections.unmodifiableCollection(tags);
    }
}
