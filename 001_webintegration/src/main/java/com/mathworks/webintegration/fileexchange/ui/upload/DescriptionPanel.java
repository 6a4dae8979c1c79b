/*
 * Builds the step-two form of the upload flow: title, summary, description and tags fields beside
 * a 90-pixel square image preview with a browse button. Every edit to any of the four fields
 * publishes a Step2Valid message that is true only when all four hold text. An image reaches
 * displayImage either from the browse button, which first shows a wait card, or from a drop on the
 * preview handled by ImageDropTarget. displayImage records the file, decodes it and swaps a scaled
 * copy into the preview's card layout on the event dispatch thread. Callers read the entered
 * values and the chosen file through the getters.
 */
package com.mathworks.webintegration.fileexchange.ui.upload;

import com.mathworks.mwswing.MJButton;
import com.mathworks.mwswing.MJFileChooserPerPlatform;
import com.mathworks.mwswing.MJLabel;
import com.mathworks.mwswing.MJPanel;
import com.mathworks.mwswing.MJScrollPane;
import com.mathworks.mwswing.MJTextField;
import com.mathworks.mwswing.MJTextPane;
import com.mathworks.webintegration.fileexchange.eventbus.engine.MessageBroker;
import com.mathworks.webintegration.fileexchange.eventbus.messages.Step2Valid;
import com.mathworks.webintegration.fileexchange.resources.MessageResources;
import com.mathworks.webintegration.fileexchange.ui.Util;
import com.mathworks.webintegration.fileexchange.ui.util.CollapsiblePanel;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * Description panel.
 * 
 */
