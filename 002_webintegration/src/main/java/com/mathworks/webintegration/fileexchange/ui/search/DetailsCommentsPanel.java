/*
 * Builds the comments section of a submission detail view: a header whose title ends with the
 * comment count, followed by one row per comment ordered by date. The constructor reads the
 * comments from the SubmissionDetail and derives the count string. construct then places the
 * header in grid row 0 and a CommentItemPanel in each row below it. Each CommentItemPanel lays out
 * date, author and comment text in three columns, and draws a dividing line along its top edge
 * when its separator flag is set.
 */
package com.mathworks.webintegration.fileexchange.ui.search;

import com.mathworks.mwswing.MJLabel;
import com.mathworks.mwswing.MJMultilineLabel;
import com.mathworks.mwswing.MJPanel;
import com.mathworks.webintegration.fileexchange.detail.Comment;
import com.mathworks.webintegration.fileexchange.detail.SubmissionDetail;
import com.mathworks.webintegration.fileexchange.resources.MessageResources;
import com.mathworks.webintegration.fileexchange.ui.Util;
import com.mathworks.webintegration.fileexchange.ui.renderer.FXIMDateRenderer;
import com.mathworks.webintegration.fileexchange.ui.util.FXIMMultilineLinkLabel;
import com.mathworks.webintegration.fileexchange.ui.util.FontUtil;
import com.mathworks.webintegration.fileexchange.ui.util.UIConstants;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.geom.Line2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.swing.BorderFactory;

final class DetailsCommentsPanel extends  MJPanel {

    private final SubmissionDetail detailsData;
    private ArrayList<Comment> comments;
    private final String commentTitleString;

    public DetailsCommentsPanel(SubmissionDetail detailsData){
        this.detailsData = detailsData;
        
        // A null detail and a null comment list both give "(0)" and leave comments null, which
        // construct checks before adding rows. Three comments give "(3)".
        if(this.detailsData!=null && this.detailsData.getComments()!=null){
            comments = (ArrayList<Comment>) this.detailsData.getComments();
            commentTitleString = "("+comments.size()+")";
        }else{
            commentTitleString = "(0)";
        }
        
        this.setLayout(new GridBagLayout());
        this.setBackground(UIConstants.DETAIL_BACKGROUND_COLOR);
        this.setBorder(BorderFactory.createLineBorder(UIConstants.LOGIN_BORDER_COLOR));
        construct();
    }

    private void construct() {
        GridBagConstraints c = new GridBagConstraints();

        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 1.0;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.NORTHWEST;
        // The header spans three columns. Comment rows reuse the same constraints with gridwidth
        // set back to 1, so they keep gridx 0, horizontal fill, north-west anchor and weight 1.0,
        // and only gridy changes per row.
        c.gridwidth = 3;
        this.add(DetailsCommentsPanel.getTitlePanel(commentTitleString), c);

        if(comments != null && !comments.isEmpty()){
            c.gridwidth = 1;
            int count = 1;
            // The list is sorted in place, ascending by the values Util.parseDateString returns,
            // before rows are added, so grid order follows that date order.
            Collections.sort(comments, new CommentsDateComparator());
            for(Comment comment : comments){
                c.gridy = count;
                // The first row sits directly under the header and is built without a separator;
                // every later row gets the top line that divides it from the previous comment.
                if(count == 1) this.add(new CommentItemPanel(comment,false),c);
                else this.add(new CommentItemPanel(comment, true), c);
                count++;
            }
        }
    }

    private static MJPanel getTitlePanel(String commentTitleString) {
        // Both gradient ends get the same color, so the header is painted as a flat fill.
        return new DetailsHeaderPanel(UIConstants.LOGIN_HEADER_BACKGROUND_START_COLOR,
                UIConstants.LOGIN_HEADER_BACKGROUND_START_COLOR,
                MessageResources.DETAILS_COMMENTS_TITLE+" "+commentTitleString);
    }

    private static class CommentsDateComparator implements Comparator<Comment>{
        public int compare(Comment c1, Comment c2){
            return Util.parseDateString(c1.getDate()).compareTo(Util.parseDateString(c2.getDate()));

        }
    }

    private final class CommentItemPanel extends MJPanel{
        private final Comment commentItem;
        private final boolean seperator;

        CommentItemPanel(final Comment commentItem, boolean seperator){
            this.commentItem = commentItem;
           this.seperator = seperator; 

            this.setLayout(new GridBagLayout());
            this.setBackground(UIConstants.DETAIL_BACKGROUND_COLOR);
            construct();
        }

        private void construct() {
            GridBagConstraints c = new GridBagConstraints();
            c.fill = GridBagConstraints.HORIZONTAL;
            c.anchor = GridBagConstraints.NORTHWEST;

            c.gridx = 0;
            c.gridy = 0;
            c.insets = new Insets(10, 10, 10, 10);

            // A comment without a date still gets a blank label, so column 0 keeps its fixed 70x20
            // slot and the author and text columns stay aligned across rows.
            final MJLabel dateLabel = commentItem.getDate() != null ?
                    ((MJLabel)new FXIMDateRenderer(commentItem.getDate()).getComponent()) : new MJLabel(" ");
            dateLabel.setPreferredSize(new java.awt.Dimension(70, 20));
            dateLabel.setFont(FontUtil.TITLE);
            this.add(dateLabel, c);

            c.gridx = 1;
            MJMultilineLabel valueMCBLabel;
            // A non-blank author URL makes the author a link label. Otherwise a plain multiline
            // label is used. Both then get the same wrapping, width limit and background below.
            if(commentItem.getAuthorUrl() != null && !"".equalsIgnoreCase(commentItem.getAuthorUrl().trim())){
                valueMCBLabel = new FXIMMultilineLinkLabel(commentItem.getAuthor(), commentItem.getAuthorUrl(), FontUtil.TITLE, true);
            }
            else{
                valueMCBLabel = new MJMultilineLabel(commentItem.getAuthor(), true);
                valueMCBLabel.setFont(FontUtil.TITLE);
            }
            valueMCBLabel.setWrapStyleWord(true);
            valueMCBLabel.setMaxWidth(75);
            valueMCBLabel.setMaximumSize(new java.awt.Dimension(75, 60));
            valueMCBLabel.setBackground(UIConstants.DETAIL_BACKGROUND_COLOR);
            this.add(valueMCBLabel, c);

            c.gridx = 2;
            // Only the comment text has weightx 1.0, so it absorbs the spare width. The 10-pixel
            // insets set above apply to all three cells.
            c.weightx = 1.0;
            final MJMultilineLabel commentLabel = new MJMultilineLabel(commentItem.getComment(),true);
            commentLabel.setMaxWidth(75);
            commentLabel.setMaximumSize(new java.awt.Dimension(75, 60));
            commentLabel.setBackground(UIConstants.DETAIL_BACKGROUND_COLOR);
            commentLabel.setFont(FontUtil.TITLE);
            this.add(commentLabel, c);
        }

        @Override
        protected void paintComponent(Graphics g){
            final Graphics2D g2d = (Graphics2D)g;
            // Rows with the flag draw a one-pixel line across the full width at y 0, and the
            // previous paint is restored so the super call paints with it.
            if(seperator){
               final Paint old = g2d.getPaint();
               g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
               g2d.setPaint(UIConstants.LOGIN_BORDER_COLOR);
               g2d.draw(new Line2D.Double(0, 0, this.getWidth(), 0));
               g2d.setPaint(old);
            }
            super.paintComponent(g);
        }
    }
}
