/*
 * Reacts to the search text field's events and to tag cloud clicks and removals. It keeps the
 * field's text within 100 characters and runs a SearchAction on the field whenever a search is
 * committed. Tags are written into the text as "tag:" plus the entry, separated by single spaces,
 * and indexOfTag finds them, so duplicates are not added and a removal cuts the right occurrence.
 * Text edits are published on the MessageBroker as SearchTextFieldTextChanged, and clearing the
 * field publishes ClearTags before searching. The enabled flag, set through setEnabled, makes the
 * three search methods return without acting.
 */
package com.mathworks.webintegration.fileexchange.ui.search;

import com.mathworks.mwswing.MJOptionPane;
import com.mathworks.webintegration.fileexchange.eventbus.engine.MessageBroker;
import com.mathworks.webintegration.fileexchange.eventbus.messages.ClearTags;
import com.mathworks.webintegration.fileexchange.eventbus.messages.SearchTextFieldTextChanged;
import com.mathworks.webintegration.fileexchange.eventbus.messages.TagCloudEntryClicked;
import com.mathworks.webintegration.fileexchange.eventbus.messages.TagCloudEntryRemoved;
import com.mathworks.webintegration.fileexchange.resources.MessageResources;
import com.mathworks.widgets.SearchTextField;

import java.util.logging.Logger;

/**
 * Listener of the search text field.
 *
 */
class SearchTextFieldListener implements SearchTextField.Listener {

    private static final Logger log =
            Logger.getLogger(SearchTextFieldListener.class.getName());
    /**
     * Character limit checked before searching, publishing or adding a tag; longer text brings up
     * the limit dialog instead.
     */
    private static final int SearchTextMaxLength = 100;

    private final SearchTextField searchTextField;
    private boolean enabled = true;

    SearchTextFieldListener(SearchTextField searchTextField) {
        this.searchTextField = searchTextField;
    }

    @Override
    public void search(String text) {
        if (!enabled) return;
        // Measures the field's current text, not the text argument; 100 characters still searches,
        // 101 shows the dialog.
        if (searchTextField.getSearchText().length() <= SearchTextMaxLength)
            new SearchAction(MessageResources.SEARCH_LABEL, searchTextField).actionPerformed(null);
        else
            showTextLimitDialog();
    }

    /**
     * When a tag cloud entry is clicked, this is
     * called to add it to the search text field
     * before doing an actual search.
     * <p/>
     * If the text is already present, it does nothing.
     *
     * @param ev tag cloud entry click event
     */
    public void search(TagCloudEntryClicked ev) {
        if (!enabled) return;
        final String entry = ev.getEntry().trim();
        if (entry.length() == 0)
            return;

        String entryPrefix = "tag:";
        final String toAdd = entryPrefix + entry;
        final String searchText = searchTextField.getSearchText();
        // A tag counts as present only when it ends at a space or the end of the text, so with
        // "tag:image" already present, clicking "imag" still adds it.
        if (indexOfTag(searchText, toAdd) < 0) {
            // Rebuilds from the trimmed text so exactly one space separates it from the new tag:
            // "a " plus "tag:x" becomes "a tag:x", and an empty field gets the tag alone.
            StringBuilder sb = new StringBuilder(searchText.trim());
            if (sb.length() != 0)
                sb.append(" ");
            sb.append(toAdd);
            // The limit applies to the combined text; when it is exceeded the field keeps its old
            // text, that text is still published, and then the dialog is shown.
            if (sb.length() <= SearchTextMaxLength) {
                searchTextField.setSearchText(sb.toString());

                searchTextField.getComponent().revalidate();
                searchTextField.getComponent().repaint();
                new SearchAction(MessageResources.SEARCH_LABEL, searchTextField).actionPerformed(null);
            } else {
                MessageBroker.notify(new SearchTextFieldTextChanged(searchTextField.getSearchText()));
                showTextLimitDialog();
            }
        }
    }

    public void search(TagCloudEntryRemoved ev) {
        if (!enabled) return;
        String entryPrefix = "tag:";
        // Unlike the click path, the entry is not trimmed before the prefix is added.
        final String toRemove = entryPrefix + ev.getEntry();
        final String searchText = searchTextField.getSearchText();
        final int start = indexOfTag(searchText, toRemove);
        if (start >= 0) {
            // Joins the text before the tag with the trimmed text after it: removing "tag:x" from
            // "a tag:x b" gives start 2, "a " plus "b", so "a b"; from "a tag:x" it leaves "a ".
            final String modText = searchText.substring(0, start) + searchText.substring(start + toRemove.length(), searchText.length()).trim();
            searchTextField.setSearchText(modText);

            searchTextField.getComponent().revalidate();
            searchTextField.getComponent().repaint();
            new SearchAction(MessageResources.SEARCH_LABEL, searchTextField).actionPerformed(null);
        }
    }

    /**
     * Returns the first index where tag occurs and is followed by whitespace or the end of text;
     * the preceding character is not checked, and after a rejected match the search resumes one
     * character later. For "tag:imagery tag:imag" and "tag:imag", the match at 0 is rejected
     * because 'e' follows, and the one at 12 ends at length 20, so 12 is returned.
     */
    private static int indexOfTag(String text, String tag) {
        int i = text.indexOf(tag);
        while (i >= 0) {
            int end = i + tag.length();
            if (end == text.length() || Character.isWhitespace(text.charAt(end)))
                return i;
            i = text.indexOf(tag, i + 1);
        }
        return -1;
    }

    @Override
    public void searchTextChanged(String text) {
        // Publishes the typed text on every change within the limit; longer text is not published,
        // and the dialog appears instead.
        if (text.length() <= SearchTextMaxLength)
            MessageBroker.notify(new SearchTextFieldTextChanged(text));
        else
            showTextLimitDialog();
    }

    @Override
    public void searchCancelled() {
        // Clear tag selection if user clears search text box
        MessageBroker.notify(new ClearTags());
        // The empty search is skipped while disabled, but ClearTags is still sent.
        search("");
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    protected void showTextLimitDialog() {
        MJOptionPane.showMessageDialog(searchTextField.getComponent(),
                MessageResources.NOTIFY_SEARCH_TEXT_LENGTH);
    }
}
