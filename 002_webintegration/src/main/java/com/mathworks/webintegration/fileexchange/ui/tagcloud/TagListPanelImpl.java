/*
 * Shows the most popular tags as a grid of links whose size comes from the panel width and a fixed
 * height budget. A tag update replaces the synchronized entry list, and a resize message sets the
 * column count; both, like clicks and show requests, end in redraw. Redraw keeps the top entries
 * in reverse natural order, sorts them by name and lays them out column by column in a
 * GridBagLayout. A link click broadcasts TagCloudEntryClicked, which this panel also receives.
 */
package com.mathworks.webintegration.fileexchange.ui.tagcloud;

import com.mathworks.mwswing.MJPanel;
import com.mathworks.webintegration.fileexchange.eventbus.engine.MessageBroker;
import com.mathworks.webintegration.fileexchange.eventbus.messages.ComponentResizedMessage;
import com.mathworks.webintegration.fileexchange.eventbus.messages.ShowTags;
import com.mathworks.webintegration.fileexchange.eventbus.messages.TagCloudEntryClicked;
import com.mathworks.webintegration.fileexchange.eventbus.messages.TagCloudUpdated;
import com.mathworks.webintegration.fileexchange.resources.MessageResources;
import com.mathworks.webintegration.fileexchange.search.TagCloudEntry;
import com.mathworks.webintegration.fileexchange.ui.util.FXIMLinkLabel;
import com.mathworks.webintegration.fileexchange.ui.util.FontUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.JPanel;

/**
 * The tag list panel displays the number of most popular tags to a user depending
 * on the set height of the panel.
 *
 */
public class TagListPanelImpl extends MJPanel implements TagListPanel {

    private static final Logger log = Logger.getLogger(TagListPanelImpl.class.getName());

    /** max tag name length */
    private static final int MAX_TAG_LENGTH = 30;

    /** base height */
    private static final int BASE_MAX_HEIGHT = 90;

    /** desired verical gap between tag cloud items*/
    private static final int VERTICAL_GAP = 7;

    /** the tag cloud entries */
    private final List<TagCloudEntry> cloud = Collections.synchronizedList(new ArrayList<TagCloudEntry>());

    /** max content height */
    private int maxHeight = BASE_MAX_HEIGHT;

    /**
     * Used until the first resize message arrives.
     */
    private int numColumns = 4;

    /**
     * Constructor
     */
    public TagListPanelImpl() {
        super();
        setBorder(null);
        setName("FXIM-TagList_Panel");
        subscribe();
    }

    /**
     * Subscribe to events
     */
    @Override
    public void subscribe() {
        MessageBroker.addSubscription(this, TagCloudUpdated.class);
        MessageBroker.addSubscription(this, ComponentResizedMessage.class);
        MessageBroker.addSubscription(this, TagCloudEntryClicked.class);
        MessageBroker.addSubscription(this, ShowTags.class);
    }

    /**
     * Panels narrower than one column width would give zero columns; forcing at least one keeps
     * the divisions in redraw valid.
     */
    private void setColumnCount(final int numColumns) {
        this.numColumns = (numColumns > 0) ? numColumns : 1;
    }

    @Override
    public void receive(final TagCloudUpdated tags) {
        cloud.clear();
        cloud.addAll(tags.getCollection());
        redraw();
    }

    @Override
    public void receive(final ComponentResizedMessage event) {
        final Dimension dim = event.getDimension();
        // One column per 175 pixels, truncated: a width of 400 gives 2 columns, and 150 gives 0,
        // which becomes 1.
        setColumnCount((int) (dim.getWidth() / 175));
        redraw();
    }

