/*
 * Builds the file search tab: a search field, a breadcrumb and view-selector row, a tag list or
 * tag cloud, a results table and a row of page links, stacked in GridBagLayout rows 0 to 4. State
 * changes arrive as MessageBroker messages handled by the receive overloads. Search result updates
 * recompute the page window and rebuild the paging row, page-position messages toggle the
 * previous/next buttons, and tag or show/hide messages rebuild the tag, table and paging rows
 * through setupNextScreen. Clicking a previous or next arrow clones the last criteria with an
 * adjacent page number and posts it as a SearchRequested, so the window moves again only when the
 * new results arrive. The page window lives in a static map shared by every instance.
 */
package com.mathworks.webintegration.fileexchange.ui.search;

import com.mathworks.common.icons.CommonIcon;
import com.mathworks.mlservices.MLHelpServices;
import com.mathworks.mwswing.MJButton;
import com.mathworks.mwswing.MJLabel;
import com.mathworks.mwswing.MJMenuItem;
import com.mathworks.mwswing.MJPanel;
import com.mathworks.mwswing.MJScrollPane;
import com.mathworks.webintegration.fileexchange.DesktopClientProperties;
import com.mathworks.webintegration.fileexchange.eventbus.engine.MessageBroker;
import com.mathworks.webintegration.fileexchange.eventbus.messages.FirstPage;
import com.mathworks.webintegration.fileexchange.eventbus.messages.LastPage;
import com.mathworks.webintegration.fileexchange.eventbus.messages.LogoutRequest;
import com.mathworks.webintegration.fileexchange.eventbus.messages.MiddlePage;
import com.mathworks.webintegration.fileexchange.eventbus.messages.OnlyPage;
import com.mathworks.webintegration.fileexchange.eventbus.messages.SearchByFileId;
import com.mathworks.webintegration.fileexchange.eventbus.messages.SearchComplete;
import com.mathworks.webintegration.fileexchange.eventbus.messages.SearchExecuting;
import com.mathworks.webintegration.fileexchange.eventbus.messages.SearchRequested;
import com.mathworks.webintegration.fileexchange.eventbus.messages.SearchResultsUpdated;
import com.mathworks.webintegration.fileexchange.eventbus.messages.ShowTags;
import com.mathworks.webintegration.fileexchange.eventbus.messages.TagCloudEntryClicked;
import com.mathworks.webintegration.fileexchange.eventbus.messages.TagCloudEntryRemoved;
import com.mathworks.webintegration.fileexchange.eventbus.messages.TagCloudSelected;
import com.mathworks.webintegration.fileexchange.eventbus.messages.TagListSelected;
import com.mathworks.webintegration.fileexchange.images.ImageUtils;
import com.mathworks.webintegration.fileexchange.resources.MessageResources;
import com.mathworks.webintegration.fileexchange.search.SearchCriteria;
import com.mathworks.webintegration.fileexchange.ui.AbstractCardPanel;
import com.mathworks.webintegration.fileexchange.ui.Util;
import com.mathworks.webintegration.fileexchange.ui.decorator.FXIMPageDecorator;
import com.mathworks.webintegration.fileexchange.ui.search.table.SearchResultJTable;
import com.mathworks.webintegration.fileexchange.ui.tagcloud.BreadCrumbPanel;
import com.mathworks.webintegration.fileexchange.ui.tagcloud.ShowHideTagButton;
import com.mathworks.webintegration.fileexchange.ui.tagcloud.TagPanelFactory;
import com.mathworks.webintegration.fileexchange.util.TagType;
import com.mathworks.widgets.PopupMenuCustomizer;
import com.mathworks.widgets.SearchTextField;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

import org.jdesktop.animation.transitions.ScreenTransition;
import org.jdesktop.animation.transitions.TransitionTarget;

/**
 * Implements TransitionTarget so setupNextScreen can serve as the rebuild callback; within this
 * class startTransition calls it directly, without starting a ScreenTransition.
 */
public final class SearchTabPanel extends AbstractCardPanel implements TransitionTarget {

