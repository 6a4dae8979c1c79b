/*
 * Builds a bordered form that collects a star rating, tags and comment text for the entry whose id
 * is given through setId, and publishes them as a TagRateCommentRequestMessage on the
 * MessageBroker. The stars are driven by StarRatingSelection messages from the broker subscription
 * made at construction: receive stores the rating in starRating and redraws the widget. Submitting
 * sends nothing unless the id is non-empty. After sending, the form clears its fields and sets the
 * rating back to zero, doing the clearing on the event dispatch thread.
 */
package com.mathworks.webintegration.fileexchange.ui.search;

import com.mathworks.mwswing.MJButton;
import com.mathworks.mwswing.MJLabel;
import com.mathworks.mwswing.MJPanel;
import com.mathworks.mwswing.MJTextField;
import com.mathworks.webintegration.fileexchange.detail.EngagementBundle;
import com.mathworks.webintegration.fileexchange.eventbus.engine.MessageBroker;
import com.mathworks.webintegration.fileexchange.eventbus.messages.StarRatingSelection;
import com.mathworks.webintegration.fileexchange.eventbus.messages.TagRateCommentRequestMessage;
import com.mathworks.webintegration.fileexchange.resources.MessageResources;
import com.mathworks.webintegration.fileexchange.ui.decorator.FXIMStarDecorator;
import com.mathworks.webintegration.fileexchange.ui.util.FXIMSimpleButton;
import com.mathworks.webintegration.fileexchange.ui.util.FontUtil;
import com.mathworks.webintegration.fileexchange.ui.util.STAR_RATING;
import com.mathworks.webintegration.fileexchange.ui.util.UIConstants;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Simple panel to provide for review submission.
 */
class ReviewPanel extends MJPanel {
	/** The log. */
	private static final Logger log = Logger.getLogger(ReviewPanel.class.getName());
	
	/** The id. */
	private String id;
	
	/** The gbc. */
	private final GridBagConstraints gbc;
	
	/** The tags field. */
	private JTextComponent tagsField;
	
	/** The comments field. */
	private JTextArea comments;
	
	/** The submit. */
	private MJButton submit;
	
	/** The star rating. */
	private int starRating;
	
	/** The review star ratings. */
	private FXIMStarDecorator reviewStarRatings;
	
	/**
	 * Instantiates a new review panel.
	 */
	ReviewPanel() {
		// One constraints object is reused and changed for every add call in constructPanel, so
		// any field a component does not set again carries over from the component added before
		// it.
		gbc = new GridBagConstraints();

		setLayout(new GridBagLayout());
		setBackground(UIConstants.DETAIL_BACKGROUND_COLOR);

        // constructPanel must run before addListeners, because addListeners sets the action on the
        // submit button that constructPanel creates.
        constructPanel(); // build the panel
        addListeners();
	}

	/**
	 * Construct panel.
	 */
	private void constructPanel(){
		setBorder(BorderFactory.createLineBorder(UIConstants.LOGIN_BORDER_COLOR)); 
		
		gbc.anchor = GridBagConstraints.EAST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		// The title takes column 0, row 0, with a larger top inset of 20.
		gbc.gridx = 0; gbc.gridy = 0;
		gbc.weightx = 0;
		gbc.insets = new Insets(20, 10, 10, 10);
		gbc.anchor = GridBagConstraints.NORTHEAST;
		
		MJLabel title = new MJLabel(MessageResources.DETAILS_REVIEW_SUBMISSION);
		title.setOpaque(false);
		title.setFont(FontUtil.TITLE_BOLD);
		add(title, gbc);

		// On the first call from the constructor the widget is still null, so this removal only
		// matters if constructPanel runs again on an existing panel.
		if (reviewStarRatings != null) {
		    remove(reviewStarRatings);
		}
		
		// The widget starts at STAR_RATING.ZERO, and the gridwidth of 2 below makes it span
		// columns 1 and 2 of row 0.
		reviewStarRatings = new FXIMStarDecorator(Color.GRAY, UIConstants.STAR_COLOR_RED, STAR_RATING.ZERO.getRating(), " ", true);
		reviewStarRatings.setBackground(UIConstants.DETAIL_BACKGROUND_COLOR);
		reviewStarRatings.setDoubleBuffered(true);
	    gbc.gridx = 1; gbc.gridy = 0;
	    gbc.weightx = 1f;
	    gbc.gridwidth = 2;
	    gbc.insets = new Insets(10, 10, 10, 10);
	    gbc.anchor = GridBagConstraints.WEST;
	    gbc.fill = GridBagConstraints.NONE;
		add(reviewStarRatings, gbc);
		
		MJLabel tagsLabel = new MJLabel(MessageResources.DETAILS_TAG_ADD);
		tagsLabel.setOpaque(false);
		tagsLabel.setFont(FontUtil.TITLE_BOLD);
		
		// Gridwidth, fill and anchor are set again here because the star row left gridwidth 2 and
		// fill NONE in the shared constraints.
		gbc.gridx = 0; gbc.gridy = 1;
	    gbc.weightx = 0;
	    gbc.weighty = 0;
	    gbc.gridwidth = 1;
	    gbc.insets = new Insets(10, 10, 10, 10);
	    gbc.anchor = GridBagConstraints.EAST;
	    gbc.fill = GridBagConstraints.HORIZONTAL;
		add(tagsLabel, gbc);
		
        tagsField = new MJTextField();
        tagsField.setBorder(BorderFactory.createLineBorder(UIConstants.LOGIN_BORDER_COLOR)); 
        tagsField.setFont(FontUtil.TITLE);
	    gbc.gridx = 1;
	    gbc.weightx = 1f;
	    gbc.gridwidth = 1;
	    add(tagsField, gbc);
		
		MJLabel commentsLabel = new MJLabel(MessageResources.DETAILS_TAG_COMMENTS);
		commentsLabel.setOpaque(false);
		commentsLabel.setFont(FontUtil.TITLE_BOLD);
		gbc.gridx = 0; gbc.gridy = 2;
	    gbc.weightx = 0;
	    gbc.gridwidth = 1;
	    gbc.anchor = GridBagConstraints.NORTHEAST;
		add(commentsLabel, gbc);
		
		// The preferred size is 5 rows by 10 columns, and fill stays HORIZONTAL from the tags row,
		// so the area stretches across column 1.
		comments = new JTextArea(5, 10);
		comments.setBorder(BorderFactory.createLineBorder(UIConstants.LOGIN_BORDER_COLOR));
		gbc.gridx = 1; gbc.gridy = 2;
	    gbc.weightx = 1;
	    gbc.anchor = GridBagConstraints.EAST;
		add(comments, gbc);
		
		submit = new FXIMSimpleButton();
		submit.setFocusPainted(false);
		submit.setBorderPainted(false);
		submit.setContentAreaFilled(false);

		// The button goes in column 2, row 3, to the right of the field column, with weightx 0 so
		// it takes no extra width.
		gbc.gridx = 2; gbc.gridy = 3;
		gbc.fill = GridBagConstraints.CENTER;
	    gbc.weightx = 0;
		add(submit, gbc);
		
		repaint();
		revalidate();
	}
	
