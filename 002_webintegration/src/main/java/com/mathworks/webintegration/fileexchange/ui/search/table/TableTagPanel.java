package com.mathworks.webintegration.fileexchange.ui.search.table;

import com.mathworks.mwswing.MJLabel;
import com.mathworks.mwswing.MJPanel;
import com.mathworks.webintegration.fileexchange.eventbus.engine.MessageBroker;
import com.mathworks.webintegration.fileexchange.eventbus.messages.ColumnResizedMessage;
import com.mathworks.webintegration.fileexchange.eventbus.messages.TableColumnHeaderMoved;
import com.mathworks.webintegration.fileexchange.eventbus.messages.TagCloudEntryClicked;
import com.mathworks.webintegration.fileexchange.search.SearchResult;
import com.mathworks.webintegration.fileexchange.ui.util.FXIMFontMetrics;
import com.mathworks.webintegration.fileexchange.ui.util.FXIMLinkLabel;
import com.mathworks.webintegration.fileexchange.ui.util.FontUtil;
import com.mathworks.webintegration.fileexchange.ui.util.UIConstants;
import com.mathworks.webintegration.fileexchange.util.FIFOHashMap;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import javax.swing.JTable;

/**
 * TableTagPanel.java
 * 
 * A panel that holds the tags. The height of this is determined by the parent
 * JTable which in turn is set by the max row height
 * 
 */
public final class TableTagPanel extends MJPanel {

    /**
     * Timber...
     */
    private static final Logger log = Logger.getLogger(TableTagPanel.class.getName());

    /**
     * Layout constants
     */
    private static final int HORIZONTAL_GAP = 3;
    private static final int VERTICAL_GAP = 0;
    private static final int DEFAULT_CELL_HEIGHT = 60;
    private static final int ELLIPSIS_WIDTH = 40;

    /**
     * The unique, sorted tags of the search result
     */
    private final List<String> tags;

    /**
     * Holds a reference to the panels created, per search result. The map is
     * capped at 1500 entries, dropping the oldest first, together with its subscriptions.
     */
    private static final Map<SearchResult, TableTagPanel> cache = new FIFOHashMap<SearchResult, TableTagPanel>(
            1500) {
        @Override
        protected boolean removeEldestEntry(final Map.Entry eldest) {
            final boolean drop = super.removeEldestEntry(eldest);
            if (drop) {
                MessageBroker.removeSubscription(eldest.getValue(), TableColumnHeaderMoved.class);
                MessageBroker.removeSubscription(eldest.getValue(), ColumnResizedMessage.class);
            }
            return drop;
        }
    };

    /**
     * The table the panel is rendered in
     */
    private final JTable parentTable;

    /**
     * Return cached instance if it exists
     * 
     * @param item
     *            The SearchResult model to render
     * @param parentTable
     *            The parent table
     * 
     * @return TableTagPanel
     */
    public static TableTagPanel getPanel(final SearchResult item, final JTable parentTable) {
        // The cache is keyed by result only, so the table passed with a later call is ignored for
        // a result already cached.
        if (!cache.containsKey(item)) {
            final TableTagPanel tags = new TableTagPanel(item, parentTable);
            cache.put(item, tags);

            log.fine("tag cache size: " + cache.size());
        }

        return cache.get(item);
    }

    /**
     * Ctor
     * 
     * @param item
     *            Search result to render
     * @param parentTable
     *            The parent table
     */
    private TableTagPanel(final SearchResult item, final JTable parentTable) {

        MessageBroker.addSubscription(this, TableColumnHeaderMoved.class);
        MessageBroker.addSubscription(this, ColumnResizedMessage.class);

        this.parentTable = parentTable;

        final FlowLayout fl = new FlowLayout(FlowLayout.LEFT, HORIZONTAL_GAP, VERTICAL_GAP);

        // Fool the layout manager so we don't get more lines than we want
        setMaximumSize(new Dimension(1000, DEFAULT_CELL_HEIGHT));

        setLayout(fl);

        // Unique and sort tags
        final Set<String> tmp = new HashSet<String>(item.getTags());
        // Going through the HashSet drops duplicate tags before sorting.
        tags = new ArrayList<String>(tmp);
        Collections.sort(tags);

        // The cast assumes the parent is a SearchResultJTable; any other JTable throws
        // ClassCastException here.
        populateTagsBasedOnArea(getTags(), ((SearchResultJTable) parentTable).getTagColumnWidth(),
                DEFAULT_CELL_HEIGHT);

        this.setVisible(true);
        this.setOpaque(false);
    }

