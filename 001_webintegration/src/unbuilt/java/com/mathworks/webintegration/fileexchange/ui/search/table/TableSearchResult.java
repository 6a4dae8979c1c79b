/*
 * Wraps one search result for a row of the search table and builds the Swing components that show
 * its date, summary, tags, rating, download count and download status. The date, summary, tag,
 * rating and count components are built on first request and kept in fields, so later renders of
 * the row reuse the same instances. The status component is rebuilt on every call, so it follows
 * the result's current download status. Its icon button publishes a SearchTableRowSelected message
 * with the result's id and title on the message broker.
 */
package com.mathworks.webintegration.fileexchange.ui.search.table;

import com.mathworks.common.icons.CommonIcon;
import com.mathworks.mwswing.MJLabel;
import com.mathworks.webintegration.fileexchange.eventbus.engine.MessageBroker;
import com.mathworks.webintegration.fileexchange.eventbus.messages.SearchTableRowSelected;
import com.mathworks.webintegration.fileexchange.resources.MessageResources;
import com.mathworks.webintegration.fileexchange.search.DownloadStatus;
import com.mathworks.webintegration.fileexchange.search.SearchResult;
import com.mathworks.webintegration.fileexchange.ui.decorator.FXIMStarDecorator;
import com.mathworks.webintegration.fileexchange.ui.renderer.FXIMDateRenderer;
import com.mathworks.webintegration.fileexchange.ui.util.UIConstants;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 *Class representing a single row in the SearchTable
 */
public class TableSearchResult {

    /**
     * Passed to SummaryPanel when the summary cell is first built; the other cells do not use it.
     */
    private JTable theTable;
    private SearchResult searchResult;

    /**
     * Each of these five fields stays null until its getter first runs, then holds that component
     * for the life of the row.
     */
    private Component dateComponent;
    private Component summaryComponent;
    private Component tagComponent;
    private Component ratingComponent;
    private Component downloadCountComponent;

    TableSearchResult(JTable table, SearchResult searchResult) {
        this.searchResult = searchResult;
        theTable = table;
    }

    Component getDateComponent() {
        if (dateComponent == null) {
            FXIMDateRenderer dateRenderer = new FXIMDateRenderer(searchResult.getDateSubmitted());
            dateComponent = dateRenderer.getComponent();
        }
        return dateComponent;
    }

    Component getSummaryComponent() {
        if (summaryComponent == null) {
            summaryComponent = new SummaryPanel(theTable, searchResult);
        }
        return summaryComponent;
    }

    Component getTagComponent() {
        if (tagComponent == null) {
            tagComponent = new TableTagPanel(searchResult);
        }
        return tagComponent;
    }

    Component getRatingComponent() {
        if (ratingComponent == null) {
            ratingComponent = new FXIMStarDecorator(Color.GRAY, UIConstants.STAR_COLOR_YELLOW, searchResult.getRating(), MessageResources.COMMENTS);
        }
        return ratingComponent;
    }

    Component getDownloadCountComponent() {
        if (downloadCountComponent == null) {
            // The label text is the download count as a decimal integer, aligned to the top left
            // of the cell.
            JLabel countLabel = new MJLabel(Integer.toString(searchResult.getDownloads().intValue()));
            countLabel.setHorizontalAlignment(SwingConstants.LEFT);
            countLabel.setVerticalAlignment(SwingConstants.TOP);
            downloadCountComponent = countLabel;
        }
        return downloadCountComponent;
    }

    /**
     * Not cached, unlike the other getters. NOT_DOWNLOADED shows the web icon and DOWNLOADED shows
     * the down icon. Any other status, including null (the == checks simply fail), shows the help
     * icon.
     */
    Component getStatusComponent() {
        ImageIcon iconToPresent;
        DownloadStatus downloadStatus = searchResult.getStatus();
        if (downloadStatus == DownloadStatus.NOT_DOWNLOADED) {
            iconToPresent = CommonIcon.WEB.getIcon();
        }  else if (downloadStatus == DownloadStatus.DOWNLOADED) {
            iconToPresent = CommonIcon.DOWN.getIcon();
        } else {
            iconToPresent = CommonIcon.HELP.getIcon();
        }
        return new DownloadButtonPanel(new DownloadAction(iconToPresent));
    }

    /**
     * Icon-only action, since the text passed to the super constructor is empty. A click
     * broadcasts the row's id and title instead of acting on the table directly.
     */
    private class DownloadAction extends AbstractAction {
        DownloadAction(Icon icon) {
            super("", icon);
        }

        public void actionPerformed(ActionEvent e) {
            MessageBroker.notify(new SearchTableRowSelected(searchResult.getUniqueId(), searchResult.getTitle()));
        }
    }

    SearchResult getSearchResult() {
        return searchResult;
    }
}
