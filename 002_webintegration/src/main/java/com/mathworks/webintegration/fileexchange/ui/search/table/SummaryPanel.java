package com.mathworks.webintegration.fileexchange.ui.search.table;

import com.mathworks.mwswing.MJLabel;
import com.mathworks.mwswing.MJPanel;
import com.mathworks.webintegration.fileexchange.eventbus.engine.MessageBroker;
import com.mathworks.webintegration.fileexchange.eventbus.messages.ComponentResizedMessage;
import com.mathworks.webintegration.fileexchange.eventbus.messages.DetailPageRequested;
import com.mathworks.webintegration.fileexchange.eventbus.messages.ImageRetrieved;
import com.mathworks.webintegration.fileexchange.eventbus.messages.TableColumnHeaderMoved;
import com.mathworks.webintegration.fileexchange.images.ImageManager;
import com.mathworks.webintegration.fileexchange.resources.MessageResources;
import com.mathworks.webintegration.fileexchange.search.SearchResult;
import com.mathworks.webintegration.fileexchange.ui.util.FXIMLinkLabel;
import com.mathworks.webintegration.fileexchange.ui.util.FontUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

/**
 * SummaryPanel.java
 * 
 * The content of the thumbnail, title and brief description columns of a result
 * row
 * 
 */
final class SummaryPanel extends MJPanel {

    /**
     * Timber...
     */
    private static final Logger log = Logger.getLogger(SummaryPanel.class.getName());

    /**
     * Panels cached per table and search result
     */
    private static final Map<JTable, Map<SearchResult, SummaryPanel>> cache = new HashMap<JTable, Map<SearchResult, SummaryPanel>>();

    /**
     * Thumbnail URL and the table this panel is shown in
     */
    private final String urlString;
    private final JTable theTable;

    /**
     * Title
     */
    private final FXIMLinkLabel titleLink;

    /**
     * Thumbnail...
     */
    private JComponent currentImageLabel = new MJLabel();
    private final MJPanel imagePanel;

    /**
     * Get instance
     * 
     * @param table
     *            The table the panel is shown in
     * @param item
     *            The search result object
     * 
     * @return The summary panel
     */
    public static SummaryPanel getPanel(final JTable table, final SearchResult item) {

        // Panels are kept per table and then per search result, so the same result shown in two
        // tables gets two panels. They stay until release drops the table's panels.
        if (!cache.containsKey(table)) {

            final SummaryPanel panel = new SummaryPanel(table, item);

            final Map<SearchResult, SummaryPanel> tmp = new HashMap<SearchResult, SummaryPanel>();
            tmp.put(item, panel);

            cache.put(table, tmp);

        } else {
            final Map<SearchResult, SummaryPanel> tmp = cache.get(table);

            if (!tmp.containsKey(item)) {
                tmp.put(item, new SummaryPanel(table, item));
            }
        }
        // Both branches leave an entry for this table and item, so this lookup finds the panel
        // created or cached above.
        return cache.get(table).get(item);
    }

    /**
     * Drops the panels cached for the table and their subscriptions, once its results are replaced
     * 
     * @param table
     *            The table the panels are shown in
     */
    static void release(final JTable table) {
        final Map<SearchResult, SummaryPanel> panels = cache.remove(table);
        if (panels != null) {
            for (final SummaryPanel panel : panels.values()) {
                MessageBroker.removeSubscription(panel, ImageRetrieved.class);
                MessageBroker.removeSubscription(panel, TableColumnHeaderMoved.class);
                MessageBroker.removeSubscription(panel, ComponentResizedMessage.class);
            }
        }
    }

