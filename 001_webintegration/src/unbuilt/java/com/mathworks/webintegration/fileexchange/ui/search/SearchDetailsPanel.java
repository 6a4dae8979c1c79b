/*
 * Shows the full details of one selected submission in a scrollable card panel, driven entirely by
 * messages from MessageBroker. The constructor subscribes to six message types and builds a hidden
 * template that holds only the static caption labels. A DetailReceived message stores the
 * submission and, on the event dispatch thread, runs init, which removes the previous submission's
 * components and fills in the header, stars, links, preview image, metrics, text fields, required
 * products, description and review panel. The product-list and installed-product messages fill two
 * tables keyed by bit number, which init reads to build the required-products list. Image,
 * download and star-rating messages later update parts of the panel that is already shown.
 */
package com.mathworks.webintegration.fileexchange.ui.search;

import com.mathworks.common.icons.CommonIcon;
import com.mathworks.common.icons.DialogIcon;
import com.mathworks.mwswing.MJButton;
import com.mathworks.mwswing.MJLabel;
import com.mathworks.mwswing.MJMultilineLabel;
import com.mathworks.mwswing.MJOptionPane;
import com.mathworks.mwswing.MJPanel;
import com.mathworks.mwswing.MJScrollPane;
import com.mathworks.product.AbstractProduct;
import com.mathworks.product.Product;
import com.mathworks.webintegration.fileexchange.DesktopClientProperties;
import com.mathworks.webintegration.fileexchange.detail.SubmissionDetail;
import com.mathworks.webintegration.fileexchange.eventbus.engine.MessageBroker;
import com.mathworks.webintegration.fileexchange.eventbus.messages.DetailReceived;
import com.mathworks.webintegration.fileexchange.eventbus.messages.DownloadRequestSuccessful;
import com.mathworks.webintegration.fileexchange.eventbus.messages.ImageRetrieved;
import com.mathworks.webintegration.fileexchange.eventbus.messages.InstalledProductsRetrieved;
import com.mathworks.webintegration.fileexchange.eventbus.messages.ProductListUpdated;
import com.mathworks.webintegration.fileexchange.eventbus.messages.SearchTableRowSelected;
import com.mathworks.webintegration.fileexchange.eventbus.messages.StarRatingSelection;
import com.mathworks.webintegration.fileexchange.resources.MessageResources;
import com.mathworks.webintegration.fileexchange.ui.AbstractCardPanel;
import com.mathworks.webintegration.fileexchange.ui.Fedc;
import com.mathworks.webintegration.fileexchange.ui.decorator.CodeMetricsDecorator;
import com.mathworks.webintegration.fileexchange.ui.decorator.FXIMStarDecorator;
import com.mathworks.webintegration.fileexchange.ui.renderer.RequiredProductsRenderer;
import com.mathworks.webintegration.fileexchange.ui.util.CompositeDropDownComponent;
import com.mathworks.webintegration.fileexchange.ui.util.FXIMDownloadMenu;
import com.mathworks.webintegration.fileexchange.ui.util.ReviewPanel;
import com.mathworks.webintegration.fileexchange.ui.util.STAR_RATING;
import com.mathworks.webintegration.fileexchange.ui.util.UIConstants;
import com.mathworks.webintegration.fileexchange.upload.MathWorksProduct;
import com.mathworks.webintegration.fileexchange.upload.RequiredProduct;
import com.mathworks.webintegration.util.BrowserControl;
import com.mathworks.widgets.HyperlinkTextLabel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.SwingUtilities;

/**
 * The public receive overloads each take one message type, and these match the six subscriptions
 * made in the constructor.
 */
public class SearchDetailsPanel extends AbstractCardPanel {

    private static final Logger log = Logger.getLogger(SearchDetailsPanel.class.getName());
    /**
     * Set only in the DetailReceived handler. The hyperlink handlers and DownloadAction read it at
     * click time, so they act on the submission shown last.
     */
    private SubmissionDetail detail;

    private Fedc fedc;
    /**
     * Maps bit number to product. It is null until the first ProductListUpdated arrives and is
     * rebuilt whole on each one.
     */
    private Hashtable<Integer, MathWorksProduct> fullProductTable;
    private MJPanel innerPanel;
    /**
     * Maps bit number to installed product. It is null until the first InstalledProductsRetrieved
     * arrives and is rebuilt whole on each one.
     */
    private Hashtable<Integer, Product> installedProductsTable;
    /**
     * Plain 12 pt font set by init. createDetailsHeader reads it, so the header must be built
     * after init assigns it.
     */
    private Font contentFont;
    /**
     * Lets anonymous classes use this panel as a dialog parent, where their own this refers to the
     * inner object.
     */
    private SearchDetailsPanel thisPanel;

