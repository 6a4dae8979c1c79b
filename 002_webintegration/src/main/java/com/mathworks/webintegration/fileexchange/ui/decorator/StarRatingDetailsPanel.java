package com.mathworks.webintegration.fileexchange.ui.decorator;

import com.mathworks.mwswing.MJLabel;
import com.mathworks.mwswing.MJPanel;
import com.mathworks.webintegration.fileexchange.ui.util.FontUtil;
import com.mathworks.webintegration.fileexchange.ui.util.UIConstants;

import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.JTable;

/**
 * A submission's average rating as stars with the number of ratings after it: "(n label)" when
 * the label is shown, "(n)" otherwise; unrated submissions show grey stars.
 */
public class StarRatingDetailsPanel extends MJPanel {

    public StarRatingDetailsPanel(final double rating, final int count, final String label,
                                  final boolean showLabel, final boolean selectable, final JTable table) {
        super(new FlowLayout(FlowLayout.LEADING, 0, 0));
        setOpaque(false);
        final Color fill = rating > 0 ? UIConstants.STAR_COLOR_YELLOW : Color.LIGHT_GRAY;
        // The text " " adds a space-wide gap before the count, since the FlowLayout has no gaps.
        final FXIMStarDecorator stars = new FXIMStarDecorator(Color.GRAY, fill, (float) rating, " ", selectable);
        add(stars);
        // The label is added only when it is asked for and is not blank. For example, 12 and
        // "ratings" give "(12 ratings)".
        final MJLabel countLabel = new MJLabel(showLabel && label != null && label.trim().length() > 0
                ? "(" + count + " " + label + ")" : "(" + count + ")");
        countLabel.setFont(FontUtil.TITLE);
        add(countLabel);
    }
}
