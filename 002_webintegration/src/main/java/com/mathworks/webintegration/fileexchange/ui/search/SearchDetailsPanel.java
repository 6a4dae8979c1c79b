/*
 * Shows the full details of one File Exchange submission, with a header carrying download and
 * web-page buttons, and scrollable sections below it for the main info, required products, tags,
 * comments and a review form. Each DetailReceived message stores the new detail and rebuilds the
 * sections through init(), which removes the previous panels first. The required-products section
 * is built last: a background thread waits until both product tables exist, then a second pass on
 * the Swing event thread sorts the submission's product bit numbers into installed and
 * not-installed entries. The fields written by the product-list messages are volatile because that
 * background thread reads them.
 */
package com.mathworks.webintegration.fileexchange.ui.search;

import com.mathworks.common.icons.CommonIcon;
import com.mathworks.common.icons.DialogIcon;
import com.mathworks.mwswing.MJLabel;
import com.mathworks.mwswing.MJOptionPane;
import com.mathworks.mwswing.MJPanel;
import com.mathworks.mwswing.MJScrollPane;
import com.mathworks.product.AbstractProduct;
import com.mathworks.product.Product;
import com.mathworks.webintegration.fileexchange.DesktopClientProperties;
import com.mathworks.webintegration.fileexchange.detail.SubmissionDetail;
import com.mathworks.webintegration.fileexchange.eventbus.engine.MessageBroker;
import com.mathworks.webintegration.fileexchange.eventbus.messages.DetailReceived;
import com.mathworks.webintegration.fileexchange.eventbus.messages.DetailsPageScrollDown;
import com.mathworks.webintegration.fileexchange.eventbus.messages.DownloadRequestSuccessful;
import com.mathworks.webintegration.fileexchange.eventbus.messages.FocusRequested;
import com.mathworks.webintegration.fileexchange.eventbus.messages.HighlightDownloadButton;
import com.mathworks.webintegration.fileexchange.eventbus.messages.ImageRetrieved;
import com.mathworks.webintegration.fileexchange.eventbus.messages.InstalledProductsRetrieved;
import com.mathworks.webintegration.fileexchange.eventbus.messages.ProductListUpdated;
import com.mathworks.webintegration.fileexchange.eventbus.messages.TagRequestSuccessful;
import com.mathworks.webintegration.fileexchange.resources.MessageResources;
import com.mathworks.webintegration.fileexchange.ui.AbstractCardPanel;
import com.mathworks.webintegration.fileexchange.ui.FileExchangeDesktopClient;
import com.mathworks.webintegration.fileexchange.ui.util.CompositeDropDownComponent;
import com.mathworks.webintegration.fileexchange.ui.util.FXIMDownloadMenu;
import com.mathworks.webintegration.fileexchange.ui.util.FXIMToolBarButton;
import com.mathworks.webintegration.fileexchange.ui.util.FontUtil;
import com.mathworks.webintegration.fileexchange.upload.MathWorksProduct;
import com.mathworks.webintegration.fileexchange.upload.RequiredProduct;
import com.mathworks.webintegration.util.BrowserControl;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * This panel displays the details section, which is triggered off of a search
 */
public final class SearchDetailsPanel extends AbstractCardPanel {
    private static final Logger log = Logger.getLogger(SearchDetailsPanel.class.getName());
    /**
     * The submission currently shown; it is replaced on each DetailReceived, and the header and
     * section builders read it, so it must be set before init() runs.
     */
    private SubmissionDetail detail;

    private final FileExchangeDesktopClient fedc;

    /**
     * All known products keyed by bit number, replaced as a whole on each ProductListUpdated;
     * volatile so the background thread in refreshInstalledProductTable sees the new table.
     */
    private volatile Hashtable<Integer, MathWorksProduct > fullProductTable;
    /**
     * Installed products keyed by bit number, replaced as a whole on each
     * InstalledProductsRetrieved; read with fullProductTable to tell whether a required product is
     * installed.
     */
    private volatile Hashtable<Integer, Product > installedProductsTable;

    private Font contentFont;

    /**
     * View of the scroll pane; the section panels are stacked in its grid (main row 1, required
     * products row 2, tags row 3, comments row 4, review row 9).
     */
    private MJPanel innerPanel;

