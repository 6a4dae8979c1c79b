/*
 * Builds the top section of a submission's detail view as a three-column grid. The left column
 * holds a bordered preview image, the middle column the author, dates and brief description, and
 * the right column a white box with the rating, review link, downloads, file size and id. The
 * constructor sets layout and background and calls construct only when a detail is given, so a
 * null detail yields an empty panel. construct calls getWestPanel, getCenterPanel and getEastPanel
 * in that order, each building a fresh sub-panel from the detail, and getCenterPanel adds the date
 * row from getDateComponent. Missing values mostly show as a single space.
 */
package com.mathworks.webintegration.fileexchange.ui.search;

import com.mathworks.mwswing.MJLabel;
import com.mathworks.mwswing.MJMultilineLabel;
import com.mathworks.mwswing.MJPanel;
import com.mathworks.webintegration.fileexchange.detail.SubmissionDetail;
import com.mathworks.webintegration.fileexchange.eventbus.engine.MessageBroker;
import com.mathworks.webintegration.fileexchange.eventbus.messages.DetailsPageScrollDown;
import com.mathworks.webintegration.fileexchange.images.ImageManager;
import com.mathworks.webintegration.fileexchange.resources.MessageResources;
import com.mathworks.webintegration.fileexchange.ui.Util;
import com.mathworks.webintegration.fileexchange.ui.decorator.StarRatingDetailsPanel;
import com.mathworks.webintegration.fileexchange.ui.renderer.FXIMDateRenderer;
import com.mathworks.webintegration.fileexchange.ui.util.FXIMLinkLabel;
import com.mathworks.webintegration.fileexchange.ui.util.FontUtil;
import com.mathworks.webintegration.fileexchange.ui.util.UIConstants;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 * <strong>DetailsMainPanel</strong> shows the preview image, the author, dates and short
 * description, and the rating, download, size and id information of a submission.
 */
public class DetailsMainPanel extends MJPanel {

    private final static Logger log = Logger.getLogger(DetailsMainPanel.class.getName());

    private final SubmissionDetail detailsData;
    /**
     * Shared ImageManager instance that supplies both the preview image and the no-image
     * component.
     */
    private final ImageManager imgr = ImageManager.getInstance();

    /**
     * Starts as the no-image component and is replaced in getWestPanel only when a preview URL is
     * present and loads without an exception.
     */
    private JComponent imageLabel = imgr.getPreviewNoImageIconComp();
    /**
     * Written only by getWestPanel, which stores the west sub-panel here; getCenterPanel and
     * getEastPanel declare locals of the same name that shadow this field.
     */
    private MJPanel panel;
    /**
     * Set in construct to the east sub-panel once it is built.
     */
    private MJPanel eastPanel;

    /**
     * Constructs a <strong>DetailsMainPanel</strong> based on the provided {@link SubmissionDetail}.
     * 
     */
    public DetailsMainPanel(final SubmissionDetail detailsData) {
        this.detailsData = detailsData;
        setLayout(new GridBagLayout());
        setBackground(UIConstants.DETAIL_BACKGROUND_COLOR);
        // With a null detail nothing is added, because every builder method reads from
        // detailsData.
        if (this.detailsData != null) {
            construct();
        }
    }

    private void construct() {
        final GridBagConstraints constraints = new GridBagConstraints();
        // west panel
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weightx = 0.0;
        // All three columns share these insets, fill and anchor, since only gridx, gridy and
        // weightx change below.
        constraints.insets = new Insets(20, 10, 10, 10);
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        add(getWestPanel(), constraints);

        // center panel
        constraints.gridx = 1;
        constraints.gridy = 0;
        // Only the center column has weight 1, so extra width goes to the text while the image box
        // and the statistics box keep their preferred widths.
        constraints.weightx = 1.0;
        add(getCenterPanel(), constraints);

        // east panel
        constraints.gridx = 2;
        constraints.gridy = 0;
        constraints.weightx = 0.0;
        eastPanel = getEastPanel();
        add(eastPanel, constraints);
    }

