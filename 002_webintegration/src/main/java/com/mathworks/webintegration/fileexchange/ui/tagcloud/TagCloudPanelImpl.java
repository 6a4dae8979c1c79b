package com.mathworks.webintegration.fileexchange.ui.tagcloud;

import com.mathworks.mwswing.FontUtils;
import com.mathworks.webintegration.fileexchange.eventbus.engine.MessageBroker;
import com.mathworks.webintegration.fileexchange.eventbus.messages.ShowTags;
import com.mathworks.webintegration.fileexchange.eventbus.messages.TagCloudEntryClicked;
import com.mathworks.webintegration.fileexchange.eventbus.messages.TagCloudUpdated;
import com.mathworks.webintegration.fileexchange.search.TagCloudEntry;
import com.mathworks.webintegration.fileexchange.ui.util.FXIMFontMetrics;
import com.mathworks.webintegration.fileexchange.ui.util.FXIMLinkLabel;

import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.JLabel;

/**
 * 
 * This class represents the actual tag cloud display. The cloud content arrives via an event, which is
 * handled here to render the cloud.
 * 
 *
 */
public class TagCloudPanelImpl extends ScrollableFlowPanel implements TagCloudPanel {

    private static final Logger log = Logger.getLogger(TagCloudPanelImpl.class.getName());
    /**
     * Upper bound on the cloud height; a panel shorter than this limits the cloud to its own
     * height instead.
     */
    private static final int MAX_HEIGHT = 80;
    /**
     * Width added after each tag when estimating a row, slightly above the layout's horizontal gap
     * of 24.
     */
    private static final int SPACE_WIDTH = 26;
    private static final Font defaultFont = FontUtils.getDefaultReadingFont();
    /**
     * Five font sizes indexed 1 to 5 by getFont; a tag's index grows with its count relative to
     * the largest count.
     */
    private static final Font font1 = defaultFont.deriveFont(12F);
    private static final Font font2 = defaultFont.deriveFont(14F);
    private static final Font font3 = defaultFont.deriveFont(18F);
    private static final Font font4 = defaultFont.deriveFont(22F);
    private static final Font font5 = defaultFont.deriveFont(24F);
    private final List<TagCloudEntry> updatedCloud = new ArrayList<TagCloudEntry>();
    private final ComponentListener componentListener;

    /**
     * Flag for whether to filter out less-frequently-used tags (when space runs out) or just alphabetically
     * filter the set that is going to be used. By default, it filters out less frequently used tags.
     */
    private boolean filter = true;

    /**
     * Layout gaps of 24 horizontally and 0 vertically are the spacing that the row estimate in
     * populateTagsBasedOnArea assumes.
     */
    public TagCloudPanelImpl() {
        setName("FXIM-TagCloud_Panel");
        final FlowLayout layout = new FlowLayout();
        componentListener = new CustomComponentListener();
        layout.setHgap(24);
        layout.setVgap(0);
        layout.setAlignment(FlowLayout.LEFT);
        addComponentListener(componentListener);
        setLayout(layout);
        subscribe();
    }