    /**
     * Used only for a fine-level trace of file id searches.
     */
    private static final Logger log = Logger.getLogger(SearchTabPanel.class.getName());
    /**
     * Fixed pixel height given to both tag panels; their widths keep their preferred values.
     */
    private static final int TAG_HEIGHT = 110;
    /**
     * Filled with the table's current page number, both when pageLabel is created and in
     * updatePageLabel.
     */
    private static final MessageFormat PAGE_LABEL =
            new MessageFormat(MessageResources.PAGE);

    /**
     * Number of page links shown at once in the paging row.
     */
    private static final int PAGE_WINDOW_SIZE = 5;
    /**
     * Pages shown on each side of the selected page when the window can be centred: (5 - 1) / 2 =
     * 2, so page 5 of 10 gets the window 3 to 7.
     */
    private static final int ARM_LENGTH = (PAGE_WINDOW_SIZE - 1) / 2;
    private static final int DEFAULT_BEGIN_PAGE = 1;
    private static final int DEFAULT_END_PAGE = PAGE_WINDOW_SIZE;
    private static final int PREV_NEXT_IMAGE_SIZE = 20;

    /**
     * Its current page feeds the page label, and the prev/next buttons step its own paging.
     */
    private final SearchResultJTable table = new SearchResultJTable();
    /**
     * Only one of tagCloud and tagList is in the layout at a time; addTags picks it from tagType.
     */
    private final JComponent tagCloud = TagPanelFactory.getInstance()
        .createTagPanel("TagCloudComposite");
    private final JComponent tagList = TagPanelFactory.getInstance()
        .createTagPanel("TagListComposite");
    private final SearchTextField searchTextField;
    private final SearchTextFieldListener searchTextFieldListener;
    private final BreadCrumbPanel breadCrumbs;
    private final JButton prevPageButton;
    private final JButton nextPageButton;
    /**
     * Needs table to exist already, which field declaration order guarantees.
     */
    private final JLabel pageLabel = new MJLabel(PAGE_LABEL.format(
            new Object[]{table.getCurrentPage()}));
    private final JLabel resultsLabel = new MJLabel();
    private final MJScrollPane tableScrollPane;
    private ScreenTransition transition;
    private TagType tagType;

    private JPanel pagingPanel;
    /**
     * Number of results in the latest result set; it sets the page count, and while it is zero
     * resetPageWindow does nothing and addPagingPanel builds no paging row.
     */
    private int totalResult = 0;
    /**
     * Total reported by the search; only compared with totalResult to decide whether the disabled
     * next arrow gets a more-results tooltip.
     */
    private int grandTotalResults = 0;
    /**
     * Static, so every instance reads and replaces the same map. Its keys are sorted to order the
     * page links and its values are the page numbers shown; resetPageWindow replaces it with the
     * result of Util.fillPaginationWindow.
     */
    private static Map<Integer, Integer> pageWindow =
            Collections.synchronizedMap(new HashMap<Integer, Integer>());
     
    private final MJLabel previousImageLabel;
    private final MJLabel nextImageLabel;

    /**
     * Criteria of the latest results; the arrow listeners clone it, so a SearchResultsUpdated must
     * have set it before they can request a page.
     */
    private SearchCriteria searchCriteria;
    /**
     * 1-based page selected in the paging row; set by resetPageWindow and stepped by the arrow
     * listeners.
     */
    private int currentSelectedPage;
    /**
     * Page count read by computeStartPage and the next-arrow checks; stays 0 until the first
     * non-empty result set or a call to setCurrentTotalPages.
     */
    private int currentTotalPages = 0;