    private MJPanel headerPanel;
    private final JComponent previewImageComponent = new JLabel();
    /**
     * This label and headerStateIndicatorLabel are created once and added to every new header, so
     * their visibility carries over from the previous detail unless init() hides them again.
     */
    private final JLabel warningImageLabel = new JLabel();
    private final JLabel webImageLabel = new JLabel();

    private final MJLabel headerStateIndicatorLabel = new MJLabel(MessageResources.DETAILS_PRODINDICTR);

    private final JScrollPane scrollPane = new MJScrollPane();

    private final ReviewPanel reviewPanel = new ReviewPanel();

    private DetailsMainPanel detailsMainPanel;
    private DetailsInnerPanel detailsInnerPanel;
    private DetailsTagsPanel detailsTagsPanel;
    private DetailsCommentsPanel detailsCommentsPanel;

    private FXIMDownloadMenu dropDownPopupMenu;
    private CompositeDropDownComponent compositeDropDownComponent;

    /**
     * Set to true on each new detail so the next resize of the required-products panel scrolls
     * back to the top; cleared after that one scroll.
     */
    private boolean scrollReset = true;

    public SearchDetailsPanel(FileExchangeDesktopClient fedc) {
        // The panel stays hidden until the first detail arrives; constructEmptyTemplate needs the
        // scroll pane already created by the field initialisers.
        super(new GridBagLayout());
        setName(MessageResources.TAB4_TITLE);
        this.fedc = fedc;
        scrollPane.getVerticalScrollBar().setUnitIncrement(DesktopClientProperties.getScrollIncrement());
        setVisible(false);
        subscribe();
        constructEmptyTemplate();
    }

    /**
     * Registers this panel with the broker for every message type that has a receive overload
     * below; registration happens before the template is built.
     */
    private void subscribe() {
        MessageBroker.addSubscription(this, DetailReceived.class);
        MessageBroker.addSubscription(this, ProductListUpdated.class);
        MessageBroker.addSubscription(this, InstalledProductsRetrieved.class);
        MessageBroker.addSubscription(this, ImageRetrieved.class);
        MessageBroker.addSubscription(this, DownloadRequestSuccessful.class);
        MessageBroker.addSubscription(this, DetailsPageScrollDown.class);
        MessageBroker.addSubscription(this, TagRequestSuccessful.class);
    }

    private void constructEmptyTemplate() {
        // The scroll pane goes in grid row 1 with full weight so it takes all spare space, leaving
        // row 0 for the header that init() adds for each detail.
        removeAll();
        setBackground(Color.WHITE);

        // this will be the backing panel for the scrollbar
        innerPanel = new MJPanel(new GridBagLayout());
        innerPanel.setBackground(Color.WHITE);
        innerPanel.addMouseListener(new LocalMouseListener());

        setLayout(new GridBagLayout());

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 1;
        gbc.weighty = 1;

        add(scrollPane, gbc);

        // The inner panel will eventually be the viewport for the main scroll pane...
        scrollPane.setViewportView(innerPanel);

        // force a validate...
        scrollPane.validate();
    }

    /**
     * When the client's component gains focus, this passes focus on to the given container and
     * closes the download popup. dropDownPopupMenu is only assigned once a header has been built.
     */
    private final class DefaultFocusListener implements FocusListener {
        private final Container focusContainer;

        DefaultFocusListener(Container focusContainer) {
            this.focusContainer = focusContainer;
        }

        public void focusGained(FocusEvent e) {
            focusContainer.requestFocusInWindow();
            dropDownPopupMenu.setVisible(false);
        }

        public void focusLost(FocusEvent e) {
        }
    }

    /**
     * Rebuilds the page for the current detail: old panels are removed, a new header goes into row
     * 0 of this panel, the product check is started in the background and the engagement sections
     * are added to innerPanel. The warning label and indicator are hidden before the asynchronous
     * product check can show them again.
     */
    private void init() {
        setVisible(false);
        innerPanel.setBackground(Color.WHITE);

        cleanUp();

        headerPanel = createDetailsHeader(detail.getTitle());
        addComponentsWithInsets(this, headerPanel, 0, 0, 1, 1, 1.0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0));

