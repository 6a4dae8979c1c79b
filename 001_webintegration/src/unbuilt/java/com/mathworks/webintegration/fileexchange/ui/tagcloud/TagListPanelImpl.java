/*
 * Shows the tags from TagCloudUpdated as a grid of hyperlinks in a scroll pane, filled down each
 * column in case-insensitive name order. The column count follows the width in each
 * ComponentResizedMessage. Height is capped by maxHeight; when the rows do not fit, a "more" link
 * replaces the overflow. That link lifts the cap, allows vertical scrolling and publishes
 * MoreClicked. A tag click or a ShowTags message shrinks the panel back to the base height. Each
 * handler ends in redraw, which rebuilds the whole viewport from links, columnCount and maxHeight.
 */
package com.mathworks.webintegration.fileexchange.ui.tagcloud;

import com.mathworks.mwswing.MJPanel;
import com.mathworks.mwswing.MJScrollPane;
import com.mathworks.webintegration.fileexchange.eventbus.engine.MessageBroker;
import com.mathworks.webintegration.fileexchange.eventbus.messages.ComponentResizedMessage;
import com.mathworks.webintegration.fileexchange.eventbus.messages.MoreClicked;
import com.mathworks.webintegration.fileexchange.eventbus.messages.ShowTags;
import com.mathworks.webintegration.fileexchange.eventbus.messages.TagCloudEntryClicked;
import com.mathworks.webintegration.fileexchange.eventbus.messages.TagCloudUpdated;
import com.mathworks.webintegration.fileexchange.resources.MessageResources;
import com.mathworks.webintegration.fileexchange.search.TagCloudEntry;
import com.mathworks.widgets.HyperlinkTextLabel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Logger;

public class TagListPanelImpl extends MJScrollPane implements TagListPanel {

    private static final Logger log = Logger.getLogger(TagListPanelImpl.class.getName());
    /**
     * Longer names are cut to their first 26 characters plus " ...". A 40-character tag shows as
     * 30 characters.
     */
    private static final int MAX_TAG_LENGTH = 30;
    /**
     * Used both as the default height cap in pixels and as the per-column width in the resize
     * handler.
     */
    private static final int BASE_MAX_HEIGHT = 200;

    /**
     * Raised to Integer.MAX_VALUE by the more link and reset to BASE_MAX_HEIGHT by shrink.
     */
    private int maxHeight = BASE_MAX_HEIGHT;
    private int columnCount = 4;
    /**
     * Replaced wholesale on each update. redraw reads only this list, so a resize redraws the last
     * received tags.
     */
    private List<HyperlinkTextLabel> links = new ArrayList<HyperlinkTextLabel>();

    public TagListPanelImpl() {
        super();
        setBorder(null);
        setName("FXIM-TagList_Panel");
        setHorizontalScrollBarPolicy(HORIZONTAL_SCROLLBAR_NEVER);
        setVerticalScrollBarPolicy(VERTICAL_SCROLLBAR_NEVER);
        subscribe();
    }

    private void subscribe() {
        MessageBroker.addSubsription(this, TagCloudUpdated.class);
        MessageBroker.addSubsription(this, ComponentResizedMessage.class);
        MessageBroker.addSubsription(this, TagCloudEntryClicked.class);
        MessageBroker.addSubsription(this, ShowTags.class);
    }

    public void receive(TagCloudUpdated message) {
        List<TagCloudEntry> cloudEntries = new ArrayList<TagCloudEntry>(message.getCollection());
        Collections.sort(cloudEntries, new TagListComparator());
        links = new ArrayList<HyperlinkTextLabel>();
        for (final TagCloudEntry entry : cloudEntries) {
            // Same threshold as the tag cloud: tags used only once are left out.
            if (entry.getCount() > 1) {
                final String name = entry.getName();
                String printableName = name;
                if (name.length() > MAX_TAG_LENGTH) {
                    printableName = MessageFormat.format("{0} ...", name.substring(0, MAX_TAG_LENGTH -4));
                }
                // TAG_LIST_LINK gets the possibly shortened name as argument 0 and the count as
                // argument 1.
                String linkText = MessageFormat.format(
                        MessageResources.TAG_LIST_LINK, new Object[]{printableName, entry.getCount()});
                String aCClick = MessageFormat.format("<a HREF=\"\">{0}</a>", linkText);
                HyperlinkTextLabel textPane = new HyperlinkTextLabel();
                textPane.setText(aCClick);
                textPane.setOpaque(false);
                textPane.setHyperlinkHandler(new HyperlinkTextLabel.HyperlinkHandler() {
                    public void processHyperlink(String linkName) {
                        // Sends the full, untruncated name in double quotes, not the shortened
                        // display text.
                        TagCloudEntryClicked cloudEntryMessage = new TagCloudEntryClicked('"' + name + '"');
                        MessageBroker.notify(cloudEntryMessage);
                    }
                });
                links.add(textPane);
            }
        }
        redraw();
    }