    /**
     * Recompute tag cloud based on current win sizes and draw it to panel.
     */
    private void redraw() {
        // maxRows is the ceiling of size / numColumns: 10 tags in 4 columns give 2 with remainder
        // 2, so 3 rows.
        final int size = cloud.size();
        int maxRows = size / numColumns;
        if (size % numColumns > 0) {
            ++maxRows;
        }
        // The height limit is how many title-font lines plus gaps fit in maxHeight; an empty cloud
        // skips it, and maxRows of 0 then gives 0 rows and an empty panel.
        int maxNumRows = 1;
        if (!cloud.isEmpty()) {
            final int height = FontUtil.TITLE.getSize() + VERTICAL_GAP;
            if (height > 0) {
                maxNumRows = maxHeight / height;
            }
        }

        int numRows;
        if (maxNumRows >= maxRows) {
            numRows = maxRows;
        } else {
            numRows = maxNumRows;
        }

        final int numVisTags = numRows * numColumns;

        List<TagCloudEntry> listSub = new ArrayList<TagCloudEntry>(cloud);

        // When tags must be dropped, the shared list is ordered in reverse natural order and
        // listSub becomes a view of its front. The alphabetical sort below then also reorders
        // those entries inside cloud.
        if (cloud.size() > numVisTags) {
            Collections.sort(cloud);
            Collections.reverse(cloud);
            listSub = cloud.subList(0, numVisTags);
        }

        Collections.sort(listSub, new AlphabeticalComparator());

        // create panel with selected top tags falling under maxSize to be inserted.
        final JPanel tagSubPanel = new MJPanel(new GridBagLayout());
        final GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1;
        gbc.insets = new Insets(0, 10, 2, 40);

        // Indices run down each column: with 3 rows and 4 columns, row 0 shows entries 0, 3, 6 and
        // 9, so names read alphabetically column by column. With 10 tags, indices 10 and 11 in the
        // last column are skipped.
        for (int i = 0; i < numRows; ++i) {
            gbc.gridy = i;
            for (int j = 0; j < numColumns; ++j) {
                gbc.gridx = j;
                final int index = i + (j * numRows);
                if (index < size) {
                    final FXIMLinkLabel link = buildLink(listSub.get(index));
                    tagSubPanel.add(link, gbc);
                    log.fine("adding: " + link.getText());
                } else {
                    log.fine("skipping: " + index);
                }
            }
        }

        // Each redraw discards all earlier children and installs a fresh sub-panel.
        setLayout(new BorderLayout());
        removeAll();
        add(tagSubPanel, BorderLayout.CENTER);
        revalidate();
        repaint();
    }

    /**
     * Build a single link from a tag cloud entry
     * @param entry cloud entry
     * @return link
     */
    private FXIMLinkLabel buildLink(final TagCloudEntry entry) {
        final String linktext = MessageResources.TAG_LIST_LINK;
        String tagText = entry.getName();
        // Names over 30 characters keep their first 26 and gain " ...", so the shown text is
        // exactly 30 characters long.
        if (entry.getName().length() > MAX_TAG_LENGTH) {
            tagText = MessageFormat.format("{0} ...", entry.getName().substring(0, MAX_TAG_LENGTH - 4));
        }
        // The TAG_LIST_LINK pattern receives the possibly shortened name as {0} and the count as
        // {1}.
        final Object[] args = new Object[] {tagText, entry.getCount()};
        final String labelText = MessageFormat.format(linktext, args);
        final FXIMLinkLabel retVal = new FXIMLinkLabel(labelText, FontUtil.TITLE);

        retVal.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent event) {
                // The click broadcasts the full name, not the shortened text.
                MessageBroker.notify(new TagCloudEntryClicked(entry.getName()));
            }
        });

        return retVal;
    }

    @Override
    public void receive(final TagCloudEntryClicked event) {
        redraw();
    }

    @Override
    public void receive(final ShowTags event) {
        this.redraw();
    }

    @Override
    public Dimension getPreferredSize() {
        // Height is fixed at the base budget; the width follows whatever the panel has now.
        final Dimension size = new Dimension(getWidth(), BASE_MAX_HEIGHT);
        return size;
    }
}
