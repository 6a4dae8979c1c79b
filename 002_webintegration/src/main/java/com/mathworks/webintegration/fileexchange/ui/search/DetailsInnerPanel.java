/*
 * Builds a bordered, read-only grid that shows a submission's full description, required products,
 * release and three groups of file names beside right-aligned bold captions. The constructor
 * stores the detail and the product list, sets layout, background and border, then calls
 * construct. construct fills eight grid rows from top to bottom through one shared
 * GridBagConstraints field. Each row resets the constraint values it needs before add.
 * GridBagLayout keeps its own copy of the constraints at add time, so later changes don't move
 * components already placed, but any value not reset carries into the next row.
 */
package com.mathworks.webintegration.fileexchange.ui.search;

import com.mathworks.mwswing.MJLabel;
import com.mathworks.mwswing.MJPanel;
import com.mathworks.webintegration.fileexchange.detail.SubmissionDetail;
import com.mathworks.webintegration.fileexchange.resources.MessageResources;
import com.mathworks.webintegration.fileexchange.ui.Util;
import com.mathworks.webintegration.fileexchange.ui.renderer.RequiredProductsRenderer;
import com.mathworks.webintegration.fileexchange.ui.util.FontUtil;
import com.mathworks.webintegration.fileexchange.ui.util.UIConstants;
import com.mathworks.webintegration.fileexchange.upload.RequiredProduct;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

/**
 * <strong>DetailsInnerPanel</strong> lists the description, required products, release
 * and attached files of a submission.
 */
final class DetailsInnerPanel extends MJPanel {

    private final static Logger log = Logger.getLogger(DetailsInnerPanel.class.getName());

    private final SubmissionDetail detailsData;
    /**
     * Typed as ArrayList because the constructor casts the given collection to it; a null list is
     * accepted and only means the required-products value cell is left out.
     */
    private final ArrayList<RequiredProduct> requiredProductList;

    /**
     * Value cells and full-width rows use 10-pixel insets on every side; caption cells use
     * defaultTitleInsets, which widen the left gap to 30 pixels so the captions sit indented.
     */
    private static final Insets defaultInsets = new Insets(10, 10, 10, 10);
    private static final Insets defaultTitleInsets = new Insets(10, 30, 10, 10);


    private final MJLabel descriptionStaticLabel = new MJLabel(MessageResources.DETAILS_DESCRIPTION);
    private final MJLabel requiredStaticLabel = new MJLabel(MessageResources.DETAILS_PRODUCTS);
    private final MJLabel releaseStaticLabel = new MJLabel(MessageResources.DETAILS_RELEASE);
    private final MJLabel metricsStaticLabel = new MJLabel(MessageResources.DETAILS_CODE_METRICS);
    private final MJLabel filesLabelTitle = new MJLabel(MessageResources.DETAIL_FILES_TITLE_LABEL);
    private final MJLabel mFilesLabel = new MJLabel(MessageResources.DETAIL_M_FILES_LABEL);
    private final MJLabel htmlFilesLabel = new MJLabel(MessageResources.DETAIL_HTML_FILES_LABEL);
    private final MJLabel otherFilesLabel = new MJLabel(MessageResources.DETAIL_OTHER_FILES_LABEL);

    /**
     * Starts with default values (zero insets, gridwidth 1), so the header in row 0 is added with
     * no insets at all.
     */
    private final GridBagConstraints gbc = new GridBagConstraints();

    /**
     * Constructs a <strong>DetailsInnerPanel</strong> based on the provided {@link SubmissionDetail}.
     *
     */
    DetailsInnerPanel(final SubmissionDetail detailsData, Collection<RequiredProduct> collection) {
        this.detailsData = detailsData;
        // The argument must be an ArrayList or null; any other Collection type makes this cast
        // throw ClassCastException.
        this.requiredProductList = (ArrayList<RequiredProduct>) collection;
        setLayout(new GridBagLayout());
        setBackground(UIConstants.DETAIL_BACKGROUND_COLOR);
        setBorder(BorderFactory.createLineBorder(UIConstants.LOGIN_BORDER_COLOR));
        // construct runs last so the GridBagLayout set above is in place before any component is
        // added.
        construct();
    }