    /**
     * Builds the clickable link label for a tag, using one of the five cloud fonts.
     */
    private static JLabel getTagEntry(final String item, final int fontIndex) {
        final FXIMLinkLabel label = new FXIMLinkLabel(item, getFont(fontIndex));
        label.setName("tag.cloud." + item);
        label.setToolTipText(item);
        label.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent event) {
                MessageBroker.notify(new TagCloudEntryClicked(item));
            }
        });
        return label;
    }

    /**
     * Sbscribing the events that cloud panel is interested to handle.
     */
    @Override
    public void subscribe() {
        MessageBroker.addSubscription(this, TagCloudUpdated.class);
        MessageBroker.addSubscription(this, ShowTags.class);
    }

    /**
     * Event is raised only when cloud content becomes available.
     */
    @Override
    public void receive(final TagCloudUpdated event) {
        // A null event or collection leaves the current tags on screen unchanged.
        if (event != null && event.getCollection() != null) {
            removeAll();
            updatedCloud.clear();
            updatedCloud.addAll(event.getCollection());
            int maxHeight;
            // Uses the smaller of the current height and MAX_HEIGHT, so a zero height before
            // layout gives no room for any row.
            if (getHeight() < MAX_HEIGHT) {
                maxHeight = getHeight();
            } else {
                maxHeight = MAX_HEIGHT;
            }
            populateTagsBasedOnArea(this.getWidth(), maxHeight);
        }
    }

    /**
     * Calculates all possible tags that can be fitted in a single line. Under lying filter will pick only
     * those tags that are more frequently used filter-out more less-frequently-used-tags. The selected tags is
     * alphabetically sorted and then added to panel.
     * 
     * @param width
     * @param maxHeight
     */
    private void populateTagsBasedOnArea(final int width, final int maxHeight) {
        // Every row is taken to be as tall as the largest font, so the row estimate never
        // underestimates height.
        if (updatedCloud != null && updatedCloud.size() > 0) {
            float currentDiv = 0;
            int rowCount = 1;
            int currentWidthTaken = 0;
            final int height = getFont(5).getSize();
            int currentHeightTaken = rowCount * height;
            // Sorting and then reversing puts the highest count first, which makes entry 0 the
            // maximum used to scale fonts.
            Collections.sort(updatedCloud);
            Collections.reverse(updatedCloud);
            final float max = updatedCloud.get(0).getCount();
            Rectangle2D bounds;
            int fontIndex;
            final List<TagCloudEntry> filteredSet = new ArrayList<TagCloudEntry>();
            // Applying filter on tags.
            if (filter) {
                for (final TagCloudEntry entry : updatedCloud) {
                    currentDiv = entry.getCount();
                    // Worked example: a count of 3 against a maximum of 10 gives round(1.5) = 2,
                    // which is font2; a ratio that rounds to 0 falls back to font1.
                    fontIndex = Math.round((currentDiv / max) * 5);
                    bounds = new FXIMFontMetrics(getFont(fontIndex)).getStringBounds(entry.getName(),
                            this.getGraphics());
                    currentWidthTaken += (int) bounds.getWidth() + SPACE_WIDTH;
                    // Wrapping starts a new row holding just this tag; the 20 pixels of slack
                    // cover the layout's side insets.
                    if (currentWidthTaken >= (width - 20)) {
                        currentWidthTaken = 0 + (int) bounds.getWidth() + SPACE_WIDTH;
                        rowCount++;
                        currentHeightTaken = rowCount * height;
                    }
                    // Tags are visited by descending count, so once the rows reach the height
                    // limit only less-used tags are dropped; later entries are still measured but
                    // never added.
                    if (currentHeightTaken < (maxHeight - 6)) {
                        filteredSet.add(entry);
                    }
                }
            } else {
                filteredSet.addAll(updatedCloud);
            }
            // Selection is by frequency, while display order is alphabetical.
            Collections.sort(filteredSet, new AlphabeticalComparator());
            for (final TagCloudEntry entry : filteredSet) {
                currentDiv = entry.getCount();
                fontIndex = Math.round((currentDiv / max) * 5);
                add(getTagEntry(entry.getName(), fontIndex));
            }
            this.repaint();
            this.revalidate();
        }
    }

    @Override
    public void receive(final ShowTags event) {
        this.repaint();
        this.revalidate();
    }

    private static Font getFont(final int i) {
        switch (i) {
        case 1:
            return font1;
        case 2:
            return font2;
        case 3:
            return font3;
        case 4:
            return font4;
        case 5:
            return font5;
        default: {
            return font1;
        }
        }
    }

    public boolean isFilter() {
        return filter;
    }

    public void setFilter(final boolean filter) {
        this.filter = filter;
    }

    private class CustomComponentListener extends ComponentAdapter {

        @Override
        public void componentResized(final ComponentEvent event) {
            // On resize the whole height is passed, not the MAX_HEIGHT cap used in receive, so a
            // taller panel can hold more rows.
            removeAll();
            populateTagsBasedOnArea(getWidth(), getHeight());
        }
    }

    public void detachComponentListener() {
        removeComponentListener(componentListener);
    }
}
