/*
 * Shows the "tag:" terms of the search field as a left-aligned row of tag buttons. It subscribes
 * to the message broker for search-text changes, tag-cloud clicks and removals, clear requests and
 * resize notices, and the receive overloads edit or rebuild the child buttons and then revalidate
 * and repaint. When the measured tag widths plus gaps exceed the panel width, every button is
 * shrunk by the same amount. Click, remove and clear messages are ignored while searchFieldEnabled
 * is false; search-text and resize messages are always handled.
 */
package com.mathworks.webintegration.fileexchange.ui.tagcloud;

import com.mathworks.mwswing.MJPanel;
import com.mathworks.webintegration.fileexchange.eventbus.engine.MessageBroker;
import com.mathworks.webintegration.fileexchange.eventbus.messages.ClearTags;
import com.mathworks.webintegration.fileexchange.eventbus.messages.ComponentResizedMessage;
import com.mathworks.webintegration.fileexchange.eventbus.messages.SearchTextFieldTextChanged;
import com.mathworks.webintegration.fileexchange.eventbus.messages.TagCloudEntryClicked;
import com.mathworks.webintegration.fileexchange.eventbus.messages.TagCloudEntryRemoved;
import com.mathworks.webintegration.fileexchange.ui.util.FXIMFontMetrics;
import com.mathworks.webintegration.fileexchange.ui.util.FontUtil;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BreadCrumbPanel extends MJPanel {

    private static final Logger log = Logger.getLogger(BreadCrumbPanel.class.getName());
    /**
     * Pixel gap counted once per tag in getTagLength and once more for the whole row in
     * resizeTags.
     */
    private static int tagsGap = 35;
    /**
     * Measures tag text in the title font to size each button.
     */
    private static final FontMetrics bcfMetrics = new FXIMFontMetrics(FontUtil.TITLE);
    private static final String QUOTE = "\"";
    private static final String SPACE = " ";
    /**
     * Set through setSearchFieldEnabled; gates the click, remove and clear handlers.
     */
    private boolean searchFieldEnabled = true;

    public BreadCrumbPanel() {
        super(new FlowLayout(FlowLayout.LEFT));
        this.setName("FXIM-BreadCrumb_Panel");
        // Registers for five message types; each receive overload below takes one of them.
        this.subscribe();
    }

    private void subscribe() {
        MessageBroker.addSubscription(this, TagCloudEntryClicked.class);
        MessageBroker.addSubscription(this, TagCloudEntryRemoved.class);
        MessageBroker.addSubscription(this, ClearTags.class);
        MessageBroker.addSubscription(this, SearchTextFieldTextChanged.class);
        MessageBroker.addSubscription(this, ComponentResizedMessage.class);
    }

    /**
     * Compares child names case-insensitively, relying on each child's name being its tag text, as
     * resizeTags also does when it rebuilds.
     */
    private boolean containsTag(String tagName) {
        for (Component tag : this.getComponents()) {
            if (tag.getName().equalsIgnoreCase(tagName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Performs no duplicate check; the click handler checks containsTag first and extractTags
     * already drops repeats.
     */
    private void addTag(String tagName) {
        resizeTags(tagName);
        this.revalidate();
        this.repaint();
    }

    /**
     * Rebuilds every button from the current names plus tagName, if non-empty. Example: widths 100
     * and 150 with gap 35 give 100+35+150+35+35 = 355; on a 255-pixel panel the ratio is
     * (355-255)/2 = 50, so the buttons get widths 50 and 100.
     */
    private void resizeTags(String tagName) {

        final Component[] tags = this.getComponents();

        final ArrayList<String> tagNames = new ArrayList<String>();
        for (Component tag : tags) {
            tagNames.add(tag.getName());
        }

        // An empty name with no buttons returns early; an empty name with buttons, as on resize,
        // only refits them.
        if ("".equalsIgnoreCase(tagName) && tagNames.size() < 1) {
            return;
        } else if (tagName != null && tagName.length() > 0 && !"".equalsIgnoreCase(tagName)) {
            tagNames.add(tagName);
        }

        final int totalTextLength = this.getTagLength(tagNames) + tagsGap;
        final double ratio = getReductionRatio(totalTextLength, this.getWidth(), tagNames.size());
        this.removeAll();
        for (String tag : tagNames) {
            this.add(new TagButton(tag, (int) ((int) bcfMetrics.getStringBounds(tag, this.getGraphics()).getWidth() -
                    ratio)));
        }
    }

    /**
     * Removes every matching child but does not refit the remaining widths.
     */
    private void removeTag(String tagName) {
        for (Component tag : this.getComponents()) {
            if (tag.getName().equalsIgnoreCase(tagName)) {
                this.remove(tag);
            }
        }
        this.revalidate();
        this.repaint();
    }

    // React to new text in the search field.
    public void receive(SearchTextFieldTextChanged stftcEvent) {
        // Each addTag refits all buttons added so far, so the last pass sets the final widths.
        this.removeAll();
        for (String tag : extractTags(stftcEvent.getNewText())) {
            this.addTag(tag);
        }
    }

    /**
     * Text before the first "tag:" is dropped. Example: foo tag:plot tag:"signal processing" bar
     * gives plot and "signal processing", the latter keeping its quotes.
     */
    private static Collection<String> extractTags(final String searchfiledText) {
        final Collection<String> tags = new ArrayList<String>();
        final List<String> parts = Arrays.asList(searchfiledText.split("tag:"));
        // Needed because a text of just "tag:" splits to an empty array.
        if (!parts.isEmpty()) {
            extractTagsFromParts(tags, parts.subList(1, parts.size()));
        }
        return Collections.unmodifiableCollection(tags);
    }

    private static void extractTagsFromParts(final Collection<String> tags, final Collection<String> parts) {

        // Captures text between the first pair of double quotes anywhere in the part; that phrase
        // takes precedence over the first word.
        final Pattern pattern = Pattern.compile("\"([^\"]*)\"");
        String currentTag;
        for (String part : parts) {
            final Matcher matcher = pattern.matcher(part);
            currentTag = null;

            if (matcher.find()) {
                currentTag = QUOTE + matcher.group(1).trim() + QUOTE;
            } else {
                // Only the first space-separated word counts; "tag: plot" yields an empty first
                // word, which the length check below skips.
                final String[] tagParts = part.split(SPACE);
                if (tagParts.length != 0) {
                    currentTag = trimIrregularQuotes(tagParts[0].trim());
                }
            }
            // Repeats are dropped here by case-sensitive equality, unlike the case-insensitive
            // containsTag.
            if (null != currentTag && 0 != currentTag.length()
                    && !tags.contains(currentTag)) {
                tags.add(currentTag);
            }
        }
    }

    /**
     * Strips a quote found at only one end, so "plot becomes plot; text quoted at both ends,
     * unquoted text, or a lone quote character is returned unchanged.
     */
    private static String trimIrregularQuotes(final String currentText) {
        String returnText = currentText;

        if (null != currentText && currentText.length() != 0) {
            final boolean c = currentText.substring(0, 1).equalsIgnoreCase(QUOTE);
            final boolean i =
                    currentText.substring(currentText.length() - 1
                            , currentText.length()).equalsIgnoreCase(QUOTE);

            if (!(c & i)) {
                if (!c & !i) {
                } else {
                    if (currentText.substring(0, 1).equalsIgnoreCase(QUOTE)) {
                        returnText = currentText.substring(1, currentText.length());
                    } else {
                        returnText = currentText.substring(0, currentText.length() - 1);
                    }
                }

            }

        }
        return returnText;
    }

    // Adds the clicked tag cloud entry unless it is already shown;
    // ignored while the search field is disabled.
    public void receive(TagCloudEntryClicked tceEvent) {
        if (!searchFieldEnabled) return;
        final String tagName = tceEvent.getEntry();
        if (!containsTag(tagName)) {
            this.addTag(tagName);
        }
    }

    // Removes the given tag; ignored while the search field is disabled.
    public void receive(TagCloudEntryRemoved tceEvent) {
        if (!searchFieldEnabled) return;
        final String tagName = tceEvent.getEntry();
        this.removeTag(tagName);
    }

    // Signals a request to remove all tags.
    public void receive(ClearTags clearTags) {
        if (!searchFieldEnabled) return;
        this.removeAll();
        this.revalidate();
        this.repaint();
    }

    /**
     * Sums each measured width plus tagsGap; null or empty input gives 0.
     */
    private int getTagLength(final List<String> tags) {
        if (tags != null && tags.size() > 0) {
            int totalTextLength = 0;
            for (String tag : tags) {
                totalTextLength = totalTextLength +
                        (int) bcfMetrics.getStringBounds(tag, this.getGraphics()).getWidth() +
                        tagsGap;
            }
            return totalTextLength;
        }
        return 0;
    }

    /**
     * Uses integer division, so the shrink per tag is rounded down before becoming a double; no
     * overflow gives 0.
     */
    private static double getReductionRatio(final int totalTextLength,
                                            final int breadCrumbLength, final int nrTags) {
        if (totalTextLength > breadCrumbLength) {
            return (totalTextLength - breadCrumbLength) / nrTags;
        }
        return 0;
    }

    /**
     * Refits existing buttons to the new width without adding a tag.
     */
    public void receive(ComponentResizedMessage crMessage) {
        resizeTags("");
    }

    public void setSearchFieldEnabled(final boolean enabled) {
        this.searchFieldEnabled = enabled;
    }
}
