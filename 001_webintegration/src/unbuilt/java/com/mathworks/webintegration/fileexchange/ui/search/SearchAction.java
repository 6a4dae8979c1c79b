/*
 * Swing action that runs a File Exchange search for the text currently in the search field. Each
 * run builds a fresh SearchCriteria with fixed paging values and passes it to the repository
 * facade.
 */
package com.mathworks.webintegration.fileexchange.ui.search;

import com.mathworks.webintegration.fileexchange.RemoteFileExchangeRepositoryFacade;
import com.mathworks.webintegration.fileexchange.search.SearchCriteria;
import com.mathworks.widgets.SearchTextField;

import java.awt.event.ActionEvent;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.table.TableModel;

public final class SearchAction extends AbstractAction {

    private final static Logger log = Logger.getLogger(SearchAction.class.getName());

    private final SearchTextField searchField;
    private final TableModel model;
    private final RemoteFileExchangeRepositoryFacade repository;

    public SearchAction(String text, SearchTextField searchField, TableModel model, RemoteFileExchangeRepositoryFacade repository) {

        // The empty name keeps the button free of text, and the given text becomes the tooltip
        // through SHORT_DESCRIPTION.
        super("");
        putValue(AbstractAction.SHORT_DESCRIPTION, text);
        this.searchField = searchField;
        this.model = model;
        this.repository = repository;
    }

    /**
     * Does not read the event, so SearchTextFieldListener calls it directly with null.
     */
    public void actionPerformed(ActionEvent e) {

        final SearchCriteria searchCriteria = new SearchCriteria();
        searchCriteria.setCriteria(searchField.getSearchText());
        // Asks for the first page of up to 100 results; SearchTabPanel.preDisplay uses the same
        // limit, offset, order and time frame with empty text.
        searchCriteria.setLimit(100);
        searchCriteria.setOffset(0);
        searchCriteria.setOrderBy("test");
        searchCriteria.setTimeFrame(10000);

        repository.search(searchCriteria);
    }
}