        if (detail != null) {
            detail.getProductCodes();
            // Starts the background wait; the required-products panel is added later from the
            // Swing event thread, after the other sections.
            refreshInstalledProductTable();
        }

        warningImageLabel.setVisible(false);
        headerStateIndicatorLabel.setVisible(false);

        innerPanel.revalidate();
        innerPanel.repaint();

        innerPanel.setVisible(true);

        warningImageLabel.setVisible(false);
        headerStateIndicatorLabel.setVisible(false);

        headerPanel.addMouseListener(new LocalMouseListener());
        reviewPanel.addMouseListener(new LocalMouseListener());

        // Adds the main, tags, comments and review sections; the required-products row is left for
        // updateRequiredCollection.
        buildEngagementSection();


        revalidate();
        repaint();
    }


    /**
     * removes panels that will be reconstructed with the new details page
     */
    private void cleanUp() {
        if (headerPanel != null) {
            remove(headerPanel);
        }
        if (detailsMainPanel != null) {
            innerPanel.remove(detailsMainPanel);
        }
        if (detailsInnerPanel != null) {
            innerPanel.remove(detailsInnerPanel);
        }
        if (detailsTagsPanel != null) {
            innerPanel.remove(detailsTagsPanel);
        }
        if (detailsCommentsPanel != null) {
            innerPanel.remove(detailsCommentsPanel);
        }
        if (reviewPanel != null) {
            innerPanel.remove(reviewPanel);
        }
    }

    /**
     * Points the shared review form at the new submission id and clears its fields before
     * re-adding it, so text typed for the previous submission is not kept.
     */
    private void buildEngagementSection() {
        reviewPanel.setId(detail.getId());
        reviewPanel.resetForm();

        detailsMainPanel = new DetailsMainPanel(detail);
        detailsTagsPanel = new DetailsTagsPanel(detail.getId(), detail.getTags());
        detailsCommentsPanel = new DetailsCommentsPanel(detail);

        // Tags, comments and review span five columns; the main panel spans one column.
        addComponentsWithInsets(innerPanel, detailsMainPanel, 0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0));
        addComponentsWithInsets(innerPanel, detailsTagsPanel, 0, 3, 5, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10));
        addComponentsWithInsets(innerPanel, detailsCommentsPanel, 0, 4, 5, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10));
        addComponentsWithInsets(innerPanel, reviewPanel, 0, 9, 5, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10));
    }

    /**
     * Puts the icon on the given label and adds it with constraints built from the arguments, with
     * no internal padding; the label is reused, not created here.
     */
    private static void addImageComponentWithInsets(MJPanel panel, ImageIcon icon, JLabel label,
                                                    final int gridx, final int gridy, final int gridwidth, final int gridheight,
                                                    final double weightx, final double weighty, final int anchor, final int fill,
                                                    final Insets insets) {
        GridBagConstraints gbc = new GridBagConstraints(gridx, gridy, gridwidth, gridheight, weightx, weighty, anchor, fill, insets, 0, 0);
        label.setIcon(icon);
        panel.add(label, gbc);
    }

    private static void addComponentsWithInsets(MJPanel panel, Component component,
                                                final int gridx, final int gridy, final int gridwidth, final int gridheight,
                                                final double weightx, final double weighty, final int anchor, final int fill,
                                                final Insets insets) {
        GridBagConstraints gbc = new GridBagConstraints(gridx, gridy, gridwidth, gridheight, weightx, weighty, anchor, fill, insets, 0, 0);
        panel.add(component, gbc);
    }

    /**
     * Runs on the Swing event thread because init() changes components. scrollReset is set last so
     * the resize caused by the new content scrolls the view to the top once.
     */
    public void receive(final DetailReceived detailReceived) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                detail = detailReceived.getDetail();
                init();

                fedc.getComponent().setFocusable(true);
                // A new DefaultFocusListener is attached to the client component for each detail
                // received.
                fedc.getComponent().addFocusListener(new DefaultFocusListener(SearchDetailsPanel.this));
                fedc.showDetailsPanel(SearchDetailsPanel.this);
                SearchDetailsPanel.this.setVisible(true);
                scrollReset = true;
            }
        });
    }

    /**
     * Rebuilds the table from scratch; products with the same bit number overwrite each other, so
     * the last one in the collection wins.
     */
    public void receive(final ProductListUpdated p) {
        fullProductTable = new Hashtable<Integer, MathWorksProduct>();
        final Collection<MathWorksProduct> testCol = p.getCollection();
        for (MathWorksProduct o : testCol) {
            fullProductTable.put(o.getBitNumber(), o);
        }
    }

    public void receive(final InstalledProductsRetrieved installedProductsRetrieved) {
        updateRequiredProductCollection(installedProductsRetrieved.getInstalledProducts());
    }

    /**
     * Rebuilds the installed-products table keyed by bit number; as with the full table, a later
     * duplicate replaces an earlier one.
     */
    private void updateRequiredProductCollection(Collection<Product> installedProductsCollection) {
        installedProductsTable = new Hashtable<Integer, Product>();
        for (Product o : installedProductsCollection) {
            installedProductsTable.put(o.getBitNumber(), o);
        }
    }

    /**
     * Reads the product codes on a new thread that loops until both tables are non-null and
     * non-empty, so an empty product list or installed list keeps it waiting.
     */
    private void refreshInstalledProductTable() {
        new Thread(new Runnable() {
            public void run() {
                int[] bitNums = detail.getProductCodes();
                // wait until both product tables have been populated
                while (fullProductTable == null || installedProductsTable == null
                        || fullProductTable.isEmpty() || installedProductsTable.isEmpty()) {
                }

                updateRequiredCollection(bitNums, fullProductTable, installedProductsTable);
            }
        }).start();
    }

    /**
     * Two tasks are posted to the Swing event thread; invokeLater runs them in posting order, so
     * the first fills requiredProductList before the second builds the panel from it. For codes
     * {0, 5, 7} with 5 installed and 5 and 7 both in the full table, 0 is skipped, 5 becomes an
     * installed entry and 7 a not-installed entry, which also shows the header warning. A code
     * found in neither table is dropped.
     */
    private void updateRequiredCollection(final int[] bitNums, final Hashtable<Integer, MathWorksProduct > fullProductList, final Hashtable<Integer, Product> installedProductList) {
        final Collection<RequiredProduct> requiredProductList = new ArrayList<RequiredProduct>();
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (bitNums != null && bitNums.length > 0) {
                    for (int bitNum : bitNums) {
                        // sometimes we have the number 0 in the bitNums list, avoid them
                        if (bitNum == 0) {
                            continue;
                        }

                        // if installed, we want the InstalledProduct, otherwise we'll want the full product...
                        if (installedProductList.containsKey(bitNum)) {
                            // An installed product takes precedence over the full-list entry with
                            // the same bit number.
                            RequiredProduct rp = new RequiredProduct(true, (AbstractProduct) installedProductList.get(bitNum));
                            requiredProductList.add(rp);
                        } else if (fullProductList.containsKey(bitNum)) {
                            RequiredProduct rp = new RequiredProduct(false, (AbstractProduct) fullProductList.get(bitNum));
                            requiredProductList.add(rp);
                            // Any required product known but not installed turns on the warning
                            // icon and its text.
                            warningImageLabel.setVisible(true);
                            headerStateIndicatorLabel.setVisible(true);
                        }
                    }
                }
            }
        });

        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // Removes any required-products panel already in row 2 so repeated calls replace
                // it rather than stacking.
                if (detailsInnerPanel != null) {
                    innerPanel.remove(detailsInnerPanel);
                }
                detailsInnerPanel = new DetailsInnerPanel(detail, requiredProductList);
                addComponentsWithInsets(innerPanel, detailsInnerPanel, 0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10));
                // The resize listener scrolls to the top once after a new detail is shown.
                detailsInnerPanel.addComponentListener(new SearchDetailsPanel.CustomComponentListener());
                innerPanel.revalidate();
                innerPanel.repaint();
                revalidate();
                repaint();
            }
        });
    }

    /**
     * Ignored until a header exists, since the indicator label is only placed in the header. On
     * success the indicator shows the stored file path and the warning icon is hidden, replacing
     * the missing-product text.
     */
    public void receive(final DownloadRequestSuccessful m) {
        if (headerPanel != null) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    headerStateIndicatorLabel.setVisible(true);
                    headerStateIndicatorLabel.setText(m.getStoredFilePath());
                    warningImageLabel.setVisible(false);
                    headerPanel.repaint();
                    headerPanel.revalidate();
                    repaint();
                    revalidate();
                }
            });
        }
    }

    /**
     * Scrolls the viewport to the review form's bounds, on the Swing event thread.
     */
    public void receive(DetailsPageScrollDown d) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                scrollPane.getViewport().scrollRectToVisible(reviewPanel.getBounds());
            }
        });
    }

    /**
     * Builds a four-column header: a separator in row 0, the title in columns 0-1 of row 1 with
     * the warning icon and indicator text in columns 2 and 3, a second separator in row 2, and in
     * row 3 the download drop-down followed by the web-page button. The button's weightx of 1
     * takes up the spare width so both buttons stay at the left. Reads detail, so it needs a
     * current detail.
     */
    private MJPanel createDetailsHeader(final String headerTitle) {
        MJPanel panel = new MJPanel();

        panel.setLayout(new GridBagLayout());

        // Top inset of 14 pixels (5 * 2 + 4) above the title and indicator cells.
        final Insets labelInset = new Insets(5 * 2 + 4, 5, 0, 5);

        MJLabel titleLabel = new MJLabel(headerTitle);
        titleLabel.setFont(FontUtil.DETAIL_HEADER);

        // Start with a horizontal separator line at top
        addComponentsWithInsets(panel, new JSeparator(SwingUtilities.HORIZONTAL), 0, 0, 4, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0));
        // Then cell for the title.
        addComponentsWithInsets(panel, titleLabel, 0, 1, 2, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, labelInset);

        // Add the warning image
        addImageComponentWithInsets(panel, DialogIcon.WARNING.getIcon(), warningImageLabel, 2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_END, GridBagConstraints.NONE, labelInset);

        // the actual text that goes with the warning icon
        headerStateIndicatorLabel.setText(MessageResources.DETAILS_PRODINDICTR);
        headerStateIndicatorLabel.setFont(contentFont);
        addComponentsWithInsets(panel, headerStateIndicatorLabel, 3, 1, 1, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_END, GridBagConstraints.NONE, labelInset);

        // horizontal separator line before rest of items
        addComponentsWithInsets(panel, new JSeparator(SwingUtilities.HORIZONTAL), 0, 2, 4, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5 * 2 + 4, 0, 0, 0));

        // The popup menu is kept in a field because the focus and mouse listeners close it.
        dropDownPopupMenu = FXIMDownloadMenu.getInstance(detail.getId(),
                                                          detail.getTitle(),
                                                          detail.getPreviewImageUrl());

        compositeDropDownComponent = CompositeDropDownComponent.getInstance(detail.getId(),
                                                                            detail.getTitle(),
                                                                            detail.getPreviewImageUrl(),
                                                                            dropDownPopupMenu);
        // Fixed preferred size of 100 by 30 for the drop-down button.
        compositeDropDownComponent.setPreferredSize(new Dimension(100, 30));
        compositeDropDownComponent.repaint();
        compositeDropDownComponent.revalidate();

        addComponentsWithInsets(panel, compositeDropDownComponent, 0, 3, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(2, 20, 0, 0));

        final FXIMToolBarButton viewLaunchButton =
                new FXIMToolBarButton(MessageResources.DETAILS_VIEW,
                                      detail.getFileDetailPageURL(),
                                      contentFont,
                                      CommonIcon.WEB.getIcon(),
                                      SwingConstants.LEFT);
        viewLaunchButton.addActionListener(new ShowExternalDetailsPageListener(detail.getFileDetailPageURL()));
        viewLaunchButton.setToolTipText(MessageResources.DETAILS_VIEW_TOOLTIP);

        addComponentsWithInsets(panel, viewLaunchButton, 1, 3, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(2, 25, 0, 0));

        return panel;
    }

    /**
     * Opens the submission's web page in a browser. A link without a protocol, such as a path
     * starting with a slash, makes the URL constructor throw, and the web app endpoint is then put
     * in front of it; an absolute link is used as given.
     */
    private class ShowExternalDetailsPageListener implements ActionListener {
        String linkUrl;

        ShowExternalDetailsPageListener(String url) {
            linkUrl = url;
        }

        public void actionPerformed(ActionEvent event) {
            String url = linkUrl;
            try
            {
                //check if the link is relative or absolute link
                new URL(linkUrl);
            }
            catch (MalformedURLException malformedException)
            {
                //In case of relative url reform the url appending the web app endpoint
                url = DesktopClientProperties.getWebAppEndpoint() + linkUrl;
            }
            log.fine("url: " + url);
            try {
                // Tells listeners to turn off the download button highlight before the browser is
                // opened.
                MessageBroker.notify(new HighlightDownloadButton(false));
                BrowserControl.displayURL(url);
            } catch (IOException e) {
                // A failure to start the browser is reported in an error dialog over this panel's
                // parent rather than thrown.
                MJOptionPane.showMessageDialog(SearchDetailsPanel.this.getParent(),
                        e.getMessage(),
                        MessageResources.GENERAL_EXCEPTION,
                        MJOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Replaces the tags section in row 3 with one built from the returned tags, keeping the same
     * id and constraints as in buildEngagementSection.
     */
    public void receive(TagRequestSuccessful tagRequestSuccessful) {
        final TagRequestSuccessful m = tagRequestSuccessful;
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                innerPanel.remove(detailsTagsPanel);
                detailsTagsPanel = new DetailsTagsPanel(detail.getId(), m.getTags());
                addComponentsWithInsets(innerPanel, detailsTagsPanel, 0, 3, 5, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10));
            }
        });
    }

    private void addImage() {
        int gridHeight = 5;
        addComponentsWithInsets(innerPanel, previewImageComponent, 4, 0, 1, gridHeight, 1.0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(25, 2, 0, 2));
    }

    /* JPanels do not really scroll as you might want. This will ensure a scrollable panel is responsive when a component
     receives focus
    */
    @Override
    public void scrollRectToVisible(Rectangle aRect) {
        Rectangle viewRect = scrollPane.getViewport().getViewRect();

        if (!viewRect.contains(aRect)) {
            //check only one of the corners that is 'out'
            int code = viewRect.outcode(aRect.getLocation());
            if ((code & Rectangle.OUT_LEFT) > 0 || (code & Rectangle.OUT_TOP) > 0) {
                scrollPane.getViewport().setViewPosition(aRect.getLocation());
                scrollPane.validate();
            } else {
                Point topRace = new Point(aRect.x + aRect.width, aRect.y + aRect.height);
                code = viewRect.outcode(topRace);
                if ((code & Rectangle.OUT_RIGHT) > 0 || (code & Rectangle.OUT_BOTTOM) > 0) {
                    scrollPane.getViewport().scrollRectToVisible(aRect);
                }
            }
        } else {
            scrollPane.validate();
            scrollPane.getViewport().scrollRectToVisible(aRect);
            scrollPane.validate();
        }
    }

    /**
     * Attached to the inner panel, header and review form: a press anywhere on them closes the
     * download popup and clears the drop-down border, and moving the mouse in asks for focus on
     * the inner panel.
     */
    private class LocalMouseListener extends MouseAdapter {
        @Override
        public void mousePressed(MouseEvent e) {
            dropDownPopupMenu.setVisible(false);
            compositeDropDownComponent.showBorder(false);
        }

        @Override
        public void mouseEntered(MouseEvent e) {
            MessageBroker.notify(new FocusRequested(innerPanel));
        }
    }

    /**
     * Scrolls to the top only on the first resize after a new detail, then clears the flag so
     * later resizes, such as comments loading, leave the user's scroll position alone.
     */
    private class CustomComponentListener extends ComponentAdapter {
        @Override
        public void componentResized(ComponentEvent e) {
            super.componentResized(e);
            if (scrollReset) {
                //vsb may not be at maximum value and in order to scroll to top, we have to set its value.
                scrollPane.getVerticalScrollBar().setValue(0);
                scrollReset = false;
            }

        }
    }
}