    private MJPanel getCenterPanel() {
        final MJPanel panel = new MJPanel(new GridBagLayout());
        // Transparent, so the detail background of the enclosing panel shows through.
        panel.setOpaque(false);
        panel.setBackground(UIConstants.DETAIL_BACKGROUND_COLOR);

        final GridBagConstraints constraints = new GridBagConstraints();
        // || by [author]
        // || [date posted]
        // || [short description]
        {
            // |by:
            constraints.gridx = 0;
            constraints.gridy = 0;
            constraints.fill = GridBagConstraints.HORIZONTAL;
            constraints.anchor = GridBagConstraints.NORTHWEST;
            final MJLabel label = new MJLabel(MessageResources.DETAILS_LABEL_BY);
            label.setFont(FontUtil.TITLE);
            label.setOpaque(false);
            panel.add(label, constraints);
            // ||[author]
            constraints.gridx = 1;
            constraints.gridy = 0;
            constraints.weightx = 1.0;
            // NONE keeps the author link at its own width instead of stretching it across the
            // weighted column.
            constraints.fill = GridBagConstraints.NONE;
            // The leading space separates the name from the "by" caption, so a name X becomes "
            // X"; a null name and a null URL each fall back to a single space.
            final String labelText = detailsData.getAuthorName() != null ? " " + detailsData.getAuthorName() : " ";
            final String urlText = detailsData.getAuthorURLPath() != null ? detailsData.getAuthorURLPath() : " ";
            final JLabel authorLabel = new FXIMLinkLabel(labelText, urlText, FontUtil.TITLE);
            authorLabel.setToolTipText(labelText);
            authorLabel.setOpaque(false);
            panel.add(authorLabel, constraints);
            // || [date posted]
            constraints.gridx = 0;
            constraints.gridy = 1;
            // The date row spans both columns; weightx is still 1.0 from the author cell, and it
            // stays so for the description row too.
            constraints.gridwidth = 2;
            constraints.fill = GridBagConstraints.HORIZONTAL;
            panel.add(getDateComponent(), constraints);
            // || [short description]
            constraints.gridx = 0;
            constraints.gridy = 2;
            constraints.gridwidth = 2;
            // A 22-pixel top inset separates the brief description from the dates; the rows above
            // used the default zero insets.
            constraints.insets = new Insets(22, 0, 10, 10);
            final MJMultilineLabel shortDescriptionLabel;
            // Only a real brief description gets word wrapping, a 250-pixel wrap width, the title
            // font and transparency; a null one gets a plain multiline label holding a space.
            if (detailsData.getBriefDescription() != null) {
                shortDescriptionLabel = new MJMultilineLabel(detailsData.getBriefDescription(), true);
                shortDescriptionLabel.setWrapStyleWord(true);
                shortDescriptionLabel.setMaxWidth(250);
                shortDescriptionLabel.setMaximumSize(new Dimension(250, 100));
                shortDescriptionLabel.setFont(FontUtil.TITLE);
                shortDescriptionLabel.setOpaque(false);
            }
            else {
                shortDescriptionLabel = new MJMultilineLabel(" ", true);
            }
            panel.add(shortDescriptionLabel, constraints);
        }
        return panel;
    }