    //header area components
    private MJPanel headerPanel;

    //Rating
    private MJLabel ratingStaticLabel = new MJLabel(MessageResources.DETAILS_RATING);
    private JComponent starComponent;

    //Reviews
    private final HyperlinkTextLabel reviewLabel = new HyperlinkTextLabel();
    private final HyperlinkTextLabel reviewFileLabel = new HyperlinkTextLabel();

    //Preview area
    private JComponent previewImageComponent = new JLabel();
    /**
     * Shown by the required-products task when a required product is not installed. It is hidden
     * again by init and by a successful download.
     */
    private JLabel warningImageLabel = new JLabel();
    private JLabel webImageLabel = new JLabel();

    //Code Metrics Section
    private MJLabel metricsStaticLabel = new MJLabel(MessageResources.DETAILS_CODE_METRICS);
    private CodeMetricsDecorator cmd;

    //Author Section
    private MJLabel authorStaticLabel = new MJLabel(MessageResources.DETAILS_AUTHOR);
    private HyperlinkTextLabel authorNameLabel = new HyperlinkTextLabel();

    //Summary Section
    private MJLabel summaryStaticLabel = new MJLabel(MessageResources.DETAILS_SUMMARY);
    private MJLabel summaryDescriptionLabel = new MJLabel();

    //Release Section
    private MJLabel releaseStaticLabel = new MJLabel(MessageResources.DETAILS_RELEASE);
    private MJLabel releaseLabel = new MJLabel();

    //REquired Products Section
    private MJLabel requiredStaticLabel = new MJLabel(MessageResources.DETAILS_PRODUCTS);
    /**
     * Created only when a submission has at least one matched product code. cleanUp removes it
     * from innerPanel but keeps the reference.
     */
    private RequiredProductsRenderer requiredProductsRenderer;

    //Warning
    private MJLabel headerStateIndicatorLabel = new MJLabel(MessageResources.DETAILS_PRODINDICTR);
    private MJLabel descriptionStaticLabel = new MJLabel(MessageResources.DETAILS_DESCRIPTION);
    private MJMultilineLabel descriptionText = new MJMultilineLabel("", true);
    /**
     * Preview URL of the current submission. ImageRetrieved compares against it to ignore images
     * meant for an earlier submission.
     */
    private String urlString;

    private JScrollPane scrollPane = new MJScrollPane();

    /**
     * One instance reused for every submission. Its bounds are the scroll target for the
     * review-file link and for StarRatingSelection.
     */
    private ReviewPanel reviewPanel = new ReviewPanel();

    /**
     * Nothing is visible after construction. The template ends hidden, and only init makes the
     * panel visible.
     */
    public SearchDetailsPanel(Fedc fedc) {
        super(new GridBagLayout());
        this.setName(MessageResources.TAB4_TITLE);
        this.fedc = fedc;
        this.thisPanel = this;

        MessageBroker.addSubsription(this, DetailReceived.class);
        MessageBroker.addSubsription(this, ProductListUpdated.class);
        MessageBroker.addSubsription(this, InstalledProductsRetrieved.class);
        MessageBroker.addSubsription(this, ImageRetrieved.class);
        MessageBroker.addSubsription(this, DownloadRequestSuccessful.class);
        MessageBroker.addSubsription(this, StarRatingSelection.class);

        constructEmptyTemplate();
    }

