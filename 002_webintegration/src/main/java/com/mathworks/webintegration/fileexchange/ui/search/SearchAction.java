/*
 * Turns the text in a SearchTextField into a SearchCriteria for a new first page of File Exchange
 * results and publishes it as SearchRequested on the MessageBroker. The result limit comes from
 * DesktopClientProperties and the ordering comes from the SearchManager singleton's current state.
 * Offset and time frame are both fixed at 0.
 */
package com.mathworks.webintegration.fileexchange.ui.search;

import com.mathworks.webintegration.fileexchange.DesktopClientProperties;
import com.mathworks.webintegration.fileexchange.eventbus.engine.MessageBroker;
import com.mathworks.webintegration.fileexchange.eventbus.messages.SearchRequested;
import com.mathworks.webintegration.fileexchange.search.SearchCriteria;
import com.mathworks.webintegration.fileexchange.search.SearchManager;
import com.mathworks.widgets.SearchTextField;

import java.awt.event.ActionEvent;
import java.util.logging.Logger;

import javax.swing.AbstractAction;

/**
 * Class to perform a new search of File Exchange
 */
final class SearchAction extends AbstractAction {

	/** The log. */
	private static final Logger log = Logger.getLogger(SearchAction.class.getName());
	
	/** The search field. */
	private final SearchTextField searchField;
	
	/**
	 * Instantiates a new search action.
	 * 
	 * @param searchEntryDescription the search entry description
	 * @param searchField the search field
	 */
	SearchAction(final String searchEntryDescription, final SearchTextField searchField) {
		// The action's name is empty, so a bound button shows no text, and the description is used
		// as the Swing tooltip.
		super("");
        putValue(AbstractAction.SHORT_DESCRIPTION, searchEntryDescription);
		this.searchField = searchField;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		final SearchCriteria search = new SearchCriteria();
		search.setCriteria(searchField.getSearchText());
		search.setLimit(DesktopClientProperties.getMaxResults());
		// An offset of 0 starts at the first result, so every use starts a new search rather than
		// moving to another page.
		search.setOffset(0);
		search.setOrderBy(SearchManager.getInstance().getOrderByState());
		search.setTimeFrame(0);
		
		SearchRequested message = new SearchRequested(search);
		// The action only publishes the request; running the search and showing its results is
		// left to subscribers of SearchRequested.
		MessageBroker.notify(message);
	}
}
