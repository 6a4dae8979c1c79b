/*
 * The main search tab: a search field, a row with breadcrumbs and view-as controls, a tag list or
 * tag cloud, a paged results table and paging buttons, laid out in a five-row GridBagLayout. It
 * reacts to message-broker events. Page-position messages enable or disable the paging buttons and
 * refresh the page label, while tag messages start a ScreenTransition. The transition calls
 * setupNextScreen, which removes the tag component, table and paging panel and adds them back
 * according to tagType, the tags-visible setting and the more flag. Searches go through
 * SearchTextFieldListener, and preDisplay runs an empty-text search when the table has no rows and
 * the user is logged in.
 */
package com.mathworks.webintegration.fileexchange.ui.search;

import com.mathworks.common.icons.CommonIcon;
import com.mathworks.mwswing.MJButton;
import com.mathworks.mwswing.MJLabel;
import com.mathworks.mwswing.MJPanel;
import com.mathworks.mwswing.MJScrollPane;
import com.mathworks.webintegration.fileexchange.DesktopClientProperties;
import com.mathworks.webintegration.fileexchange.RemoteFileExchangeRepositoryFacade;
import com.mathworks.webintegration.fileexchange.eventbus.engine.MessageBroker;
import com.mathworks.webintegration.fileexchange.eventbus.messages.FirstPage;
import com.mathworks.webintegration.fileexchange.eventbus.messages.LastPage;
import com.mathworks.webintegration.fileexchange.eventbus.messages.MiddlePage;
import com.mathworks.webintegration.fileexchange.eventbus.messages.MoreClicked;
import com.mathworks.webintegration.fileexchange.eventbus.messages.OnlyPage;
import com.mathworks.webintegration.fileexchange.eventbus.messages.ShowTags;
import com.mathworks.webintegration.fileexchange.eventbus.messages.TagCloudEntryClicked;
import com.mathworks.webintegration.fileexchange.eventbus.messages.TagCloudEntryRemoved;
import com.mathworks.webintegration.fileexchange.eventbus.messages.TagCloudSelected;
import com.mathworks.webintegration.fileexchange.eventbus.messages.TagListSelected;
import com.mathworks.webintegration.fileexchange.resources.MessageResources;
import com.mathworks.webintegration.fileexchange.search.SearchCriteria;
import com.mathworks.webintegration.fileexchange.ui.AbstractCardPanel;
import com.mathworks.webintegration.fileexchange.ui.search.table.SearchResultJTable;
import com.mathworks.webintegration.fileexchange.ui.tagcloud.BreadCrumbPanel;
import com.mathworks.webintegration.fileexchange.ui.tagcloud.ShowHideTagButton;
import com.mathworks.webintegration.fileexchange.ui.tagcloud.TagPanelFactory;
import com.mathworks.webintegration.fileexchange.util.TagType;
import com.mathworks.widgets.SearchTextField;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.text.Format;
import java.text.MessageFormat;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.jdesktop.animation.timing.Animator;
import org.jdesktop.animation.transitions.ScreenTransition;
import org.jdesktop.animation.transitions.TransitionTarget;

public class SearchTabPanel extends AbstractCardPanel implements TransitionTarget {

    private final RemoteFileExchangeRepositoryFacade theRepository;
    private final SearchResultJTable table = new SearchResultJTable();
    /**
     * Both tag views are built once and kept; addTags puts only the one matching tagType into the
     * layout.
     */
    private final JComponent tagCloud = TagPanelFactory.getTagCloudPanel();
    private final JComponent tagList = TagPanelFactory.getTagListPanel();
    /**
     * Shared with the tag message handlers, so clicks and removals in the tag views rewrite the
     * search text and rerun the search.
     */
    private final SearchTextFieldListener searchTextFieldListener;

    private final JButton prevPageButton;
    private final JButton nextPageButton;
    private final JLabel pageLabel = new MJLabel();
    private final MJScrollPane tableScrollPane;

    /**
     * Created on the first transition and reused after that.
     */
    private ScreenTransition transition;
    /**
     * LIST or CLOUD, which chooses the tag component addTags inserts. It is set from
     * DesktopClientProperties.TAG_TYPE at start and changed by TagListSelected and
     * TagCloudSelected.
     */
    private TagType tagType;
    /**
     * Set by MoreClicked and cleared by setupNextScreen; while it is true, the tag view gets all
     * the vertical weight and the table is left out.
     */
    private boolean more = false;

    private final JPanel pagingPanel;