    /**
     * Ctor
     * 
     * @param theTable
     * @param item
     */
    private SummaryPanel(final JTable theTable, final SearchResult item) {
        super(new GridBagLayout());

        this.theTable = theTable;
        // Captured once; incoming ImageRetrieved messages are matched against this URL to decide
        // whether the thumbnail belongs to this panel.
        urlString = item.getThumbnailImageURL();
        setBorder(BorderFactory.createLineBorder(Color.GREEN));
        // The subscriptions are registered before the image is requested, so a retrieval message
        // can arrive while the constructor is still running.
        MessageBroker.addSubscription(this, ImageRetrieved.class);
        MessageBroker.addSubscription(this, TableColumnHeaderMoved.class);
        MessageBroker.addSubscription(this, ComponentResizedMessage.class);

        // Whatever the image manager returns now is shown until a matching ImageRetrieved message
        // replaces it.
        currentImageLabel = ImageManager.getInstance().getImageThumbnailByUrlString(urlString);

        imagePanel = new MJPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
        imagePanel.add(currentImageLabel);

        titleLink = new FXIMLinkLabel(item.getTitle(), FontUtil.TITLE_BOLD);

        titleLink.setName("search.table.summary.title.link");
        titleLink.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent ae) {
                MessageBroker.notify(new DetailPageRequested(item.getUniqueId(), item.getTitle(),
                        item.getThumbnailImageURL(), item.getDateSubmitted(), item.getDownloads(),
                        item.getRatingCount(), false, item.getTags()));
            }
        });

        final JLabel briefDescriptionLabel = new MJLabel(item.getBriefDescription());
        briefDescriptionLabel.setName("search.table.summary.brief.description");
        briefDescriptionLabel.setMaximumSize(new Dimension(1000, 10));

        final MJLabel authorLabel = new MJLabel(MessageResources.AUTHOR_LABEL);

        final JLabel authorValueLabel = new MJLabel(item.getAuthorFirstName() + " "
                + item.getAuthorLastName());
        authorValueLabel.setName("search.table.summary.author.value");

        GridBagConstraints gbc = new GridBagConstraints();

        // Column 0 holds the thumbnail across three rows; title and description span columns 1 and
        // 2, and the author label and value share row 2 in columns 1 and 2.
        gbc.anchor = GridBagConstraints.NORTHWEST;

        // thumbnail spans all three rows
        gbc.gridheight = 3;

        // pad right
        gbc.insets = new Insets(0, 0, 0, 5);

        add(imagePanel, gbc);

        // reset insets
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.gridx = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridheight = 1;
        gbc.gridwidth = 2;
        add(titleLink, gbc);

        gbc.gridy = 1;
        add(briefDescriptionLabel, gbc);
        gbc.gridy = 2;

        gbc.gridwidth = 1;
        // Vertical weight goes to the last row, so the title and description stay packed at the
        // top when the cell is taller.
        gbc.weighty = 1;

        add(authorLabel, gbc);
        gbc.gridx = 2;
        // Horizontal weight goes to the author value only, so it takes the extra width.
        gbc.weightx = 1;
        add(authorValueLabel, gbc);
    }

    /**
     * Subscriber
     * 
     * @param image
     */
    public void receive(final ImageRetrieved image) {

        // only react to the image of this panel's thumbnail
        if (image.getUrlString().equalsIgnoreCase(urlString)) {

            // Messages may arrive off the event thread, so the component swap is posted to the
            // Swing thread.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {

                    final GridBagConstraints gbc = new GridBagConstraints();

                    gbc.anchor = GridBagConstraints.NORTHWEST;

                    gbc.gridheight = 3; // spans all three rows
                    gbc.insets = new Insets(0, 0, 0, 5);

                    currentImageLabel = image.getImage();

                    imagePanel.removeAll();
                    imagePanel.add(currentImageLabel, gbc);
                    // The panel serves as a cell renderer, so the table itself is revalidated and
                    // repainted to show the new image.
                    theTable.revalidate();
                    theTable.repaint();
                }
            });
        }
    }

    public void receive(final TableColumnHeaderMoved tch) {
        resizeTitle();
    }

    public void receive(final ComponentResizedMessage tch) {
        resizeTitle();
    }

    /**
     * Re-lays out and repaints the title and the panel
     */
    private void resizeTitle() {

        titleLink.revalidate();
        titleLink.repaint();

        revalidate();
        repaint();
    }
}