    private void construct() {
        // First panel
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.gridwidth = 2;
        // fill is set only here, so every later cell also stretches horizontally within its grid
        // cell.
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        // Row 0 holds the header panel, spanning both columns with weight 1.
        add(getTitlePanel(), gbc);

        // Description
        // Text of mnemonic "Description:" which will appear to the left of the
        // actual description itself.
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.insets = defaultTitleInsets;
        gbc.gridwidth = 1;
        gbc.weightx = 0.0;
        // Caption column: weight 0 keeps it at its preferred width so extra width goes to column
        // 1, and NORTHEAST pins each caption to the top right, next to the first line of a
        // multi-line value.
        gbc.anchor = GridBagConstraints.NORTHEAST;
        descriptionStaticLabel.setFont(FontUtil.TITLE_BOLD);
        descriptionStaticLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        this.add(descriptionStaticLabel, gbc);

        // Actual submission description.
        JTextArea description = new JTextArea();
        // Both the detail and its full description are checked; if either is null, the text area
        // holds a single space.
        if (this.detailsData != null && this.detailsData.getFullDescription() != null) {
            description.setText(this.detailsData.getFullDescription());
        }
        else {
            description.setText(" ");
        }
        description.setWrapStyleWord(true);
        // Wrapping at word boundaries lets a long description flow over several lines within the
        // width that column 1 receives.
        description.setLineWrap(true);
        description.setMaximumSize(new Dimension(500, 350));
        description.setBackground(UIConstants.DETAIL_BACKGROUND_COLOR);
        description.setFont(FontUtil.TITLE);
        // Read-only, and painted with the detail background, so the text area serves as a wrapping
        // display rather than an input field.
        description.setEditable(false);
        gbc.gridx = 1;
        gbc.weightx = 1.0;
        gbc.insets = defaultInsets;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        this.add(description, gbc);

        // Required Products
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.gridwidth = 1;
        gbc.insets = defaultTitleInsets;
        gbc.weightx = 0.0;
        gbc.anchor = GridBagConstraints.NORTHEAST;
        requiredStaticLabel.setFont(FontUtil.TITLE_BOLD);
        requiredStaticLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        add(requiredStaticLabel, gbc);

        // The caption is always added, but its value cell only when the list has at least one
        // product, so a null or empty list leaves row 2, column 1 empty.
        if (requiredProductList != null && !requiredProductList.isEmpty()) {
            gbc.gridx = 1;
            gbc.gridy = 2;
            gbc.weightx = 1.0;
            gbc.insets = defaultInsets;
            gbc.anchor = GridBagConstraints.NORTHWEST;

            add(new RequiredProductsRenderer(requiredProductList), gbc);
        }

        // Matlab Release number
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.gridwidth = 1;
        gbc.insets = defaultTitleInsets;
        gbc.weightx = 0.0;
        gbc.anchor = GridBagConstraints.NORTHEAST;
        releaseStaticLabel.setFont(FontUtil.TITLE_BOLD);
        releaseStaticLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        add(releaseStaticLabel, gbc);

        gbc.gridx = 1;
        gbc.gridy = 3;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = defaultInsets;

        MJLabel releaseValueLabel = new MJLabel();
        // A null release shows a single space in the value label.
        releaseValueLabel.setText(this.detailsData.getMatlabRelease() != null ? this.detailsData.getMatlabRelease()
                        : " ");
        releaseValueLabel.setFont(FontUtil.TITLE);
        add(releaseValueLabel, gbc);

        // Files Label
        gbc.gridx = 0;
        gbc.gridy = 4;
        // The files heading spans both columns at row 4 with the plain 10-pixel insets, so it
        // starts 10 pixels from the left edge, left of the indented captions.
        gbc.gridwidth = 2;
        gbc.weightx = 1.0;
        gbc.insets = defaultInsets;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        filesLabelTitle.setFont(FontUtil.TITLE_BOLD);
        filesLabelTitle.setForeground(UIConstants.LOGIN_BENEFITS_HEADER_COLOR);

        add(filesLabelTitle, gbc);

        // M-file
        gbc.gridx = 0;
        gbc.gridy = 5;
        gbc.gridwidth = 1;
        gbc.weightx = 0.0;
        gbc.insets = defaultTitleInsets;
        gbc.anchor = GridBagConstraints.NORTHEAST;
        mFilesLabel.setFont(FontUtil.TITLE_BOLD);
        mFilesLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        add(mFilesLabel, gbc);

        gbc.gridx = 1;
        gbc.gridy = 5;
        gbc.gridwidth = 1;
        gbc.weightx = 1.0;
        gbc.insets = defaultInsets;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        // Rows 5 to 7 follow one pattern: a caption in column 0, and in column 1 a panel built by
        // Util.getVerticalFlowPanel from the matching list of the detail (M-files here, then HTML
        // files, then other files).
        add(Util.getVerticalFlowPanel(detailsData.getMFilesList()), gbc);

        // Html-file
        gbc.gridx = 0;
        gbc.gridy = 6;
        gbc.gridwidth = 1;
        gbc.weightx = 0.0;
        gbc.insets = defaultTitleInsets;
        gbc.anchor = GridBagConstraints.NORTHEAST;
        htmlFilesLabel.setFont(FontUtil.TITLE_BOLD);
        htmlFilesLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        add(htmlFilesLabel, gbc);
        gbc.gridx = 1;
        gbc.gridy = 6;
        gbc.gridwidth = 1;
        gbc.weightx = 1.0;
        gbc.insets = defaultInsets;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        add(Util.getVerticalFlowPanel(detailsData.getHtmlFilesList()), gbc);

        // Other files
        gbc.gridx = 0;
        gbc.gridy = 7;
        gbc.gridwidth = 1;
        gbc.weightx = 0.0;
        gbc.insets = defaultTitleInsets;
        gbc.anchor = GridBagConstraints.NORTHEAST;
        otherFilesLabel.setFont(FontUtil.TITLE_BOLD);
        otherFilesLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        add(otherFilesLabel, gbc);
        gbc.gridx = 1;
        gbc.gridy = 7;
        gbc.gridwidth = 1;
        gbc.weightx = 1.0;
        gbc.insets = defaultInsets;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        add(Util.getVerticalFlowPanel(detailsData.getOtherFilesList()), gbc);
    }

    private static MJPanel getTitlePanel() {
        // Passes the same color for both color arguments of DetailsHeaderPanel, together with the
        // file-information title text.
        return new DetailsHeaderPanel(UIConstants.LOGIN_HEADER_BACKGROUND_START_COLOR,
                        UIConstants.LOGIN_HEADER_BACKGROUND_START_COLOR, MessageResources.DETAILS_FILE_INFO_TITLE);
    }
}
