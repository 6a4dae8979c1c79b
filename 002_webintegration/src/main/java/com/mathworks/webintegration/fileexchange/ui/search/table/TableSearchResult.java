/*
 * Wraps one SearchResult for a row of the search table and builds the Swing components shown in
 * its cells. The date, summary, tag, rating and download-count components are created on first
 * request and then reused for the life of this object. Summary and tag panels are taken from the
 * caches kept by SummaryPanel and TableTagPanel. The status cell is rebuilt on every call, with a
 * DownloadAction that opens the download dialog for this result at the location chosen in the
 * preferences.
 */
package com.mathworks.webintegration.fileexchange.ui.search.table;

import com.mathworks.common.icons.CommonIcon;
import com.mathworks.jmi.MatlabPath;
import com.mathworks.mwswing.MJLabel;
import com.mathworks.webintegration.fileexchange.DesktopClientProperties;
import com.mathworks.webintegration.fileexchange.LocalFileSystemRepository;
import com.mathworks.webintegration.fileexchange.resources.MessageResources;
import com.mathworks.webintegration.fileexchange.search.DownloadStatus;
import com.mathworks.webintegration.fileexchange.search.SearchResult;
import com.mathworks.webintegration.fileexchange.ui.Util;
import com.mathworks.webintegration.fileexchange.ui.decorator.StarRatingDetailsPanel;
import com.mathworks.webintegration.fileexchange.ui.renderer.FXIMDateRenderer;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * TableSearchResult.java
 * 
 * The actual data for a particular result
 */
final class TableSearchResult {

    /**
     * Timber...
     */
    private static final Logger log = Logger.getLogger(TableSearchResult.class.getName());

    /**
     * Download button (icon)
     */
    private final Icon dwn = new ImageIcon(getClass().getClassLoader().getResource(
            MessageResources.SEARCH_RESULT_COLUMN_DOWNLOAD_BUTTON));

    // The actual data, sort of...
    private final JTable theTable;
    /**
     * Source of every cell value, and the unique id used in component names.
     */
    private final SearchResult searchResult;

    /**
     * Lazily filled by the matching getters; null means not built yet.
     */
    private Component dateComponent;
    private Component summaryComponent;
    private Component tagComponent;
    private Component ratingComponent;
    private Component downloadCountComponent;

    /**
     * Ctor
     * 
     * @param searchResult
     *            Search data
     */
    TableSearchResult(final JTable theTable, final SearchResult searchResult) {
        this.searchResult = searchResult;
        this.theTable = theTable;
    }

    /**
     * Getter/setters
     * 
     * @returns Component The rendered date submitted
     */
    Component getDateComponent() {
        // Built once; later calls return the same component.
        if (dateComponent == null) {
            dateComponent = new FXIMDateRenderer(searchResult.getDateSubmitted()).getComponent();
            dateComponent.setName("search.table.date." + searchResult.getUniqueId());
        }

        return dateComponent;
    }

    /**
     * Getter/setters
     * 
     * @returns SummaryPanel
     */
    Component getSummaryComponent() {
        if (summaryComponent == null) {
            // SummaryPanel caches by table and result, so another wrapper for the same result in
            // the same table receives the same panel.
            summaryComponent = SummaryPanel.getPanel(theTable, searchResult);
            summaryComponent.setName("search.table.summary." + searchResult.getUniqueId());
        }

        return summaryComponent;
    }

    /**
     * Getter/setters
     * 
     * @returns TableTagPanel
     */
    Component getTagComponent() {
        if (tagComponent == null) {
            // TableTagPanel caches by result alone, so the same result shown in two tables shares
            // one tag panel, sized for the table that created it first.
            tagComponent = TableTagPanel.getPanel(searchResult, theTable);
            tagComponent.setName("search.table.tags." + searchResult.getUniqueId());
        }

        return tagComponent;
    }

    /**
     * Getter/setters
     * 
     * @returns StarRatingDetailsPanel The rendered rating
     */
    Component getRatingComponent() {
        if (ratingComponent == null) {
            ratingComponent = new StarRatingDetailsPanel(searchResult.getRating(),
                    searchResult.getRatingCount(), "", false, false, theTable);
        }

        return ratingComponent;
    }

    /**
     * Getter/setters
     * 
     * @returns MJLabel The rendered download count
     */
    Component getDownloadCountComponent() {
        if (downloadCountComponent == null) {

            // Unboxes the download count and shows it in decimal; for example a count of 1234
            // becomes the text "1234".
            final JLabel downloads = new MJLabel(Integer.toString(searchResult.getDownloads().intValue()));
            downloads.setHorizontalAlignment(SwingConstants.LEFT);
            downloads.setVerticalAlignment(SwingConstants.TOP);
            downloads.setName("search.table.downloads." + searchResult.getUniqueId());

            downloadCountComponent = downloads;
        }

        return downloadCountComponent;
    }

    /**
     * Getter/setters
     * 
     * @returns DownloadButtonPanel The download/status button
     */
    Component getStatusComponent() {

        // Unlike the other cells, this component is not cached, so each call returns a new button
        // panel with a new action.
        final DownloadStatus status = searchResult.getStatus();

        Icon icon = dwn;
        // NOT_DOWNLOADED and DOWNLOADED both keep the download icon; any other status, including
        // null, reaches the last branch and gets the help icon.
        if (status == DownloadStatus.NOT_DOWNLOADED) {
            icon = dwn;
        } else if (status == DownloadStatus.DOWNLOADED) {
            icon = dwn;
        } else if (status != DownloadStatus.NOT_DOWNLOADED) {
            icon = CommonIcon.HELP.getIcon();
        }

        final DownloadAction action = new DownloadAction(icon);
        final DownloadButtonPanel btn = new DownloadButtonPanel(action, searchResult.getTitle());
        btn.setName("search.table.download.button");

        return btn;
    }

    /**
     * Opens the download dialog for this result
     */
    private class DownloadAction extends AbstractAction {

        DownloadAction(final Icon icon) {
            // The empty name gives the button only the icon.
            super("", icon);
        }

        public void actionPerformed(final ActionEvent e) {
            final String uniqueURLIdentifier = searchResult.getUniqueId();
            final String title = searchResult.getTitle();

            // The location is resolved each time the action fires, so a change in the preferences
            // applies to the next click.
            Util.showDownloadDialog(uniqueURLIdentifier, Util.getFXIMFrame(), title,
                    getPreferredDownloadLocation(), searchResult.getThumbnailImageURL());
        }
    }

    /**
     * @return The underlying search result
     */
    SearchResult getSearchResult() {
        return searchResult;
    }

    /**
     * Resolves the download location chosen in the preferences, falling back
     * to the user's directory
     * 
     * @return User's device location
     */
    private static String getPreferredDownloadLocation() {

        // The user directory is the result for any selection other than 2 or 3, and also when the
        // current directory cannot be resolved.
        String path = LocalFileSystemRepository.determineUserDirectoryPath();

        switch (DesktopClientProperties.getDownloadSelection()) {

        case 2: // current directory
            try {
                path = MatlabPath.getCurrentDirectory().getCanonicalPath();
            } catch (IOException e) {
                // On failure, path keeps the user directory value set above.
                log.fine("can't determine current directory, using users home path. - error; "
                        + e.getMessage());
            }
            break;
        case 3: // latest download location
            // Returns whatever the property holds, with no check that the directory still exists.
            path = DesktopClientProperties.getLatestFileDownloadedPath();
            break;
        default:
            break;
        }

        return path;
    }
}
