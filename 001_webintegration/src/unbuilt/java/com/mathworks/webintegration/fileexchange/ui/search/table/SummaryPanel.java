/*
 * Lays out one result's summary cell: a thumbnail on the left spanning three rows, then the title
 * as a link, the brief description, and the author label beside the author id. Clicking the title
 * publishes a DetailPageRequested message with the result's id and title. The panel subscribes to
 * ImageRetrieved messages. When one carries this panel's thumbnail URL, the image component is
 * replaced on the event thread and the owning table is revalidated and repainted.
 */
package com.mathworks.webintegration.fileexchange.ui.search.table;

import com.mathworks.mwswing.MJLabel;
import com.mathworks.mwswing.MJPanel;
import com.mathworks.webintegration.fileexchange.eventbus.engine.MessageBroker;
import com.mathworks.webintegration.fileexchange.eventbus.messages.DetailPageRequested;
import com.mathworks.webintegration.fileexchange.eventbus.messages.ImageRetrieved;
import com.mathworks.webintegration.fileexchange.resources.MessageResources;
import com.mathworks.webintegration.fileexchange.search.SearchResult;
import com.mathworks.webintegration.fileexchange.ui.Fedc;
import com.mathworks.widgets.HyperlinkTextLabel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

class SummaryPanel extends MJPanel {
    /**
     * URL of this result's thumbnail, matched ignoring case against incoming ImageRetrieved
     * messages.
     */
    private String urlString;
    /**
     * Component in the image slot, kept so it can be removed when a new image arrives.
     */
    private JComponent currentImageLabel;
    private JTable theTable;
    SummaryPanel(final JTable theTable, final SearchResult item){
        super(new GridBagLayout());
        this.theTable = theTable;

        urlString = item.getThumbnailImageURL();
        
        MessageBroker.addSubsription(this, ImageRetrieved.class);
        
        // The image manager supplies the starting component for this URL, which is replaced later
        // if a matching image message arrives.
        currentImageLabel = Fedc.getInstance().getImageManager().getImageThumbnailByUrlString(urlString);
        
        final HyperlinkTextLabel titleLabel = new HyperlinkTextLabel();
        // The title is placed as the text of an empty-target link, so the handler below decides
        // what a click does.
        titleLabel.setText(new MessageFormat("<a HREF=\"\">{0}</a>").format(new Object[]{item.getTitle()}));
        titleLabel.setHyperlinkHandler(new HyperlinkTextLabel.HyperlinkHandler(){
            public void processHyperlink(final String string) {
                // The link string is ignored; every click requests the detail page for this
                // result.
                MessageBroker.notify(new DetailPageRequested(item.getUniqueId(), item.getTitle()));
            }            
        });       
        titleLabel.setOpaque(false);
        final JLabel descriptionLabel = new MJLabel(item.getBriefDescription());
        final JLabel authorLabel = new MJLabel(MessageResources.AUTHOR_LABEL);
        final JLabel nameLabel = new MJLabel(item.getAuthorId());
        // One constraints object is reused, since add copies the constraints and later changes
        // affect only later components.
        final GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        add(currentImageLabel, gridBagConstraints);
        gridBagConstraints.gridx = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        add(titleLabel.getComponent(), gridBagConstraints);
        gridBagConstraints.gridy = 1;
        add(descriptionLabel, gridBagConstraints);
        
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 1;
        // The author row takes the spare vertical space and the name column the spare horizontal
        // space, so extra room goes to the bottom right and the rows above stay packed at the top.
        gridBagConstraints.weighty = 1;
        add(authorLabel, gridBagConstraints);
        
        gridBagConstraints.gridx = 2;
        gridBagConstraints.weightx = 1;
        add(nameLabel, gridBagConstraints);
    }
    public void receive(final ImageRetrieved message) {
        // Only the message for this panel's own URL is acted on; all others are ignored.
        if (message.getUrlString().equalsIgnoreCase(urlString)) {
            //  Need to post the image setting to the EDT
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    //========================================================================
                    //  Because the image thumbnail may have changed, we need to re-add
                    //  it to the panel.
                    //========================================================================
                    SummaryPanel.this.remove(SummaryPanel.this.currentImageLabel);

                    //========================================================================
                    //  Add it back, and relayout the table cells.
                    //========================================================================
                    final GridBagConstraints gridBagConstraints = new GridBagConstraints();
                    // Rebuilds the same anchor, three-row height and right inset that the
                    // constructor gave the image.
                    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
                    gridBagConstraints.gridheight = 3;
                    gridBagConstraints.insets = new Insets(0, 0, 0, 5);

                    SummaryPanel.this.currentImageLabel = message.getImage();
                    SummaryPanel.this.add(SummaryPanel.this.currentImageLabel, gridBagConstraints);
                    // The table is revalidated and repainted rather than only the panel, so the
                    // table redraws the cell with the new image.
                    SummaryPanel.this.theTable.revalidate();
                    SummaryPanel.this.theTable.repaint();
                }
            });
        }
    }
}
