/*
 * Builds a bordered panel that shows a submission's tags in two rows. Each row is a caption next
 * to a DetailTagList built from the same id and tags. A header sits above them, and its info icon
 * opens a context-sensitive help topic. The constructor copies the tags and calls construct only
 * when there is at least one tag, so an empty collection leaves just the bordered background.
 * construct adds the rows through one shared GridBagConstraints field, so settings such as insets
 * and weight carry from row to row.
 */
package com.mathworks.webintegration.fileexchange.ui.search;

import com.mathworks.common.icons.CommonIcon;
import com.mathworks.mlservices.MLHelpServices;
import com.mathworks.mwswing.MJLabel;
import com.mathworks.mwswing.MJPanel;
import com.mathworks.webintegration.fileexchange.detail.Tag;
import com.mathworks.webintegration.fileexchange.resources.MessageResources;
import com.mathworks.webintegration.fileexchange.ui.util.FontUtil;
import com.mathworks.webintegration.fileexchange.ui.util.UIConstants;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

final class DetailsTagsPanel extends MJPanel {

    private final MJLabel everyoneStaticLabel = new MJLabel(MessageResources.DETAILS_EVERYONES_TAGS);
    private final MJLabel addeditStaticLabel = new MJLabel(MessageResources.DETAILS_ADD_EDIT_TAGS);

    private final GridBagConstraints gbc = new GridBagConstraints();
    /**
     * The panel's own copy, made in the constructor, so later changes to the caller's collection
     * don't affect it; a null argument makes the ArrayList constructor throw NullPointerException.
     */
    private final Collection<Tag> tagList;
    /**
     * Submission id, passed unchanged to both tag lists.
     */
    private final String id;

    DetailsTagsPanel(final String id, final Collection<Tag> tagList) {
        this.id = id;
        this.tagList = new ArrayList<Tag>(tagList);
        setLayout(new GridBagLayout());
        setBackground(UIConstants.DETAIL_BACKGROUND_COLOR);
        setBorder(BorderFactory.createLineBorder(UIConstants.LOGIN_BORDER_COLOR));
        if (!this.tagList.isEmpty()) {
            construct();
        }
    }

    private void construct() {
        // First panel
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        // The header spans both columns with weight 1 and horizontal fill; fill stays HORIZONTAL
        // for every later cell.
        gbc.gridwidth = 2;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        add(getTitlePanel(), gbc);

        // Everyone's tags
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 0.0;
        gbc.gridwidth = 1;
        // These insets and the zero weight stay in effect for every later cell, including both tag
        // lists, since nothing resets them.
        gbc.insets = new Insets(2, 10, 2, 10);

        everyoneStaticLabel.setFont(FontUtil.TITLE_BOLD);
        add(everyoneStaticLabel, gbc);

        gbc.gridx = 1;
        // The two lists differ only in the boolean third argument: false for this row and true for
        // the add/edit row.
        final DetailTagList everyoneTagList = new DetailTagList(id, tagList, false);
        everyoneTagList.setBackground(UIConstants.DETAIL_BACKGROUND_COLOR);

        // Each list gets the same fixed preferred size of 100 by 50 pixels.
        everyoneTagList.setPreferredSize(new Dimension(100, 50));
        add(everyoneTagList, gbc);

        // Add/Edit
        gbc.gridx = 0;
        gbc.gridy = 2;
        addeditStaticLabel.setFont(FontUtil.TITLE_BOLD);
        add(addeditStaticLabel, gbc);

        gbc.gridx = 1;
        final DetailTagList addEditTagList = new DetailTagList(id, tagList, true);
        addEditTagList.setBackground(UIConstants.DETAIL_BACKGROUND_COLOR);

        addEditTagList.setPreferredSize(new Dimension(100, 50));
        add(addEditTagList, gbc);
    }

    private static MJPanel getTitlePanel() {
        return new DetailsHeaderPanel(UIConstants.LOGIN_HEADER_BACKGROUND_START_COLOR,
                        UIConstants.LOGIN_HEADER_BACKGROUND_START_COLOR, MessageResources.DETAILS_TAGS_TITLE,
                        CommonIcon.INFO.getIcon(), new MouseAdapter() {
                            @Override
                            public void mouseClicked(final MouseEvent e) {
                                // Help is placed near the click: the clicked label's screen
                                // position plus the click point, shifted 25 pixels right and 5
                                // down. A label at (300, 200) clicked at (8, 4) gives (333, 209).
                                // The event source must be a JLabel for the cast.
                                final Point p = ((JLabel) e.getSource()).getLocationOnScreen();
                                p.translate((int) e.getPoint().getX() + 25, (int) e.getPoint().getY() + 5);
                                // The location is set before the topic is displayed, so the help
                                // opens at that point.
                                MLHelpServices.cshSetLocation((int) p.getX(), (int) p.getY());
                                MLHelpServices.cshDisplayTopic(MLHelpServices.getMapfileName("matlab", "env_csh"),
                                                "desktop_file_exchange_file_tags");
                            }

                            @Override
                            public void mouseEntered(final MouseEvent me) {
                                ((JLabel) me.getSource()).setCursor(Cursor
                                                .getPredefinedCursor(Cursor.HAND_CURSOR));
                            }

                            @Override
                            public void mouseExited(final MouseEvent me) {
                                ((JLabel) me.getSource()).setCursor(Cursor.getDefaultCursor());
                            }
                        });
    }
}