    /**
     * Puts the static captions in column 0, rows 0 to 6, of innerPanel, and places the scroll pane
     * at gridy 1 of this panel, leaving gridy 0 for the header that init adds. init puts the value
     * components into columns 1 to 4 of the same rows.
     */
    private void constructEmptyTemplate() {
        this.removeAll();
        this.setBackground(Color.WHITE);
        innerPanel = new MJPanel(new GridBagLayout());
        innerPanel.setBackground(Color.WHITE);
        int rowNumber = 0;

        // This local bold font shadows the contentFont field and is used only for the captions
        // here. The field stays unset until init runs.
        Font contentFont = new Font(MessageResources.DETAILS_CONTENT_FONT, Font.BOLD, 12);
        Insets northInsets = new Insets(28, 10, 0, 10);
        Insets northWestInsets = new Insets(8, 10, 0, 10);
        Insets eastWestInsets = new Insets(8, 0, 0, 0);
        Insets northWestInsetsExtra = new Insets(35, 10, 0, 10);
        Insets northWestInsetsDescription = new Insets(20, 10, 0, 10);
        Insets eastInsetDescription = new Insets(30, 0, 0, 10);

        // Rating row
        ratingStaticLabel.setFont(contentFont);
        addComponentsWithInsets(innerPanel, ratingStaticLabel, 0, rowNumber, 1, 1, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, northInsets);

        metricsStaticLabel.setFont(contentFont);
        addComponentsWithInsets(innerPanel, metricsStaticLabel, 0, rowNumber + 1, 1, 1, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                northWestInsets);

        authorStaticLabel.setFont(contentFont);
        addComponentsWithInsets(innerPanel, authorStaticLabel, 0, rowNumber + 2, 1, 1, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, northWestInsetsExtra);

        addComponentsWithInsets(innerPanel, summaryStaticLabel, 0, rowNumber + 3, 1, 1, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, northWestInsets);

        addComponentsWithInsets(innerPanel, summaryDescriptionLabel, 1, rowNumber + 4, 3, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, eastWestInsets);

        addComponentsWithInsets(innerPanel, releaseStaticLabel, 0, rowNumber + 4, 1, 1, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, northWestInsets);

        addComponentsWithInsets(innerPanel, releaseLabel, 1, rowNumber + 4, 3, 1,
                0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                eastWestInsets);

        addComponentsWithInsets(innerPanel, requiredStaticLabel, 0, rowNumber + 5, 1, 1, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, northWestInsets);

        addComponentsWithInsets(innerPanel, descriptionStaticLabel, 0, rowNumber + 6, 1, 1,
                0.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                northWestInsetsDescription);

        // The description spans four columns and has weighty 1.0, so extra vertical space goes to
        // this row.
        addComponentsWithInsets(innerPanel, descriptionText, 1, rowNumber + 6, 4, 1, 0,
                1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                eastInsetDescription);

        this.setLayout(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        // Both weights are 1.0 and fill is BOTH, so the scroll pane takes all the space below the
        // header row.
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        scrollPane.setViewportView(innerPanel);
        // A freshly built template starts scrolled to the top-left corner.
        scrollPane.getViewport().setViewPosition(new Point(0, 0));
        this.add(scrollPane, constraints);
        this.setVisible(false);
    }

    /**
     * Called from receive(DetailReceived) inside invokeLater, so it runs on the event dispatch
     * thread. detail must be non-null, since it is dereferenced from the first section onward.
     * Components such as summaryDescriptionLabel are the same instances each time. Container.add
     * removes a component from its current parent before adding it, so re-adding one only moves it
     * to the new constraints rather than duplicating it.
     */
    public void init() {
        contentFont = new Font(MessageResources.DETAILS_CONTENT_FONT, Font.PLAIN, 12);
        innerPanel.setBackground(Color.WHITE);

        Insets mainInsetWide3 = new Insets(25, 2, 0, 2);
        Insets mainInsetWide1 = new Insets(25, 2, 0, 2);
        Insets mainInsetWide = new Insets(25, 2, 0, 2);
        Insets northernInset = new Insets(8, 0, 0, 0);
        Insets northInsetsExtra = new Insets(35, 0, 0, 0);
        Insets northInsetsDescription = new Insets(30, 0, 0, 10);

        int rowNumber = 0;

        // Removes the previous submission's dynamic components first, so they do not pile up in
        // the same grid cells.
        cleanUp();

        // The header goes at gridy 0 of this panel, above the scroll pane at gridy 1. weightx 1.0
        // stretches it across the full width.
        headerPanel = createDetailsHeader(detail.getTitle());
        addComponentsWithInsets(this, headerPanel, 0,
                rowNumber, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0));

        //RATINGS SECTION
        starComponent = new FXIMStarDecorator(Color.GRAY, UIConstants.STAR_COLOR_YELLOW, detail.getAverageRating().floatValue(), "");
        starComponent.setBackground(Color.WHITE);
        starComponent.setDoubleBuffered(true);
        addComponentsWithInsets(innerPanel, starComponent, 1,
                rowNumber, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, mainInsetWide);

        // Inserts the total review count into the REVIEWS pattern, then wraps the result in an
        // anchor with an empty href. The handler ignores the href and builds the URL from the host
        // name plus the detail page path. The same anchor format is reused below for the
        // review-file link and the author name.
        String reviewText = new MessageFormat(MessageResources.REVIEWS).format(new Object[]{detail.getTotalReviews()});
        MessageFormat format = new MessageFormat("<a HREF=\"\">{0}</a>");
        reviewLabel.setText(format.format(new Object[]{reviewText}));
        // If BrowserControl throws an IOException, its message is shown in an error dialog
        // parented on this panel instead of being propagated.
        reviewLabel.setHyperlinkHandler(new HyperlinkTextLabel.HyperlinkHandler() {
            public void processHyperlink(String hyperlinkText) {
                log.info("File detail page url : " + DesktopClientProperties.REMOTE_FILE_STORE_HOST_NAME + detail.getFileDetailPageURL());
                try {
                    BrowserControl.displayURL(DesktopClientProperties.REMOTE_FILE_STORE_HOST_NAME + detail.getFileDetailPageURL());
                } catch (IOException e1) {
                    MJOptionPane.showMessageDialog(thisPanel, e1.getMessage(), null, MJOptionPane.ERROR_MESSAGE);
                }
            }
        });
        reviewLabel.setOpaque(false);
        reviewLabel.setFont(contentFont);
        // Row 0 holds the stars in column 1, the review link in column 2 and the review-file link
        // in column 3.
        addComponentsWithInsets(innerPanel, reviewLabel.getComponent(), 2,
                rowNumber, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, mainInsetWide1);

        String reviewFileText = format.format(new Object[]{MessageResources.REVIEW_FILE_LABEL});
        reviewFileLabel.setText(reviewFileText);
        reviewFileLabel.setHyperlinkHandler(new HyperlinkTextLabel.HyperlinkHandler() {
            public void processHyperlink(String hyperlinkText) {
                // Scrolls the viewport until the review panel's bounds are visible, the same
                // action as receive(StarRatingSelection).
                scrollPane.getViewport().scrollRectToVisible(reviewPanel.getBounds());

            }
        });
        reviewFileLabel.setOpaque(false);
        reviewFileLabel.setFont(contentFont);
        addComponentsWithInsets(innerPanel, reviewFileLabel.getComponent(), 3,
                rowNumber, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, mainInsetWide3);

        //IMAGE SECTION
        urlString = detail.getPreviewImageUrl();
        innerPanel.remove(previewImageComponent);
        // Whatever component the image manager returns now is shown. receive(ImageRetrieved) may
        // replace it later.
        previewImageComponent = fedc.getImageManager().getImagePreviewByUrlString(urlString);
        addImage();

        //Code Metrics
        cmd = new CodeMetricsDecorator(detail);
        cmd.setBackground(Color.WHITE);
        // Metrics go in row 1, spanning columns 1 to 3.
        addComponentsWithInsets(innerPanel, cmd, 1,
                rowNumber + 1, 3, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(8, 0, 0, 0));

        //Author
        authorNameLabel.setText(format.format(new Object[]{detail.getAuthorName()}));
        authorNameLabel.setHyperlinkHandler(new HyperlinkTextLabel.HyperlinkHandler() {
            public void processHyperlink(String hyperlinkText) {
                log.info("Author URL :" + DesktopClientProperties.REMOTE_FILE_STORE_HOST_NAME + detail.getAuthorURLPath());
                try {
                    BrowserControl.displayURL(DesktopClientProperties.REMOTE_FILE_STORE_HOST_NAME + detail.getAuthorURLPath());
                } catch (IOException e1) {
                    MJOptionPane.showMessageDialog(thisPanel, e1.getMessage(), null, MJOptionPane.ERROR_MESSAGE);
                }
            }
        });
        authorNameLabel.setOpaque(false);
        authorNameLabel.setFont(contentFont);
        addComponentsWithInsets(innerPanel, authorNameLabel.getComponent(), 1,
                rowNumber + 2, 3, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, northInsetsExtra);

        summaryDescriptionLabel.setText(detail.getBriefDescription());
        summaryDescriptionLabel.setFont(contentFont);
        addComponentsWithInsets(innerPanel, summaryDescriptionLabel, 1,
                rowNumber + 3, 3, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, northernInset);

        releaseLabel.setText(detail.getMatlabRelease());
        releaseLabel.setFont(contentFont);
        addComponentsWithInsets(innerPanel, releaseLabel, 1, rowNumber + 4, 3, 1, 0.0,
                0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                northernInset);

        // The required-products section is added only when the submission lists product codes and
        // both tables are present and non-empty. If either table message has not arrived yet, the
        // section is left out for this submission.
        if (detail != null && detail.getProductCodes().length > 0
                && fullProductTable != null && installedProductsTable != null
                && fullProductTable.size() > 0 && installedProductsTable.size() > 0) {
            updateRequiredCollection(detail.getProductCodes(), fullProductTable,
                    installedProductsTable);
        }

        // Long description
        try {
            descriptionText.setText(detail.getFullDescription());
            descriptionText.setWrapStyleWord(true);
            descriptionText.setMaxWidth(500);
            descriptionText.setMaximumSize(new Dimension(500, 350));
            descriptionText.setBackground(Color.WHITE);
            descriptionText.setFont(contentFont);
            addComponentsWithInsets(innerPanel, descriptionText, 1, rowNumber + 6, 4,
                    1, 0.0, 1.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.BOTH, northInsetsDescription);
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }

        //feature section
        buildEngagementSection();
        // updateRequiredCollection queued its work with invokeLater while init is already on the
        // event dispatch thread. That work therefore runs after init returns and can show these
        // labels again when a required product is missing.
        warningImageLabel.setVisible(false);
        headerStateIndicatorLabel.setVisible(false);

        innerPanel.setVisible(true);
        innerPanel.repaint();
        innerPanel.validate();
        warningImageLabel.setVisible(false);
        headerStateIndicatorLabel.setVisible(false);
        // Undoes the setVisible(false) from constructEmptyTemplate.
        this.setVisible(true);

        buildEngagementSection();
        this.repaint();
        this.validate();
    }