    private MJPanel getEastPanel() {
        final MJPanel panel = new MJPanel(new GridBagLayout());
        // A 1-pixel border and an opaque white background set this box apart from the detail
        // background; all its cells share one column.
        panel.setBorder(BorderFactory.createLineBorder(UIConstants.IMAGE_BORDER_COLOR, 1));
        panel.setOpaque(true);
        panel.setBackground(Color.WHITE);
        final GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.insets = new Insets(5, 40, 5, 40);
        constraints.anchor = GridBagConstraints.NORTHWEST;
        // weighty is 1 only on the rating row, so any extra height the box receives goes to that
        // row and the rows below stay packed.
        constraints.weighty = 1.0;

        // star rating panel
        panel.add(new StarRatingDetailsPanel(this.detailsData.getAverageRating().floatValue(), this.detailsData
                        .getNumberOfRatings(), MessageResources.COMMENTS, true, false, null), constraints);

        // read review
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.insets = new Insets(0, 50, 10, 50);
        constraints.weighty = 0.0;
        final FXIMLinkLabel reviewTag = new FXIMLinkLabel(MessageResources.DETAILS_TAG_REVIEW, FontUtil.TITLE);
        // Clicking the review link only publishes a DetailsPageScrollDown message through
        // MessageBroker; this panel does nothing else on the click.
        reviewTag.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent e) {
                MessageBroker.notify(new DetailsPageScrollDown());
            }
        });
        reviewTag.setOpaque(false);
        reviewTag.setBackground(Color.WHITE);
        panel.add(reviewTag, constraints);

        // Downloads
        constraints.gridx = 0;
        constraints.gridy = 2;
        constraints.insets = new Insets(10, 3, 10, 10);
        constraints.weighty = 0.0;

        // A download count of zero shows a space instead of the number; a count of 42 yields "42
        // ", then the downloads text, a space and the last-thirty-days text. The ternary mixes an
        // int and a String, so its Object result is turned into text by the string concatenation.
        final MJLabel downloadLabel = new MJLabel(
                (this.detailsData.getNumberOfDownloads() != 0 ? this.detailsData.getNumberOfDownloads() : " ")
                        + " " + MessageResources.DETAILS_NUMBER_OF_DOWNLOADS + " "
                        + MessageResources.DETAILS_LAST_THIRTY_DAYS);
        downloadLabel.setOpaque(false);
        downloadLabel.setBackground(Color.WHITE);
        downloadLabel.setFont(FontUtil.TITLE);
        downloadLabel.setHorizontalAlignment(SwingConstants.CENTER);
        panel.add(downloadLabel, constraints);

        // File Size
        constraints.gridx = 0;
        constraints.gridy = 3;
        constraints.insets = new Insets(0, 3, 10, 10);
        // The size is formatted by Util.formatFileSize only when it is positive; zero or a
        // negative size shows a space after the caption.
        final MJLabel fileSizeLabel = new MJLabel(MessageResources.DETAILS_FILE_SIZE
                + " "
                + (this.detailsData.getFileSize() > 0 ? Util.formatFileSize(this.detailsData.getFileSize()) : " "));
        fileSizeLabel.setOpaque(false);
        fileSizeLabel.setFont(FontUtil.TITLE);
        fileSizeLabel.setBackground(Color.WHITE);
        fileSizeLabel.setHorizontalAlignment(SwingConstants.CENTER);
        panel.add(fileSizeLabel, constraints);

        // File Id
        constraints.gridx = 0;
        constraints.gridy = 4;
        constraints.insets = new Insets(0, 3, 10, 10);
        // A non-editable JTextPane is used so that paragraph attributes can center the id text and
        // give it the title font's family and size.
        final JTextPane fildIdTextPane = new JTextPane();
        final StyledDocument fileIdDoc = fildIdTextPane.getStyledDocument();
        final SimpleAttributeSet attrs = new SimpleAttributeSet();
        StyleConstants.setAlignment(attrs, StyleConstants.ALIGN_CENTER);
        StyleConstants.setFontFamily(attrs, FontUtil.TITLE.getFamily());
        StyleConstants.setFontSize(attrs, FontUtil.TITLE.getSize());
        // The attributes are applied to the paragraph at offset 0 with replace set to true, before
        // setText fills in the caption and the id (a space when the id is null).
        fileIdDoc.setParagraphAttributes(0, 0, attrs, true);
        fildIdTextPane.setText(MessageResources.DETAILS_FILE_ID
                + " "
                + (this.detailsData.getId() != null ? this.detailsData.getId() : " "));
        fildIdTextPane.setEditable(false);
        fildIdTextPane.setOpaque(false);
        panel.add(fildIdTextPane, constraints);

        return panel;
    }

    private MJPanel getWestPanel() {
        panel = new MJPanel(new GridBagLayout());
        final GridBagConstraints constraints = new GridBagConstraints();
        panel.setBorder(BorderFactory.createLineBorder(UIConstants.IMAGE_BORDER_COLOR, 1));
        panel.setBackground(Color.WHITE);
        // set up image icon.
        try {
            // Loading is tried only for a non-null preview URL; equalsIgnoreCase against an empty
            // string just rules out an empty URL.
            if (detailsData.getPreviewImageUrl() != null && !"".equalsIgnoreCase(detailsData.getPreviewImageUrl())) {
                imageLabel = imgr.getImagePreviewByUrlString(detailsData.getPreviewImageUrl());
            }
        }
        catch (final Exception e) {
            log.fine(e.getMessage());
        }
        // screenshot icon
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.insets = new Insets(10, 10, 10, 10);
        constraints.fill = GridBagConstraints.BOTH;
        constraints.anchor = GridBagConstraints.NORTHWEST;

        imageLabel.setOpaque(false);
        panel.add(imageLabel, constraints);
        // The full-image link is added only when imageLabel no longer equals the manager's
        // no-image component, that is, when a preview replaced it; a null screenshot URL becomes
        // an empty string for the link.
        if (!imageLabel.equals(imgr.getPreviewNoImageIconComp())) {
            // view full image
            constraints.gridx = 0;
            constraints.gridy = 1;
            constraints.weightx = 1.0;
            constraints.fill = GridBagConstraints.HORIZONTAL;
            constraints.insets = new Insets(10, 50, 10, 50);
            constraints.anchor = GridBagConstraints.CENTER;
            final String urlString = detailsData.getScreenshotImageUrl() != null ? detailsData
                    .getScreenshotImageUrl() : "";

            panel.add(new FXIMLinkLabel(MessageResources.DETAILS_VIEW_FULL_IMAGE_TEXT, urlString, FontUtil.TITLE),
                    constraints);
        }
        return panel;
    }

    private JPanel getDateComponent() {
        // A LEADING flow with zero gaps places the labels directly side by side, so the spaces
        // inside their texts provide the spacing.
        final MJPanel panel = new MJPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
        panel.setOpaque(false);

        MJLabel dateRenderer;
        if (this.detailsData.getDateSubmitted() != null) {
            // The cast requires the FXIMDateRenderer component to be an MJLabel, and throws
            // ClassCastException for any other type; a null submission date shows a space.
            dateRenderer = (MJLabel) new FXIMDateRenderer(this.detailsData.getDateSubmitted()).getComponent();
        }
        else {
            dateRenderer = new MJLabel(" ");
        }
        dateRenderer.setFont(FontUtil.TITLE);
        dateRenderer.setOpaque(false);
        panel.add(dateRenderer);

        // With an update date the row reads: the submitted date, then " (" with the updated
        // caption and a space, then the update date, then ")". Without one, only the submitted
        // date is shown.
        if (this.detailsData.getDateUpdated() != null) {
            MJLabel label = new MJLabel(" (" + MessageResources.DETAIL_UPDATED_LABEL + " ");
            label.setOpaque(false);
            label.setFont(FontUtil.TITLE);
            panel.add(label);

            if (this.detailsData.getDateUpdated() != null) {
                dateRenderer = (MJLabel) new FXIMDateRenderer(this.detailsData.getDateUpdated()).getComponent();
            }
            else {
                dateRenderer = new MJLabel(" ");
            }
            dateRenderer.setFont(FontUtil.TITLE);
            dateRenderer.setOpaque(false);

            panel.add(dateRenderer);
            label = new MJLabel(")");
            label.setFont(FontUtil.TITLE);
            label.setOpaque(false);
            panel.add(label);
        }
        return panel;
    }
}