public class DescriptionPanel
    extends CollapsiblePanel {

    /**
     * Used only to log that the wait card could not be shown.
     */
    private static final Logger log = Logger.getLogger(DescriptionPanel.class.getName()); 
        
    /**
     * Side in pixels of the square preview; loaded images are stretched to it, and the preview
     * panel's preferred and minimum sizes use it.
     */
    private static final int IMAGE_DIM = 90;

    private final JTextComponent titleField = new MJTextField();
    private final JTextComponent summaryField = new MJTextField();
    private final JTextPane descriptionField = new MJTextPane();
    private final JTextComponent tagsField = new MJTextField();
    /**
     * Switches the preview between named cards: "none" for the placeholder, "wait" for the
     * progress indicator, and one card per loaded image named by a millisecond count.
     */
    private final CardLayout imageLayout = new CardLayout();
    private final JPanel imagePanel = new MJPanel(imageLayout);

    /**
     * Used only to hand off the transition when this panel's startTransition runs.
     */
    private final UploadPanelImpl parentPanel;
    /**
     * Set by displayImage before the image is read. It therefore keeps the last chosen file even
     * when reading that file fails with an error, but it is cleared when no reader can decode the
     * file. It is null until a file is chosen or dropped.
     */
    private File selectedFile;
 
    /**
     * Constructor.
     */
    public DescriptionPanel(final UploadPanelImpl parent) {
        super(MessageResources.TITLE_UPLOAD_DESCRIPTION, false);
        parentPanel = parent;
        // Builds and installs the form once; getContent also registers the document listeners and
        // the drop target.
        setContent(getContent());
    }

    /**
     * Lays out a three-column grid: labels in column 0, inputs in column 1, and the preview with
     * its button in column 2 spanning all four rows. One GridBagConstraints object is changed
     * between adds, so each add keeps every value set before it unless reset; only the description
     * row gets weighty 1.0, so it takes the extra height.
     */
    private Component getContent() {
        final JPanel fieldsPanel = new MJPanel(new GridBagLayout());
        final MJLabel titleLabel = new MJLabel(MessageResources.LABEL_TITLE);
        final MJLabel summaryLabel = new MJLabel(MessageResources.LABEL_SUMMARY);
        final MJLabel descriptionLabel = new MJLabel(MessageResources.LABEL_DESCRIPTION);
        final MJLabel tagsLabel = new MJLabel(MessageResources.LABEL_TAGS);
        
        // One listener is shared by all four documents, so an edit in any field re-checks every
        // field, not just the one changed.
        final ValidationDocumentListener listener = new ValidationDocumentListener();
        titleField.getDocument().addDocumentListener(listener);
        summaryField.getDocument().addDocumentListener(listener);
        descriptionField.getDocument().addDocumentListener(listener);
        tagsField.getDocument().addDocumentListener(listener);
        
        // The DropTarget attaches itself to imagePanel, so no reference is kept; drops on the
        // preview go to ImageDropTarget, which calls back displayImage.
        new DropTarget(imagePanel, DnDConstants.ACTION_COPY_OR_MOVE, new ImageDropTarget(this));
        
        final JScrollPane descriptionPane = new MJScrollPane(descriptionField);
        descriptionPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        // Keeps the scroll pane's natural width but fixes a preferred height of 100 pixels; with
        // the horizontal bar disabled, long lines wrap instead of scrolling sideways.
        descriptionPane.setPreferredSize(new Dimension(descriptionPane.getPreferredSize().width,
                                                       100));

        final JPanel emptyImagePanel = new MJPanel(new BorderLayout());
        emptyImagePanel.setBackground(Color.WHITE);
        emptyImagePanel.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        final JLabel emptyImageLabel = new MJLabel(MessageResources.EMPTY_IMAGE);
        emptyImageLabel.setHorizontalAlignment(SwingConstants.CENTER);
        emptyImageLabel.setForeground(Color.LIGHT_GRAY);
        emptyImagePanel.add(emptyImageLabel, BorderLayout.CENTER);
        final Dimension dimension = new Dimension(IMAGE_DIM, IMAGE_DIM);
        imagePanel.setPreferredSize(dimension);
        imagePanel.setMinimumSize(dimension);
        // The "none" card is the placeholder shown at start and again whenever a chosen file
        // cannot be decoded.
        imagePanel.add(emptyImagePanel, "none");
        imageLayout.show(imagePanel, "none");
        final MJButton button = new MJButton(new BrowseAction());
        final JPanel imageContainer = new MJPanel(new GridBagLayout());
        final GridBagConstraints constraints = new GridBagConstraints();
        constraints.insets = new Insets(0, 0, 1, 0);
        constraints.fill = GridBagConstraints.BOTH;
        imageContainer.add(imagePanel, constraints);
        constraints.gridy = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.insets = new Insets(1, 0, 0, 0);
        // Giving the button row the vertical weight pushes spare height below the button, so the
        // preview keeps its fixed size at the top.
        constraints.weighty = 1.0;
        imageContainer.add(button, constraints);

        final GridBagConstraints fieldConstraints = new GridBagConstraints();
        fieldConstraints.anchor = GridBagConstraints.NORTHWEST;
        fieldConstraints.insets = new Insets(5, 5, 1, 5);
        fieldsPanel.add(titleLabel, fieldConstraints);
        fieldConstraints.gridx = 1;
        fieldConstraints.fill = GridBagConstraints.HORIZONTAL;
        fieldConstraints.insets = new Insets(5, 5, 1, 5);
        fieldConstraints.weightx = 1.0;
        fieldsPanel.add(titleField, fieldConstraints);
        fieldConstraints.gridx = 0;
        fieldConstraints.gridy = 1;
        fieldConstraints.insets = new Insets(1, 5, 1, 5);
        fieldConstraints.weightx = 0.0;
        fieldsPanel.add(summaryLabel, fieldConstraints);
        fieldConstraints.gridx = 1;
        fieldConstraints.insets = new Insets(1, 5, 1, 5);
        fieldConstraints.weightx = 1.0;
        fieldsPanel.add(summaryField, fieldConstraints);
        fieldConstraints.gridx = 0;
        fieldConstraints.gridy = 2;
        fieldConstraints.insets = new Insets(1, 5, 1, 5);
        fieldConstraints.weightx = 0.0;
        fieldsPanel.add(descriptionLabel, fieldConstraints);
        fieldConstraints.gridx = 1;
        fieldConstraints.fill = GridBagConstraints.BOTH;
        fieldConstraints.insets = new Insets(1, 5, 1, 5);
        fieldConstraints.weightx = 1.0;
        fieldConstraints.weighty = 1.0;
        fieldsPanel.add(descriptionPane, fieldConstraints);
        fieldConstraints.gridx = 0;
        fieldConstraints.gridy = 3;
        fieldConstraints.fill = GridBagConstraints.HORIZONTAL;
        fieldConstraints.insets = new Insets(1, 5, 5, 5);
        fieldConstraints.weightx = 0.0;
        // Weights are reset so the tags row does not take extra height the way the description row
        // does.
        fieldConstraints.weighty = 0.0;
        fieldsPanel.add(tagsLabel, fieldConstraints);
        fieldConstraints.gridx = 1;
        fieldConstraints.insets = new Insets(1, 5, 5, 5);
        fieldConstraints.weightx = 1.0;
        fieldsPanel.add(tagsField, fieldConstraints);
        fieldConstraints.gridx = 2;
        fieldConstraints.gridy = 0;
        // A height of four rows places the image container beside the title through tags rows;
        // weightx 0 keeps that column at its preferred width.
        fieldConstraints.gridheight = 4;
        fieldConstraints.insets = new Insets(5, 5, 5, 5);
        fieldConstraints.weightx = 0.0;
        fieldsPanel.add(imageContainer, fieldConstraints);
        
        return fieldsPanel;
    }
    
    /**
     * Get description text field.
     * 
     * @return description field.
     */
    public JTextComponent getDescriptionField() {
        return descriptionField;
    }

    /**
     * Get summary text field.
     * 
     * @return summary field.
     */
    public JTextComponent getSummaryField() {
        return summaryField;
    }

    /**
     * Get tags field.
     * 
     * @return tags field.
     */
    public JTextComponent getTagsField() {
        return tagsField;
    }

    /**
     * Get title field.
     * 
     * @return title field.
     */
    public JTextComponent getTitleField() {
        return titleField;
    }

    /**
     * Get selected file.
     * 
     * @return selected file.
     */
    public File getSelectedFile() {
        return selectedFile;
    }

    @Override
    public void startTransition() {
        // Hands the step-two transition to the parent upload panel.
        parentPanel.startTransitionFromStep2();
    }

    /**
     * Listener used for validation of fields.
     */
    private class ValidationDocumentListener implements DocumentListener {

        @Override
        public void insertUpdate(DocumentEvent event) {
            // Runs on each insertion, such as every typed character, and publishes the overall
            // validity of the form, not just the change.
            MessageBroker.notify(new Step2Valid(contentValid()));
        }

        @Override
        public void removeUpdate(DocumentEvent event) {
            MessageBroker.notify(new Step2Valid(contentValid()));
        }

        @Override
        public void changedUpdate(DocumentEvent event) {
            // Attribute changes are treated the same way as text changes.
            MessageBroker.notify(new Step2Valid(contentValid()));
        }

        /**
         * True only when all four fields are non-empty; text made only of spaces counts as filled.
         * For example, title "Plot", summary "Plots", an empty description and tags "x" give
         * false.
         */
        private boolean contentValid() {
            return (titleField.getText().length() != 0 &&
                    summaryField.getText().length() != 0 &&                    
                    descriptionField.getText().length() != 0 &&
                    tagsField.getText().length() != 0);
        }
    }

    /**
     * Displays file image.
     * 
     * @param filePath image file path
     */
    public void displayImage(final File filePath) {
        // Records the file before decoding, so a read error still leaves it as the selected
        // file.
        selectedFile = filePath;
        try {
            // ImageIO.read throws IOException if the file cannot be read and returns null if no
            // installed reader recognises its format.
            final BufferedImage image = ImageIO.read(selectedFile);
            // An undecodable file clears the selection and restores the placeholder, so
            // getSelectedFile then returns null.
            if (image == null) {
                selectedFile = null;
                imageLayout.show(imagePanel, "none");
                return;
            }
            final ImageIcon ico =
                new ImageIcon(image.getScaledInstance(IMAGE_DIM, IMAGE_DIM, 0));
            // Each load adds a new card under a fresh millisecond-count name, so show below can
            // select the newest image.
            final String cardName = Long.toString(System.currentTimeMillis());
            final Runnable imageLoader = new ImageLoader(ico, cardName);
            // invokeAndWait throws an Error when called from the event dispatch thread, so the
            // loader runs directly there; on other threads this waits until the card is added,
            // which has to happen before the show below.
            if (SwingUtilities.isEventDispatchThread()) {
                imageLoader.run();
            } else {
                SwingUtilities.invokeAndWait(imageLoader);
            }
            imageLayout.show(imagePanel, cardName);
        } catch (final IOException ex) {
            // A failure is only printed and leaves the preview on whatever card was shown last,
            // such as the wait card after a browse.
            ex.printStackTrace();
        } catch (final InvocationTargetException ex) {
            ex.printStackTrace();
        } catch (final InterruptedException ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Adds the scaled image as a new card; it is a Runnable so that displayImage can run it on the
     * event dispatch thread.
     */
    private class ImageLoader implements Runnable {
        
        private final ImageIcon image;
        private final String name;

        ImageLoader(final ImageIcon image,
                    final String name) {
            this.image = image;
            this.name = name;
        }

        @Override
        public void run() {
            imagePanel.add(new MJLabel(image), name);
        }
    }

    /**
     * Action of the browse button; a chosen file goes to displayImage only after the wait card is
     * shown.
     */
    private class BrowseAction
        extends AbstractAction {

        BrowseAction() {
            super(MessageResources.BUTTON_BROWSE);
        }

        @Override
        public void actionPerformed(final ActionEvent event) {

            final MJFileChooserPerPlatform chooser = new MJFileChooserPerPlatform();
            // The chosen file is read inside the ChangeListener passed here.
            chooser.showOpenDialog(null, new ChangeListener() {

                    @Override
                    public void stateChanged(final ChangeEvent changeEvent) {
                        // Acts only when getState() returns 0 and a file is present; any other
                        // state, or no selection, leaves the preview unchanged.
                        if (chooser.getState() == 0 &&
                            chooser.getSelectedFile() != null) {
                            final Runnable waitDisplayer = new WaitDisplayer();
                            // Shows the wait card first on the event dispatch thread, with the
                            // same choice between a direct run and invokeAndWait as displayImage.
                            if (SwingUtilities.isEventDispatchThread()) {
                                waitDisplayer.run();
                            } else {
                                try {
                                    SwingUtilities.invokeAndWait(waitDisplayer);
                                } catch (InterruptedException | InvocationTargetException ex) { 
                                    // If the wait card cannot be shown, this is only logged and
                                    // the image is still loaded.
                                    log.fine("can't show indeterminate");
                                }
                            }
                            displayImage(chooser.getSelectedFile());
                        }
                    }
                });
        }
    }

    /**
     * Adds an indeterminate progress panel under the name "wait" and shows it; each call adds
     * another panel under that same name.
     */
    private class WaitDisplayer implements Runnable {

        @Override
        public void run() {
            imagePanel.add(Util.getIndeterminatePanel(), "wait");
            imageLayout.show(imagePanel, "wait");
        }
    }
}
