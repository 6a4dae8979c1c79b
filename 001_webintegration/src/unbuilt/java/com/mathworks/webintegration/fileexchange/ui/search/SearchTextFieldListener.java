/*
 * Connects the search text field to searching and to the message broker, and keeps the query
 * within 100 characters. Typing posts SearchTextFieldTextChanged. Cancelling posts ClearTags and
 * searches again. Tag clicks or removals edit the field's text as "tag:<entry>" tokens before
 * running a new SearchAction. Text over the limit brings up an error dialog instead of a search.
 */
package com.mathworks.webintegration.fileexchange.ui.search;

import com.mathworks.mwswing.MJOptionPane;
import com.mathworks.webintegration.fileexchange.RemoteFileExchangeRepositoryFacade;
import com.mathworks.webintegration.fileexchange.eventbus.engine.MessageBroker;
import com.mathworks.webintegration.fileexchange.eventbus.messages.ClearTags;
import com.mathworks.webintegration.fileexchange.eventbus.messages.SearchTextFieldTextChanged;
import com.mathworks.webintegration.fileexchange.eventbus.messages.TagCloudEntryClicked;
import com.mathworks.webintegration.fileexchange.eventbus.messages.TagCloudEntryRemoved;
import com.mathworks.webintegration.fileexchange.resources.MessageResources;
import com.mathworks.widgets.SearchTextField;

import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.table.TableModel;

public class SearchTextFieldListener implements SearchTextField.Listener {

    private final static Logger log = Logger.getLogger(SearchTextFieldListener.class.getName());
    /**
     * Upper bound in characters, applied both to typed text and to text built from tags.
     */
    private static final int SearchTextMaxLength = 100;


    private SearchTextField searchTextField;
    private TableModel tableModel;
    private RemoteFileExchangeRepositoryFacade repository;

    SearchTextFieldListener(SearchTextField searchTextField, TableModel tableModel, RemoteFileExchangeRepositoryFacade repository) {

        this.searchTextField = searchTextField;
        this.tableModel = tableModel;
        this.repository = repository;
    }

    /**
     * Checks the field's current text against the limit; the SearchAction it runs reads the field
     * again to build its criteria.
     */
    public void search(String query) {

        if (searchTextField.getSearchText().length() <= SearchTextMaxLength) {

            final SearchAction searchAction = new SearchAction(MessageResources.SEARCH_LABEL,
                    searchTextField,
                    tableModel,
                    repository);

            searchAction.actionPerformed(null);
        } else {
            showTextLimitDialog();
        }
    }


    public void search(TagCloudEntryClicked message) {

        final String tagText = "tag:" + message.getEntry();

        // Padding both sides with spaces makes the match work on whole tokens. For entry "a", a
        // field holding "tag:ab" does not contain " tag:a ", so the tag is appended, while a field
        // holding "x tag:a" is left alone and no search runs.
        if (!((' ' + searchTextField.getSearchText() + ' ').contains(' ' + tagText + ' '))) {

            // With an empty field the query starts with a space, for example " tag:a", which is
            // six characters.
            final String query = searchTextField.getSearchText() + ' ' + tagText;

            // The limit applies to the combined text; if it is exceeded, the field stays unchanged
            // and the dialog shows.
            if (query.length() <= SearchTextMaxLength) {

                searchTextField.setSearchText(query);
                // Makes the widget lay out and redraw with the text that was set in code.
                searchTextField.getComponent().revalidate();
                searchTextField.getComponent().repaint();

                final SearchAction searchAction = new SearchAction(MessageResources.SEARCH_LABEL,
                        searchTextField,
                        tableModel,
                        repository);

                searchAction.actionPerformed(null);
            } else {
                showTextLimitDialog();
            }
        }
    }


    public void search(TagCloudEntryRemoved message) {

        final String tagText = "tag:" + message.getEntry();
        final String query = searchTextField.getSearchText();

        // When the tag text is absent, nothing changes and no search runs.
        if (query.contains(tagText)) {

            // Only the first occurrence is removed. Example: "foo tag:x bar" gives start 4 and end
            // 9, and "foo " plus the trimmed tail "bar" makes "foo bar". A tag at the end keeps
            // the space before it, so "foo tag:x" becomes "foo ".
            final int start = query.indexOf(tagText);
            final int end = start + tagText.length();
            final String newQuery = query.substring(0,start) + query.substring(end, query.length()).trim();

            searchTextField.setSearchText(newQuery);
            searchTextField.getComponent().revalidate();
            searchTextField.getComponent().repaint();

            final SearchAction searchAction = new SearchAction(MessageResources.SEARCH_LABEL,
                    searchTextField,
                    tableModel,
                    repository);

            searchAction.actionPerformed(null);
        }
    }


    public void searchTextChanged(String text) {

        // Text over the limit is not broadcast; the dialog shows instead.
        if (text.length() <= SearchTextMaxLength) {

            MessageBroker.notify(new SearchTextFieldTextChanged(text));
        } else {
            showTextLimitDialog();
        }
    }


    /**
     * Clears the tag state through the broker first, then searches again with whatever text the
     * field now holds.
     */
    public void searchCancelled() {

        MessageBroker.notify(new ClearTags());
        search("");
    }


    protected void showTextLimitDialog() {

        // An error dialog anchored to the text field, with a null title.
        MJOptionPane.showMessageDialog(searchTextField.getComponent(),
                MessageResources.NOTIFY_SEARCH_TEXT_LENGTH,
                null,
                JOptionPane.ERROR_MESSAGE);
    }
}