    public SearchTabPanel(RemoteFileExchangeRepositoryFacade theRepository) {

        super(new GridBagLayout());
        this.theRepository = theRepository;
        this.setName(MessageResources.TAB1_TITLE);

        SearchTextField searchTextField = new SearchTextField(MessageResources.SEARCH_LABEL);
        BreadCrumbPanel breadCrumbsPanel = new BreadCrumbPanel();

        searchTextFieldListener = new SearchTextFieldListener(searchTextField, table.getModel(), theRepository);
        searchTextField.addSearchTextFieldListener(searchTextFieldListener);

        ViewAsPanel viewAsPanel = new ViewAsPanel();

        // TAG_TYPE true starts with the cloud view and false with the list view; ViewAsPanel reads
        // the same setting for its first toggle state.
        if (DesktopClientProperties.TAG_TYPE) {
            tagType = TagType.CLOUD;
        } else {
            tagType = TagType.LIST;
        }

        // Gives both tag views a fixed 200-pixel height while keeping their preferred widths.
        tagList.setPreferredSize(new Dimension(tagList.getPreferredSize().width, 200));
        tagCloud.setPreferredSize(new Dimension(tagCloud.getPreferredSize().width, 200));

        final GridBagConstraints gridBagConstraints = new GridBagConstraints();

        // Row 0: the search field spans all three columns and takes the horizontal weight.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new Insets(5, 8, 5, 8);
        gridBagConstraints.weightx = 1.0;
        add(searchTextField.getComponent(), gridBagConstraints);

        // Row 1: breadcrumbs go at the west. The same constraints object is then edited for the
        // view-as panel in column 1 and the show/hide button in column 2, so every field left
        // unchanged carries over.
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.gridwidth = 1;
        add(breadCrumbsPanel, gridBagConstraints);

        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = new Insets(5, 0, 5, 5);
        gridBagConstraints.weightx = 0.0;
        add(viewAsPanel, gridBagConstraints);

        viewAsPanel.setVisible(DesktopClientProperties.isTagsVisible());

        tableScrollPane = new MJScrollPane(table);
        // A zero preferred size keeps the table from growing the panel's preferred size; its
        // height comes from the weighty of 1 set in addTable.
        tableScrollPane.setPreferredSize(new Dimension(0,0));

        prevPageButton = new MJButton(new AbstractAction(MessageResources.PAGE_PREV, CommonIcon.BACKWARD.getIcon()) {
            public void actionPerformed(ActionEvent e) {
                table.previousPage();
            }
        });

        prevPageButton.setName("FXIM-PreviousPage_Button");

        nextPageButton = new MJButton(new AbstractAction(MessageResources.PAGE_NEXT, CommonIcon.FORWARD.getIcon()) {
            public void actionPerformed(ActionEvent e) {
                table.nextPage();
            }
        });

        // Puts the text before the forward icon, mirroring the back button.
        nextPageButton.setHorizontalTextPosition(SwingConstants.LEADING);
        nextPageButton.setName("FXIM-NextPage_Button");

        pagingPanel = new MJPanel(new FlowLayout());

        pagingPanel.add(prevPageButton);
        pagingPanel.add(pageLabel);
        pagingPanel.add(nextPageButton);

        // gridy is still 1 and weightx is 0, so the show/hide button sits at the east end of row 1
        // next to the view-as panel.
        gridBagConstraints.gridx = 2;
        gridBagConstraints.insets=new  Insets(5, 5, 5, 8);
        add(new ShowHideTagButton(), gridBagConstraints);

        // Rows 2 to 4, in order: tags, table, paging buttons.
        addTags();
        addTable();
        addPagingPanel();
        subscribe();
    }

    /**
     * Registers this panel for ten message classes, and each has a matching receive overload
     * below.
     */
    private void subscribe() {

        MessageBroker.addSubsription(this, TagListSelected.class);
        MessageBroker.addSubsription(this, TagCloudSelected.class);
        MessageBroker.addSubsription(this, TagCloudEntryClicked.class);
        MessageBroker.addSubsription(this, TagCloudEntryRemoved.class);
        MessageBroker.addSubsription(this, FirstPage.class);
        MessageBroker.addSubsription(this, MiddlePage.class);
        MessageBroker.addSubsription(this, LastPage.class);
        MessageBroker.addSubsription(this, OnlyPage.class);
        MessageBroker.addSubsription(this, ShowTags.class);
        MessageBroker.addSubsription(this, MoreClicked.class);
    }

    /**
     * The four page messages set which paging buttons are enabled: first page turns off back, last
     * page turns off forward, a single page turns off both, and a middle page turns on both; each
     * then refreshes the label.
     */
    public void receive(FirstPage message) {

        prevPageButton.setEnabled(false);
        nextPageButton.setEnabled(true);
        updatePageLabel();
    }