    /**
     * The width is divided by 200 and truncated: 850 pixels gives 4 columns, and anything under
     * 400 gives 1.
     */
    public void receive(ComponentResizedMessage message) {
        // keep at least one column so redraw never divides by zero
        columnCount = Math.max(1, (int) (message.getDimension().getWidth() / BASE_MAX_HEIGHT));
        redraw();
    }

    private void redraw() {
        int tagCount = links.size();
        // Ceiling division: 10 tags in 4 columns gives 2 with remainder 2, so 3 rows.
        int rowCount = tagCount / columnCount;
        if (tagCount % columnCount > 0) {
            rowCount++;
        }
        int rowHeight = 0;
        if (!links.isEmpty()) {
            HyperlinkTextLabel link = links.get(0);
            Component linkComponent = link.getComponent();
            // The first link's preferred height stands in for every row.
            rowHeight = linkComponent.getPreferredSize().height;
        }
        // without links there is no row height to divide by
        int maxRows = rowHeight > 0 ? maxHeight / rowHeight : rowCount;
        boolean showMoreLink = false;
        int rowsToDraw;
        // With a cap of 200 and rows of 18 pixels, 11 rows fit. If 12 are needed, 10 rows are
        // drawn and the next row is left for the more link.
        if (maxRows >= rowCount) {
            rowsToDraw = rowCount;
        } else {
            rowsToDraw = maxRows - 1;
            showMoreLink = true;
        }
        final MJPanel tagPanel = new MJPanel(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.WEST;
        for (int i = 0; i < rowsToDraw; i++) {
            constraints.gridy = i;
            // j runs up to and including columnCount, so a row has columnCount + 1 cells. The
            // index fills down columns: with 3 rows drawn, row 1 of column 2 holds tag 1 + 2 * 3 =
            // 7.
            for (int j = 0; j <= columnCount; j++) {
                constraints.gridx = j;
                int tagIndex = i + (j * rowsToDraw);
                if (tagIndex < tagCount) {
                    final HyperlinkTextLabel link = links.get(tagIndex);
                    tagPanel.add(link.getComponent(), constraints);
                    log.fine("adding: " + link.getText());
                } else {
                    log.fine("skipping: " + tagIndex);
                }
            }
        }
        if (showMoreLink) {
            // Placed in the last column, one row below the last drawn row, since gridy still holds
            // that row from the loop.
            constraints.gridx = columnCount;
            constraints.gridy = constraints.gridy + 1;
            constraints.anchor = GridBagConstraints.EAST;
            HyperlinkTextLabel link = new HyperlinkTextLabel();
            link.setText(MessageResources.MORE);
            link.setOpaque(false);
            link.setHyperlinkHandler(new HyperlinkTextLabel.HyperlinkHandler() {
                public void processHyperlink(String linkName) {
                    // The scroll policy and cap are changed before redraw, so the new layout
                    // includes every row.
                    setVerticalScrollBarPolicy(VERTICAL_SCROLLBAR_AS_NEEDED);
                    maxHeight = Integer.MAX_VALUE;
                    redraw();
                    MessageBroker.notify(new MoreClicked());
                }
            });
            tagPanel.add(link.getComponent(), constraints);
        }
        // Each redraw installs a new panel, dropping the previous one and its components.
        setViewportView(tagPanel);
        revalidate();
        repaint();
    }

    public void receive(TagCloudEntryClicked tagCloudEntry) {
        shrink();
    }

    public void receive(ShowTags message) {
        shrink();
    }

    /**
     * Turns scrolling off and restores the 200-pixel cap. It fixes the preferred height at that
     * cap while keeping the current preferred width, then redraws.
     */
    private void shrink() {
        setVerticalScrollBarPolicy(VERTICAL_SCROLLBAR_NEVER);
        maxHeight = BASE_MAX_HEIGHT;
        int width = getPreferredSize().width;
        int height = maxHeight;
        Dimension newDimension = new Dimension(width, height);
        setPreferredSize(newDimension);
        redraw();
    }

    /**
     * Orders entries by name, ignoring case, so "alpha" and "Alpha" sort together.
     */
    private static class TagListComparator implements Comparator<TagCloudEntry> {

        public int compare(TagCloudEntry o1, TagCloudEntry otherEntry) {
            return o1.getName().compareToIgnoreCase(otherEntry.getName());
        }
    }
}