    /**
     * Constructor. Initializes components and subscribes to message events of interest.
     * 
     */
    public SearchTabPanel() {
        // Rows of this layout: 0 search field, 1 breadcrumbs and view selector, 2 tags, 3 table, 4
        // paging row.
        super(new GridBagLayout());
        setName(MessageResources.TAB1_TITLE);
        
        // Arrow icons come from the class path and are scaled to 20 by 20 pixels; the labels act
        // as buttons only through the mouse listeners attached below.
        ImageIcon leftImageIcon = new ImageIcon(getClass().getClassLoader().getResource(MessageResources.PREVIOUS_PAGE_ICON));
        ImageIcon rightImageIcon = new ImageIcon(getClass().getClassLoader().getResource(MessageResources.NEXT_PAGE_ICON));
        
        previousImageLabel = new MJLabel(ImageUtils.getScaledImageIcon(leftImageIcon, PREV_NEXT_IMAGE_SIZE, PREV_NEXT_IMAGE_SIZE));
        previousImageLabel.addMouseListener(new PreviousPageActionListener());
  
        nextImageLabel = new MJLabel(ImageUtils.getScaledImageIcon(rightImageIcon, PREV_NEXT_IMAGE_SIZE, PREV_NEXT_IMAGE_SIZE));
        nextImageLabel.addMouseListener(new NextPageActionListener());

        searchTextField =
            new SearchTextField(MessageResources.SEARCH_LABEL, new SearchPopupMenuCustomizer(
                this));
        searchTextFieldListener = new SearchTextFieldListener(searchTextField);
        breadCrumbs = new BreadCrumbPanel();

        // Initial tag view comes from the desktop client properties; TagListSelected and
        // TagCloudSelected messages switch it later.
        if (DesktopClientProperties.isCloudTag()) {
            tagType = TagType.CLOUD;
        } else {
            tagType = TagType.LIST;
        }

        // Heights are pinned to TAG_HEIGHT (a maximum for the list, a minimum for the cloud); the
        // width read back after setPreferredSize is the one just set, so widths stay unchanged.
        tagList.setPreferredSize(new Dimension(tagList.getPreferredSize().width, TAG_HEIGHT));
        tagList.setMaximumSize(new Dimension(tagList.getPreferredSize().width, TAG_HEIGHT));
        tagList.setSize(new Dimension(tagList.getPreferredSize().width, TAG_HEIGHT));
        tagCloud.setPreferredSize(new Dimension(tagCloud.getPreferredSize().width, TAG_HEIGHT));
        tagCloud.setMinimumSize(new Dimension(tagCloud.getPreferredSize().width, TAG_HEIGHT));
        tagCloud.setSize(new Dimension(tagCloud.getPreferredSize().width, TAG_HEIGHT));

        // add search text field panel
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weightx = 1;
        constraints.insets = new Insets(0, 0, 0, 0);
        add(getSearchTextPanel(), constraints);

        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.insets = new Insets(4, 0, 0, 0);
        add(getTagControlPanel(), constraints);

        // The zero preferred size keeps the table from asking for its full height, so with the
        // weighty of 1 set in addTable it takes whatever height is left over.
        tableScrollPane = new MJScrollPane(table);
        tableScrollPane.setPreferredSize(new Dimension(0, 0));
        tableScrollPane.getViewport().setBackground(table.getBackground());

        // These buttons step the table's own page; the FirstPage, MiddlePage, LastPage and
        // OnlyPage handlers enable and disable them.
        prevPageButton = new MJButton(new AbstractAction(MessageResources.PAGE_PREV,
                CommonIcon.BACKWARD.getIcon()) {
            public void actionPerformed(ActionEvent e) {
                table.previousPage();
            }
        });
        prevPageButton.setName("FXIM-PreviousPage_Button");

        nextPageButton = new MJButton(new AbstractAction(MessageResources.PAGE_NEXT,
                CommonIcon.FORWARD.getIcon()) {
            public void actionPerformed(ActionEvent e) {
                table.nextPage();
            }
        });
        nextPageButton.setHorizontalTextPosition(SwingConstants.LEADING);
        nextPageButton.setName("FXIM-NextPage_Button");

        if (DesktopClientProperties.isTagsVisible()) {
            addTags();
        }
     
    
        // totalResult is still 0 here, so resetPageWindow returns at once and addPagingPanel adds
        // no row; pagingPanel stays null until the first non-empty result set, and setupNextScreen
        // returns early until then.
        addTable();
        resetPageWindow(DEFAULT_BEGIN_PAGE);
        addPagingPanel();

        // Registration comes after every component exists, so no handler reached through these
        // subscriptions sees a half-built panel.
        subscribe();
    }