    /**
     * Removes only the components that init rebuilds or re-adds each time. The static captions and
     * the preview, which init handles itself, are left in place.
     */
    private void cleanUp() {
        if (headerPanel != null) {
            this.remove(headerPanel);
        }
        if (starComponent != null) {
            innerPanel.remove(starComponent);
        }
        if (reviewLabel != null) {
            innerPanel.remove(reviewLabel.getComponent());
        }
        if (reviewFileLabel != null) {
            innerPanel.remove(reviewFileLabel.getComponent());
        }
        if (cmd != null) {
            innerPanel.remove(cmd);
        }
        if (authorNameLabel != null) {
            innerPanel.remove(authorNameLabel.getComponent());
        }
        if (requiredProductsRenderer != null) {
            innerPanel.remove(requiredProductsRenderer);
        }
        if (reviewPanel != null) {
            innerPanel.remove(reviewPanel);
        }
    }

    //Features code
    private void buildEngagementSection() {
        reviewPanel.resetRatings(STAR_RATING.ZERO.getRating());
        reviewPanel.setId(detail.getId());

        Insets northInsets = new Insets(30, 0, 0, 0);
        addComponentsWithInsets(innerPanel, reviewPanel, 0, 9, 5, 1, 0.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, northInsets);

    }

    /**
     * Sets the icon on the supplied label and adds the label with the given constraints, so the
     * same label field can later be shown or hidden by other handlers.
     */
    private static void addImageComponentWithInsets(MJPanel mainPanel, ImageIcon imageIcon,
                                                    JLabel label, int i, int j, int extWidth, int extHeight, double wd, double ht,
                                                    int align, int fill, Insets insets) {
        GridBagConstraints constraints =
                new GridBagConstraints(i, j, extWidth, extHeight, wd, ht, align,
                        fill, insets, 0, 0);
        label.setIcon(imageIcon);
        mainPanel.add(label, constraints);
    }