	/**
	 * Adds the listeners.
	 */
	private void addListeners() {
		// The button takes its label from the name that SubmitAction passes to its superclass.
		submit.setAction(new SubmitAction());

		// Registers this panel for StarRatingSelection messages; the receive method below handles
		// that message type.
		MessageBroker.addSubscription(this, StarRatingSelection.class);
	}
	
	/**
	 * Shows the selected star rating and moves focus to the tags field.
	 */
	@SuppressWarnings("unused")
	public void receive(StarRatingSelection message) {
        // The numeric rating is kept so that SubmitAction can send it, and resetRatings redraws
        // the stars with the same value.
        starRating = message.getStarRating().getRating();
        resetRatings(starRating);
        
        // The focus request is queued so that it runs on the event dispatch thread after the
        // current message handling returns.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                tagsField.requestFocus();
            }
        });
	}

	/**
	 * The Class SubmitAction.
	 */
	private class SubmitAction extends AbstractAction {
		
		/**
		 * Instantiates a new submit action.
		 */
		SubmitAction() {
			super(MessageResources.DETAILS_BUTTON_SUBMIT);
		}
		
		@Override
		public void actionPerformed(ActionEvent evt) {
			// When id is null or empty, for example before setId has been called, nothing is
			// published and the form keeps its contents.
			if (null != id && id.length() > 0) {
    			final String text = comments.getText();
                // The rating is 0 when no star has been selected since the last reset.
                int rating = starRating;
       	        final String tags = tagsField.getText();
    			
    	        final EngagementBundle bundle = new EngagementBundle(id, rating, tags, text);
    			TagRateCommentRequestMessage message = new TagRateCommentRequestMessage(bundle);
    			MessageBroker.notify(message);

    			// The reset comes after notify, so the bundle already holds the values that were
    			// read before the fields are cleared.
    			resetForm();
			}
		}
	}
	
	/**
	 * Sets the id.
	 * 
	 * @param id the new id
	 */
	public void setId(final String id) {
		// The id stays in place until it is replaced, and a null or empty id disables sending in
		// SubmitAction.
		this.id = id;
	}
	
	/**
	 * Reset.
	 */
	private void reset() {
        // Swing components are changed here, so this is reached only through resetForm, which
        // makes sure it runs on the event dispatch thread.
        tagsField.setText("");
        comments.setText("");
        starRating = 0;
        resetRatings(0);
        
        tagsField.repaint();
        tagsField.revalidate();
        comments.repaint();
        comments.revalidate();
	}
	
	/**
	 * Reset form.
	 */
	public void resetForm() {
	    // From the submit button this already runs on the event dispatch thread and resets at
	    // once; from any other thread the reset is queued.
	    if (SwingUtilities.isEventDispatchThread()) {
	        reset();
	    } else {
		    SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					reset();
				}
		    });
	    }
	}

    /**
     * Reset ratings.
     *
     * @param rate_num the rate_num
     */
    private void resetRatings(int rate_num) {
        // The existing widget is configured again in place with rate_num as its rating, for
        // example 0 after a reset, rather than being replaced.
        reviewStarRatings.configureComponent(Color.GRAY, UIConstants.STAR_COLOR_YELLOW, rate_num, " ");
        reviewStarRatings.repaint();
        reviewStarRatings.validate();
    }
}