    /**
     * Adds a clickable link label for a tag
     * 
     * @param tag
     *            The text, can be unicode or just the blank string
     */
    private void addTags(final String tag) {

        // Something to click
        final FXIMLinkLabel hyperlink = new FXIMLinkLabel(tag, FontUtil.TITLE);
        hyperlink.setName("search.table.tags.tag.prefix." + tag);
        hyperlink.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent ae) {
                MessageBroker.notify(new TagCloudEntryClicked(tag));
            }
        });

        this.add(hyperlink);
    }

    /**
     * @return All the tags
     */
    public Collection<String> getTags() {
        return Collections.unmodifiableCollection(tags);
    }

    // Event handlers
    public void receive(final ColumnResizedMessage cr) {
        // The panel has already been cached, get rid of the contents
        removeAll();

        // Redraw for the new column width
        populateTagsBasedOnArea(getTags(), cr.getColumWidth(), DEFAULT_CELL_HEIGHT);

        parentTable.revalidate();
        parentTable.repaint();
    }

    public void receive(final TableColumnHeaderMoved ch) {
        resizeTitle();
    }

    //
    // Helpers
    //

    // Adds as many tags as fit in the given area, then an ellipsis if tags were left out
    private void populateTagsBasedOnArea(final Collection<String> tags, final int width,
            final int height) {

        // Bail if no tags
        if (tags == null || tags.size() <= 0) {
            return;
        }

        // Starting the width at ELLIPSIS_WIDTH reserves room for a trailing "..." on the first
        // line.
        int rows = 1;
        int lineWidth = ELLIPSIS_WIDTH; // Simulate the '...'
        final int lineHeight = FontUtil.TITLE.getSize();
        int filledHeight = rows * lineHeight;

        int tagCount = 0;

        for (final String tag : tags) {

            // Get size of the tag (font size is hard-coded and
            // consistent for now)
            final FXIMFontMetrics fontMetrics = new FXIMFontMetrics(FontUtil.TITLE);
            // Called during construction, before the panel is displayed, so getGraphics() may
            // return null here.
            Rectangle2D r2D = fontMetrics.getStringBounds(tag, this.getGraphics());

            // Get width, buffered
            lineWidth += (int) r2D.getWidth() + HORIZONTAL_GAP;

            // Wrapping triggers 10 px before the column edge; the new line starts with this tag's
            // width, and no ellipsis room is reserved there.
            if (lineWidth >= width - 10) {

                // Ok, go to new line
                lineWidth = 0;

                // Add this as the initial width
                lineWidth += (int) r2D.getWidth() + HORIZONTAL_GAP;

                // Increment count indicating new row
                rows++;
                filledHeight = rows * lineHeight;
            }

            // With height 60, a tag is added only while rows times the font size stays below 40,
            // e.g. two rows at 12 pt give 24 and fit, four give 48 and do not.
            if (filledHeight < height - 20) {
                addTags(tag);
                tagCount++;
            }
        }

        // Shows the ellipsis only when at least two tags were left out.
        if (tagCount < tags.size() - 1) {
            final MJLabel ellipsis = new MJLabel("...");
            ellipsis.setFont(FontUtil.TITLE);
            ellipsis.setForeground(UIConstants.TAG_CLOUD_FONT_COLOR);

            this.add(ellipsis);
        }
    }

    // TODO: Implement proper resizing
    private void resizeTitle() {
    }
}