    /**
     * Wraps the full GridBagConstraints constructor. i and j are the grid cell, extWidth and
     * extHeight are the span, wd and ht are the weights, and align is the anchor. Internal padding
     * is always 0. It is called with both innerPanel and this panel as the container.
     */
    private static void addComponentsWithInsets(final MJPanel mainPanel, Component component,
                                                int i, int j, int extWidth, int extHeight, double wd, double ht, int align,
                                                int fill, Insets insets) {
        mainPanel.add(component, new GridBagConstraints(i, j, extWidth, extHeight, wd, ht,
                align, fill, insets, 0, 0));
    }

    /**
     * Assigning detail, running init and showing the panel happen in one event-thread task. Two
     * quick DetailReceived messages are therefore handled one after the other, never interleaved.
     */
    public void receive(final DetailReceived detailReceived) {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                detail = detailReceived.getDetail();
                init();
                fedc.showDetailsPanel(thisPanel);
            }
        });
    }

    /**
     * The table is rebuilt without invokeLater, and a later product with the same bit number
     * overwrites an earlier one. The new table only affects the next init.
     */
    public void receive(ProductListUpdated productList) {
        fullProductTable = new Hashtable<>();
        for (MathWorksProduct mprod : productList.getCollection()) {
            fullProductTable.put(mprod.getBitNumber(), mprod);
        }
    }

    public void receive(InstalledProductsRetrieved installedProductsRetrievedMessage) {
        updateRequiredProductCollection(installedProductsRetrievedMessage.getInstalledProducts());
    }

    /**
     * Rebuilds the installed table from scratch. Duplicate bit numbers keep the last product seen.
     */
    private void updateRequiredProductCollection(Collection<Product> installedProducts) {
        {
            installedProductsTable = new Hashtable<>();
            for (Product prod : installedProducts) {
                installedProductsTable.put(prod.getBitNumber(), prod);
            }
        }
    }

    /**
     * Queues two event-thread tasks. The first classifies each code, and the second builds the
     * renderer; invokeLater runs them in order, so the second sees the list the first filled. For
     * example, with codes {3, 7, 9}, installed {3} and full {3, 7}, the list becomes [installed 3,
     * not installed 7]. Code 9 is in neither table and is dropped, and code 7 turns the warning
     * on.
     */
    private void updateRequiredCollection(final int[] bitNums, final Hashtable<Integer, MathWorksProduct> fullProductList,
                                          final Hashtable<Integer, Product> installedProductList) {
        final ArrayList requiredProductList = new ArrayList();
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                for (int i : bitNums) {
                    if (installedProductList.containsKey(i)) {
                        RequiredProduct rp = new RequiredProduct(true, (AbstractProduct) installedProductList.get(i));
                        requiredProductList.add(rp);
                    } else if (fullProductList.containsKey(i)) {
                        RequiredProduct rp = new RequiredProduct(false, (AbstractProduct) fullProductList.get(i));
                        requiredProductList.add(rp);
                        warningImageLabel.setVisible(true);
                        headerStateIndicatorLabel.setVisible(true);
                    }
                }
            }
        });

        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (requiredProductList.size() > 0) {
                    // Placed in row 5, spanning columns 1 to 3, beside the required-products
                    // caption.
                    requiredProductsRenderer = new RequiredProductsRenderer(requiredProductList);
                    addComponentsWithInsets(innerPanel, requiredProductsRenderer, 1, 5, 3, 1, 1.0, 0.0,
                            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(8, 0, 0, 0));
                }
            }
        });
    }

    /**
     * Clicking does not download here. It posts SearchTableRowSelected with the current
     * submission's id and title.
     */
    private class DownloadAction extends AbstractAction {
        DownloadAction() {
            super(MessageResources.DETAILS_DOWNLOAD, CommonIcon.DOWN.getIcon());
        }

        public void actionPerformed(final ActionEvent event) {
            MessageBroker.notify(new SearchTableRowSelected(detail.getId(), detail.getTitle()));
        }
    }

    /**
     * Replaces the indicator's text with the stored file path and hides the warning icon. The
     * header is repainted only if it has been built.
     */
    public void receive(final DownloadRequestSuccessful message) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                headerStateIndicatorLabel.setVisible(true);
                headerStateIndicatorLabel.setText(message.getStoredFilePath());
                warningImageLabel.setVisible(false);
                if (headerPanel != null) {
                    headerPanel.repaint();
                    headerPanel.revalidate();
                }
                repaint();
                revalidate();
            }
        });
    }

    public void receive(final StarRatingSelection starRatingSelection) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                scrollPane.getViewport().scrollRectToVisible(reviewPanel.getBounds());

            }
        });
    }

    /**
     * The header grid has five columns. Row 0 is a separator; row 1 holds the title in columns 0
     * to 2, the warning icon in column 3 and the indicator in column 4; row 2 is a second
     * separator. Row 3 holds the download drop-down, the web icon and a view label whose weightx
     * 1.0 takes the spare width. The parameter is the title text.
     */
    private MJPanel createDetailsHeader(String toolbox) {
        MJPanel detailsHeaderPanel = new MJPanel();
        detailsHeaderPanel.setLayout(new GridBagLayout());
        Insets mainInsets = new Insets(14, 5, 0, 5);
        Insets insets2 = new Insets(6, 10, 6, 0);
        int rowNumber = 0;
        Font headerFont = new Font(MessageResources.DETAILS_CONTENT_FONT, Font.BOLD, 15);
        MJLabel label = new MJLabel(toolbox);
        label.setFont(headerFont);
        addComponentsWithInsets(detailsHeaderPanel, new JSeparator(JSeparator.HORIZONTAL), 0, rowNumber, 5, 1,
                0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0));
        addComponentsWithInsets(detailsHeaderPanel, label, 0, rowNumber + 1, 3, 1,
                0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, mainInsets);
        addImageComponentWithInsets(detailsHeaderPanel, DialogIcon.WARNING.getIcon(), warningImageLabel, 3,
                rowNumber + 1, 1, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_END,
                GridBagConstraints.NONE, mainInsets);
        // Resets the indicator to its default text on every header build, because a successful
        // download overwrites it with a file path.
        headerStateIndicatorLabel.setText(MessageResources.DETAILS_PRODINDICTR);

        headerStateIndicatorLabel.setFont(contentFont);
        addComponentsWithInsets(detailsHeaderPanel, headerStateIndicatorLabel, 4,
                rowNumber + 1, 1, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_END,
                GridBagConstraints.NONE, mainInsets);
        addComponentsWithInsets(detailsHeaderPanel, new JSeparator(JSeparator.HORIZONTAL), 0, rowNumber + 2, 5, 1,
                0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(14, 0, 0, 0));

        final MJButton button = new MJButton(new DownloadAction());
        button.setFocusPainted(false);
        button.setBorderPainted(false);
        button.setContentAreaFilled(false);
        button.setIconTextGap(5);
        button.setPreferredSize(new Dimension(80, 30));
        button.setFont(new Font(MessageResources.DETAILS_CONTENT_FONT, Font.PLAIN, 11));
        // Keeps the button's vertical margins plus 2 px and removes the horizontal ones. A top
        // margin of 2, for example, becomes 4.
        Insets insets = button.getMargin();
        button.setMargin(new Insets(insets.top + 2, 0, insets.bottom + 2, 0));
        // Pairs the button with a menu bound to the current submission's id and title, with this
        // panel passed to the menu.
        final CompositeDropDownComponent downloadButton = new CompositeDropDownComponent(button, new FXIMDownloadMenu(detail.getId(), detail.getTitle(), this));
        downloadButton.setPreferredSize(new Dimension(100, 30));
        downloadButton.repaint();
        downloadButton.revalidate();
        addComponentsWithInsets(detailsHeaderPanel, downloadButton, 0, rowNumber + 3,
                1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 20, 0, 0));
        addImageComponentWithInsets(detailsHeaderPanel, CommonIcon.WEB.getIcon(), webImageLabel, 1, rowNumber + 3, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets2);
        MJLabel web = new MJLabel(MessageResources.DETAILS_VIEW);
        web.setFont(contentFont);
        addComponentsWithInsets(detailsHeaderPanel, web, 2, rowNumber + 3, 1, 1, 1.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets2);
        return detailsHeaderPanel;
    }

    /**
     * Places the preview at column 4, row 0, spanning five rows, with weightx 1.0. It is used both
     * by init and by the image handler.
     */
    private void addImage() {
        Insets mainInsetWide3 = new Insets(25, 2, 0, 2);
        addComponentsWithInsets(innerPanel, previewImageComponent, 4, 0, 1, 5, 1.0,
                0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, mainInsetWide3);
    }

    /**
     * The URL check runs on the caller's thread; only the component swap is queued to the event
     * thread. equalsIgnoreCase returns false when urlString is still null, so images that arrive
     * before any submission is shown are ignored.
     */
    public void receive(final ImageRetrieved message) {
        if (message.getUrlString().equalsIgnoreCase(urlString)) {
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    innerPanel.remove(previewImageComponent);
                    previewImageComponent = message.getImage();
                    previewImageComponent.repaint();
                    previewImageComponent.revalidate();
                    addImage();
                    scrollPane.setViewportView(innerPanel);
                    innerPanel.repaint();
                    innerPanel.revalidate();
                }
            });
        }
    }
}