    public void receive(MiddlePage message) {

        prevPageButton.setEnabled(true);
        nextPageButton.setEnabled(true);
        updatePageLabel();
    }

    public void receive(LastPage message) {

        prevPageButton.setEnabled(true);
        nextPageButton.setEnabled(false);
        updatePageLabel();
    }

    public void receive(OnlyPage message) {

        prevPageButton.setEnabled(false);
        nextPageButton.setEnabled(false);
        updatePageLabel();
    }

    /**
     * Tag visibility changes through a transition; setupNextScreen reads the tags-visible setting
     * to decide whether to add the tags back.
     */
    public void receive(ShowTags showTags) {
        startTransition();
    }

    private void startTransition() {

        // A 500 ms animation, where acceleration 0.2 and deceleration 0.4 are the fractions of
        // that time spent speeding up and slowing down. This panel is both the animated container
        // and the TransitionTarget, so the transition calls setupNextScreen on it.
        if (transition == null) {
            // Setup the transition
            final Animator animator = new Animator(500);
            animator.setAcceleration(0.2f);
            animator.setDeceleration(0.4f);
            transition = new ScreenTransition(this, this, animator);
        }

        // Each start runs setupNextScreen again to build the screen the animation moves to.
        transition.start();
    }

    private void updatePageLabel() {

        // The PAGE pattern is filled with the table's current page as argument 0.
        final Format numberFormat = new MessageFormat(MessageResources.PAGE);
        pageLabel.setText(numberFormat.format(new Object[] {table.getCurrentPage()}));
    }

    @Override
    public void preDisplay() {

        // Loads a first page of results only when the table is empty and the user is logged in;
        // otherwise nothing is searched.
        if ((table.getModel().getRowCount() == 0) && theRepository.isLoggedIn()) {

            final SearchCriteria searchCriteria = new SearchCriteria();
            searchCriteria.setCriteria("");
            searchCriteria.setLimit(100);
            searchCriteria.setOffset(0);
            searchCriteria.setOrderBy("test");
            searchCriteria.setTimeFrame(10000);
            theRepository.search(searchCriteria);
        }
    }

    public void receive(TagListSelected message) {

        tagType = TagType.LIST;
        startTransition();
    }

    public void receive(TagCloudSelected message) {

        tagType = TagType.CLOUD;
        startTransition();
    }

    /**
     * Adds the tag to the search text and reruns the search, then rebuilds the screen.
     */
    public void receive(TagCloudEntryClicked message) {

        searchTextFieldListener.search(message);
        startTransition();
    }

    /**
     * Removes the tag from the search text and reruns the search, with no transition.
     */
    public void receive(TagCloudEntryRemoved message) {

        searchTextFieldListener.search(message);
    }

    /**
     * The flag must be set before startTransition, because setupNextScreen and addTags read it.
     */
    public void receive(MoreClicked message) {

        more = true;
        startTransition();
    }

    /**
     * Takes the initial screen and puts together the new screen.
     */
    public void setupNextScreen() {

        // Both tag views are removed, since either one might be in the layout after a tagType
        // change.
        this.remove(tagList);
        this.remove(tagCloud);

        // With tags hidden, row 2 stays empty.
        if (DesktopClientProperties.isTagsVisible()) addTags();

        this.remove(tableScrollPane);
        this.remove(pagingPanel);

        // addTags above has already run with more still true, which gave the tag view weighty 1.
        // Clearing the flag here means the next transition restores the table and paging panel,
        // and the tag view goes back to weighty 0.
        if (more) {
            // show the additional tags
            more = false;

        } else {
            addTable();
            addPagingPanel();
        }
    }

    /**
     * Row 2, full width. Without more, weighty stays 0 and the tag view keeps its 200-pixel
     * preferred height while the table takes the spare space.
     */
    private void addTags() {

        JComponent tagComponent;

        if (tagType == TagType.LIST) {
            tagComponent = tagList;
        } else {
            tagComponent = tagCloud;
        }

        final GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new Insets(0, 8, 0, 8);
        gridBagConstraints.weightx = 1.0;

        if (more) {
             gridBagConstraints.weighty = 1;
        }

        add(tagComponent, gridBagConstraints);
    }

    /**
     * Row 3, full width, with weighty 1 so the table gets the vertical space that is left.
     */
    private void addTable() {

        final GridBagConstraints gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new Insets(5, 8, 5, 8);
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1;
        add(tableScrollPane, gridBagConstraints);
    }

    /**
     * Row 4, centered under the table at its preferred size.
     */
    private void addPagingPanel() {

        final GridBagConstraints gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.CENTER;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty=0.0;
        add(pagingPanel, gridBagConstraints);
    }
}