    private MJPanel getSearchTextPanel() {
        MJPanel tempPanel = new MJPanel();
        tempPanel.setLayout(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();

        // Searches typed here go through searchTextFieldListener, the same listener the tag and
        // file id handlers call.
        searchTextField.getComponent().setName("Search_Text_Field");
        searchTextField.addSearchTextFieldListener(searchTextFieldListener);
        ShowHideTagButton showHideTagButton = new ShowHideTagButton();
        constraints.gridx = 0;
        constraints.gridy = 0;
        // The search field stretches across the row; the show/hide tag button keeps its preferred
        // width at the east edge.
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.weightx = 1;
        constraints.insets = new Insets(0, 8, 0, 0);
        tempPanel.add(searchTextField.getComponent(), constraints);
        constraints.gridx = 1;
        constraints.anchor = GridBagConstraints.EAST;
        constraints.weightx = 0;
        constraints.insets = new Insets(0, 8, 0, 6);
        tempPanel.add(showHideTagButton, constraints);
        return tempPanel;
    }

    private MJPanel getTagControlPanel() {
        ViewAsPanel viewAsPanel = new ViewAsPanel();
        viewAsPanel.setSize(1, 1);
        MJPanel tagControlsPanel = new MJPanel();
        tagControlsPanel.setLayout(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();

        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.weightx = 1;
        // Breadcrumbs take the spare width, and the view selector sits at the east edge.
        tagControlsPanel.add(breadCrumbs, constraints);
        constraints.gridx = 1;
        constraints.weightx = 0;
        constraints.anchor = GridBagConstraints.EAST;
        constraints.insets = new Insets(0, 0, 0, 1);
        // The view selector is hidden when tags are not visible, since it only switches between
        // the tag views.
        viewAsPanel.setVisible(DesktopClientProperties.isTagsVisible());
        tagControlsPanel.add(viewAsPanel, constraints);
        return tagControlsPanel;
    }

    private void subscribe() {
        // Each message type registered here has a matching receive overload in this class.
        MessageBroker.addSubscription(this, TagListSelected.class);
        MessageBroker.addSubscription(this, TagCloudSelected.class);
        MessageBroker.addSubscription(this, TagCloudEntryClicked.class);
        MessageBroker.addSubscription(this, TagCloudEntryRemoved.class);
        MessageBroker.addSubscription(this, FirstPage.class);
        MessageBroker.addSubscription(this, MiddlePage.class);
        MessageBroker.addSubscription(this, LastPage.class);
        MessageBroker.addSubscription(this, OnlyPage.class);
        MessageBroker.addSubscription(this, ShowTags.class);
        MessageBroker.addSubscription(this, SearchResultsUpdated.class);
        MessageBroker.addSubscription(this, LogoutRequest.class);
        MessageBroker.addSubscription(this, SearchByFileId.class);
        MessageBroker.addSubscription(this, SearchExecuting.class);
        MessageBroker.addSubscription(this, SearchComplete.class);
    }

    /**
     * Updates components based on current page & search results.
     * 
     * @param firstPage TableModel's First Page
     */
    public void receive(FirstPage firstPage) {
        // The four page-position handlers differ only in which buttons they enable; each then
        // refreshes the page label from the table.
        prevPageButton.setEnabled(false);
        nextPageButton.setEnabled(true);
        updatePageLabel();
    }

    /**
     * Updates components based on current page & search results.
     * 
     * @param middlePage TableModel's Middle Page
     */
    public void receive(MiddlePage middlePage) {
        prevPageButton.setEnabled(true);
        nextPageButton.setEnabled(true);
        updatePageLabel();
    }

    /**
     * Updates components based on current page & search results.
     * 
     * @param lastPage TableModel's Last Page
     */
    public void receive(LastPage lastPage) {
        prevPageButton.setEnabled(true);
        nextPageButton.setEnabled(false);
        updatePageLabel();
    }

    /**
     * Updates components based on current page & search results.
     * 
     * @param onlyPage TableModel's Only/Single Page
     */
    public void receive(OnlyPage onlyPage) {
        prevPageButton.setEnabled(false);
        nextPageButton.setEnabled(false);
        updatePageLabel();
    }

    /**
     * Updates visible state of tag panel.
     * 
     * @param showTags show tags message
     */
    public void receive(ShowTags showTags) {
        // Tag visibility is read from DesktopClientProperties during the rebuild, not from the
        // message.
        startTransition();
    }

    /**
     * Updates GUI based on new search results.
     * 
     * @param message containing new search results
     */
    public void receive(SearchResultsUpdated message) {
        // Page count later derives from getSize, the results actually received; getTotalResults is
        // kept only for the more-results tooltip.
        this.totalResult = message.getSize();
        this.grandTotalResults = message.getTotalResults();
        // A null, empty or single-space query is treated as a search over all results and passed
        // to Util.formatPaginationText as that flag.
        boolean isAllResultsSearch =
                (message.getCriteria().getCriteria() == null)
                        || "".equalsIgnoreCase(message.getCriteria().getCriteria())
                        || " ".equalsIgnoreCase(message.getCriteria().getCriteria());
        resultsLabel.setText(Util.formatPaginationText(message.getSize(), message.getTotalResults(),
                message.getCriteria().getPage(), DesktopClientProperties.getPageSize(),
                isAllResultsSearch));
        // Stored for the arrow listeners, which clone it with a new page number.
        this.searchCriteria = message.getCriteria();
        // Mirrors the query into the field, so searches started from tags or file ids show their
        // text.
        searchTextField.setSearchText(message.getCriteria().getCriteria());
        // Re-centres the window on the page the criteria asked for, scrolls the table back to the
        // top, then rebuilds the paging row from the new window.
        resetPageWindow(message.getCriteria().getPage());
        tableScrollPane.getVerticalScrollBar().setValue(0);
        addPagingPanel();
    }

    private void startTransition() {
        setupNextScreen();
    }

    private void updatePageLabel() {
        String labelText = PAGE_LABEL.format(new Object[]{table.getCurrentPage()});
        pageLabel.setText(labelText);
    }

    /**
     * Updates Tag List view.
     * 
     * @param tagListSelected tag list selected message
     */
    public void receive(TagListSelected tagListSelected) {
        // tagType must change before the rebuild, because addTags chooses the component from it.
        tagType = TagType.LIST;
        startTransition();
    }

    /**
     * Updates Tag Cloud view.
     * 
     * @param tagCloudSelected tag cloud selected message
     */
    public void receive(TagCloudSelected tagCloudSelected) {
        tagType = TagType.CLOUD;
        startTransition();

    }

    /**
     * Searches using a clicked tag.
     * 
     * @param tagCloudEntryClicked clicked tag message
     */
    public void receive(TagCloudEntryClicked tagCloudEntryClicked) {
        // Starts the tag search, then rebuilds the rows around the currently selected page.
        searchTextFieldListener.search(tagCloudEntryClicked);
        startTransition();
    }

    /**
     * Searches for the given file Id.
     * 
     * @param fileId file Id search message
     */
    public void receive(SearchByFileId fileId) {
        log.fine("File Id : fileid:" + fileId.getFileId());
        // The id becomes a "fileid:" query that is shown in the field and run like a typed search.
        searchTextField.setSearchText("fileid:" + fileId.getFileId());
        searchTextFieldListener.search("fileid:" + fileId.getFileId());
        startTransition();
    }

    /**
     * Searches again after a tag was removed.
     * 
     * @param removeTag removed tag message
     */
    public void receive(TagCloudEntryRemoved removeTag) {
        // Only searches again; unlike a clicked tag, no rebuild follows.
        searchTextFieldListener.search(removeTag);
    }

    /**
     * Clean up after logout.
     * 
     * @param logoutRequest logout message
     */
    public void receive(LogoutRequest logoutRequest) {
        // Queued on the event dispatch thread, as are the enable and disable updates in the two
        // handlers below.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                searchTextField.setSearchText("");
            }
        });
    }

    /**
     * Disable search components while search is executing.
     * 
     * @param message search executing message
     */
    public void receive(SearchExecuting message) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // All three search inputs are disabled together here and re-enabled together by
                // the SearchComplete handler.
                searchTextFieldListener.setEnabled(false);
                breadCrumbs.setSearchFieldEnabled(false);
                searchTextField.setEnabled(false);
            }
        });
    }

    /**
     * Enable search components after search has completed.
     * 
     * @param message search complete message
     */
    public void receive(SearchComplete message) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                searchTextFieldListener.setEnabled(true);
                breadCrumbs.setSearchFieldEnabled(true);
                searchTextField.setEnabled(true);
            }
        });
    }

    /**
     * Sets up the next screen when a page change occurs or search results in a new set of results
     * or updates to tags occur.
     */
    public void setupNextScreen() {

        // Nothing to rebuild until all components exist.
        if ((tagList == null) || (tagCloud == null) || (tableScrollPane == null)
         || (pagingPanel == null) || (tableScrollPane == null)) {
            // Until the first non-empty result set creates pagingPanel, this returns, so tag and
            // show/hide messages change nothing on screen before then.
            return;
        }

        // Both tag components are removed since either may be in the layout; only the one matching
        // tagType is added back, and only when tags are visible.
        remove(tagList);
        remove(tagCloud);
        if (DesktopClientProperties.isTagsVisible()) {
            addTags();
        }
        // Table and paging row are removed and re-added with their fixed constraints, and the
        // window is recomputed around the page already selected, so the selection does not change.
        remove(tableScrollPane);
        remove(pagingPanel);
        addTable();
        resetPageWindow(currentSelectedPage);
        addPagingPanel();
    }

    private void addTags() {
        JComponent tempTagCloud;

        if (tagType == TagType.LIST) {
            // Tags occupy row 2 across three columns, anchored north with no vertical weight, so
            // they keep their fixed height while the table grows.
            tempTagCloud = tagList;
        } else {
            tempTagCloud = tagCloud;
        }

        GridBagConstraints constr2 = new GridBagConstraints();
        constr2.gridy = 2;
        constr2.fill = GridBagConstraints.BOTH;
        constr2.gridwidth = 3;
        constr2.insets = new Insets(0, 8, 0, 8);
        constr2.weightx = 1;
        constr2.anchor = GridBagConstraints.NORTH;
        add(tempTagCloud, constr2);
    }

    private void addTable() {

        GridBagConstraints constr2 = new GridBagConstraints();
        constr2.gridx = 0;
        constr2.gridy = 3;
        constr2.fill = GridBagConstraints.BOTH;
        constr2.gridwidth = 3;
        constr2.insets = new Insets(0, 0, 0, 0);
        constr2.weightx = 1;
        // Row 3 is the only row with vertical weight, so the table absorbs all extra height.
        constr2.weighty = 1;
        add(tableScrollPane, constr2);
    }
    
    /**
     * Click handler for the previous arrow: unless on page 1 it moves the selection back one page
     * and requests that page with a copy of the last criteria, leaving the stored criteria
     * unchanged until new results replace it.
     */
    private class PreviousPageActionListener extends MouseAdapter{
    	 public void mouseClicked(MouseEvent e) {
    		 if (currentSelectedPage != 1) {
                 // The selection moves before the results arrive; SearchResultsUpdated later
                 // resets it from the returned criteria's page.
                 currentSelectedPage--;
                 SearchCriteria clonedSearchCriteria = searchCriteria.getClone();
                 clonedSearchCriteria.setPage(currentSelectedPage);
                 MessageBroker.notify(new SearchRequested(clonedSearchCriteria));
             }
         }

         public void mouseEntered(MouseEvent e) {
             showHandCursor(e);
         }

         public void mouseExited(MouseEvent e) {
             showDefaultCursor(e);
         }
    }
    
    
    /**
     * Counterpart of the previous arrow, bounded by currentTotalPages: on the last page of the
     * received results a click sends nothing.
     */
    private class NextPageActionListener extends MouseAdapter{
      public void mouseClicked(MouseEvent e) {
          if (currentSelectedPage != currentTotalPages) {
              currentSelectedPage++;
              SearchCriteria clonedSearchCriteria = searchCriteria.getClone();
              clonedSearchCriteria.setPage(currentSelectedPage);
              MessageBroker.notify(new SearchRequested(clonedSearchCriteria));
          }
      }

      public void mouseEntered(MouseEvent e) {
          showHandCursor(e);
      }

      public void mouseExited(MouseEvent e) {
          showDefaultCursor(e);
      }
    }
  

    /**
     * Both cursor helpers cast the event source to JLabel, so they suit only the arrow labels they
     * are attached to.
     */
    private void showHandCursor(MouseEvent e) {

        ((JLabel) e.getSource()).setCursor(Cursor
                .getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    private void showDefaultCursor(MouseEvent e) {
        ((JLabel) e.getSource()).setCursor(Cursor
                .getDefaultCursor());
    }

    /**
     * Replaces the paging row. The old panel is emptied and removed first; a new one is built only
     * when there are results and a non-empty window, otherwise the field keeps the removed panel
     * and row 4 stays empty.
     */
    private void addPagingPanel() {

        if (pagingPanel != null) {
           pagingPanel.removeAll();
           remove(pagingPanel);
        }

        if ((pageWindow != null) && !pageWindow.isEmpty() && (totalResult > 0)) {

            pagingPanel = new MJPanel(new BorderLayout());
            pagingPanel.add(resultsLabel, BorderLayout.WEST);

            MJPanel labelPanel = new MJPanel(new FlowLayout(FlowLayout.RIGHT, 2,
                    4));

            Set<Integer> set = pageWindow.keySet();

            // Keys are copied and sorted because a HashMap gives no order; the page links follow
            // the sorted keys.
            List<Integer> list = new ArrayList<Integer>();

            for (Integer key : set) {
                list.add(key);
            }

            Collections.sort(list);

            labelPanel.add(previousImageLabel);
            // Disabled on page 1, matching the guard in its click handler.
            if (currentSelectedPage != 1) {
               previousImageLabel.setEnabled(true);
            } else {
               previousImageLabel.setEnabled(false);
            }

            for (Integer key : list) {
                // Each link shows the window's page number and is marked when it equals the
                // selected page; the map value is unboxed for that comparison.
                labelPanel.add(new FXIMPageDecorator(pageWindow.get(key),
                        (pageWindow.get(key) == currentSelectedPage)));
            }

            // Cleared on each rebuild and set again only when the next arrow is disabled and more
            // results exist than were received, e.g. 200 received of 350 at 10 per page, on page
            // 20 of 20.
            nextImageLabel.setToolTipText(null);
            labelPanel.add(nextImageLabel);
            if (currentSelectedPage != currentTotalPages) {
               nextImageLabel.setEnabled(true);
            } else {
               nextImageLabel.setEnabled(false);
               if (grandTotalResults > totalResult) {
                 nextImageLabel.setToolTipText(MessageResources.SEARCH_PAGINATION_MORE_RESULTS);
               }
            }

            labelPanel.revalidate();
            labelPanel.repaint();

            pagingPanel.add(labelPanel, BorderLayout.EAST);

            // Row 4, spanning three columns with horizontal fill and no vertical weight.
            GridBagConstraints constr =
                    new GridBagConstraints(0, 4, 3, 1, 1, 0, GridBagConstraints.EAST,
                            GridBagConstraints.HORIZONTAL, new Insets(0, 12, 0, 12), 0, 0);

            add(pagingPanel, constr);
            pagingPanel.revalidate();
            pagingPanel.repaint();
        }

        // Runs even when no new row was added, so a removed paging row leaves the screen.
        revalidate();
        repaint();

        // Make sure tool tip always get the correct location.
        ToolTipManager.sharedInstance().mouseMoved(
                new MouseEvent(nextImageLabel, 0, 0, 0, 0, 0, 0, false));
}

    /**
     * Recomputes the window around pageToBeSelected and stores the selection and page count. With
     * no results it returns without changing any state. Page count is the ceiling of totalResult
     * over the page size: 47 results at 10 per page give 4 full pages plus 1 for the remainder, 5
     * in all.
     */
    private void resetPageWindow(int pageToBeSelected) {

        if (totalResult <= 0) {
            return;
        }

        int actualTotalPages = Math.round((totalResult / DesktopClientProperties.getPageSize()));

        if ((totalResult % DesktopClientProperties.getPageSize()) > 0) {
            actualTotalPages++;
        }

        // computeStartPage reads currentTotalPages, which still holds the count from the previous
        // call or from setCurrentTotalPages; it is updated only at the end of this method.
        int beginPage = computeStartPage(pageToBeSelected);

        // The window ends 4 pages after its start, cut at the last page: start 3 with 5 pages
        // gives min(7, 5) = 5, so pages 3 to 5 are shown.
        int endPage = Math.min(((beginPage + PAGE_WINDOW_SIZE) - 1), actualTotalPages);

        pageWindow = Util.fillPaginationWindow(pageWindow, beginPage, endPage, PAGE_WINDOW_SIZE);

        // Both fields are written only after a window was built, so an empty result set keeps the
        // previous selection and count.
        currentSelectedPage = pageToBeSelected;
        currentTotalPages = actualTotalPages;
    }

    /**
     * Chooses the first page of the window. Page 1, page 2 and any page above currentTotalPages
     * start at 1; for page 2, 2 - 2 is not above 0, so neither branch runs. Where both arms fit,
     * the window is centred: page 5 of 10 starts at 3.
     */
    private int computeStartPage(int pageToBeSelected) {

        int beginPage = DEFAULT_BEGIN_PAGE;
        if ((pageToBeSelected > 1) && (pageToBeSelected <= currentTotalPages)) {

            if (((pageToBeSelected - ARM_LENGTH) > 0)
                    && ((pageToBeSelected + ARM_LENGTH) <= currentTotalPages)) {
                beginPage = pageToBeSelected - ARM_LENGTH;
            } else if (((pageToBeSelected - ARM_LENGTH) > 0)
                    && ((pageToBeSelected + ARM_LENGTH) > currentTotalPages)) {

                // Near the end the window is shifted back by the overflow so it still ends on the
                // last page. Selecting page 9 of 10 overflows by 1, so the window starts at 9-2-1
                // = 6 and covers 6 to 10. With few pages the shifted start would drop below page
                // 1, so it is held at page 1. For page 3 of 3, 3-2-1 = 0 becomes 1.
                int pagesAhead =
                        (pageToBeSelected + ARM_LENGTH) - currentTotalPages;

                if (pagesAhead > 0) {
                    beginPage = Math.max(DEFAULT_BEGIN_PAGE,
                            pageToBeSelected - ARM_LENGTH - pagesAhead);
                } else {
                    beginPage = DEFAULT_BEGIN_PAGE;
                }
            }
        }
        return beginPage;
    }

    /**
     * Sets the page count that computeStartPage and the arrow checks use until the next
     * resetPageWindow with results replaces it.
     */
    public void setCurrentTotalPages(int currentTotalPages) {
        this.currentTotalPages = currentTotalPages;
    }

    /**
     * Supplies the search field's popup menu: two help entries, each opening a context help topic
     * from the env_csh map file.
     */
    private class SearchPopupMenuCustomizer implements PopupMenuCustomizer {
        private MJPanel parentPanel;

        SearchPopupMenuCustomizer(MJPanel parentPanel) {
            this.parentPanel = parentPanel;
        }

        public void customize(JPopupMenu menu) {
            // Existing entries are cleared first, so only the two help items show.
            menu.removeAll();
            menu.add(new MJMenuItem(new HelpSearchAction()));
            menu.add(new MJMenuItem(new HelpAttributeAction()));
        }

        private class HelpSearchAction extends AbstractAction {

            HelpSearchAction() {
                super(MessageResources.SEARCH_MENU_SEARCHHELP);
            }

            public void actionPerformed(ActionEvent e) {

                MLHelpServices.cshDisplayTopic(MLHelpServices.getMapfileName("matlab", "env_csh"),
                    "desktop_file_exchange_search");
            }
        }

        private class HelpAttributeAction extends AbstractAction {
            HelpAttributeAction() {
                super(MessageResources.SEARCH_MENU_ATTRIBUTEHELP);
            }

            public void actionPerformed(ActionEvent e) {
                MLHelpServices.cshDisplayTopic(MLHelpServices.getMapfileName("matlab", "env_csh"),
                        "desktop_file_exchange_metadata_ref");
            }
        }
    }

}
