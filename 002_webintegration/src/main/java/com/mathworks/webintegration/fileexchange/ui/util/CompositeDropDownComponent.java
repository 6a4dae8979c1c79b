/*
 * Shows one shared download control: a download button next to a narrow arrow button that opens a
 * popup of other download choices. The static factory builds the single instance once. On every
 * call it stores the item's id, title and URL in static fields, which the download action reads
 * when clicked. Mouse entry, opening the popup and highlight messages set a static border flag
 * that paintComponent reads. Leaving the control while the popup is closed, hiding the popup, or
 * receiving a highlight message with a false flag clears it.
 */
package com.mathworks.webintegration.fileexchange.ui.util;

import com.mathworks.common.icons.CommonIcon;
import com.mathworks.common.icons.DocumentIcon;
import com.mathworks.instutil.FontHandler;
import com.mathworks.instutil.FontHandlerImpl;
import com.mathworks.jmi.MatlabPath;
import com.mathworks.mwswing.MJButton;
import com.mathworks.webintegration.fileexchange.DesktopClientProperties;
import com.mathworks.webintegration.fileexchange.LocalFileSystemRepository;
import com.mathworks.webintegration.fileexchange.eventbus.engine.MessageBroker;
import com.mathworks.webintegration.fileexchange.eventbus.messages.ErrorMessage;
import com.mathworks.webintegration.fileexchange.eventbus.messages.HighlightDownloadButton;
import com.mathworks.webintegration.fileexchange.resources.MessageResources;
import com.mathworks.webintegration.fileexchange.ui.Util;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * This singleton composite is used to group a download button with its drop-down arrow.
 * Clicking the button will execute Download default as defined in
 * the preference panel. Clicking on the drop-down arrow will provide other options.
 */
public final class CompositeDropDownComponent extends JPanel implements ActionListener,
                                                                        AncestorListener,
                                                                        MouseListener {
    private static final Logger log = Logger.getLogger(CompositeDropDownComponent.class.getName());
    private static CompositeDropDownComponent singleton = null;

    /**
     * These are static so that each getInstance call retargets the shared button. DownloadAction
     * reads them at click time, so a click downloads whichever item was passed last.
     */
    private static String downloadId, downloadTitle, downloadUrl;

    public static CompositeDropDownComponent getInstance(final String id, final String title, final String url,
                                                         final JPopupMenu component) {
        // Only the first call builds the instance, so the popup passed then stays attached. Later
        // calls only replace the three download fields.
        if (singleton == null) {
            singleton = new CompositeDropDownComponent(id, title, url, component);
        }
        downloadId = id;
        downloadTitle = title;
        downloadUrl = url;
        return singleton;
    }

    /**
     * Reports the shared border flag. It is true while the control is highlighted or its popup is
     * open.
     */
    public static boolean isActive() {
        return showButtonBorder;
    }

    /**
     * Does nothing until getInstance has created the instance.
     */
    public static void disableHighLight() {
        if (singleton != null) {
            singleton.showBorder(false);
        }
    }

    // Flag indicating if the rectangle around the button is to be painted
    private static boolean showButtonBorder = false;

    private JComponent dropDownComponent; // Drop down component
    private JComponent nonArrowComponent; // Non drop down component

    // The drop-down arrow button
    private final MJButton dropDownButton = new MJButton(new ShowDropDownAction());

    // Builds the composite around an existing non arrow component.
    private CompositeDropDownComponent(final JComponent nonArrowComp, final JPopupMenu dropDownComp) {
        construct(nonArrowComp, dropDownComp);
    }

    private CompositeDropDownComponent(final String id, final String title, final String url, final JPopupMenu jpm) {
        downloadId = id;
        downloadTitle = title;
        downloadUrl = url;
        // The download button is transparent and borderless, so the border and gradient that
        // paintComponent draws behind it form its only frame.
        MJButton nonArrowComp = new MJButton(new DownloadAction());
        nonArrowComp.setFocusPainted(false);
        nonArrowComp.setBorderPainted(false);
        ((MJButton) nonArrowComp).setContentAreaFilled(false);
        ((MJButton) nonArrowComp).setIconTextGap(5);
        ((MJButton) nonArrowComp).setFont(FontUtil.TITLE);
        final FontHandler fontHandler = new FontHandlerImpl();
        // The size comes from the font handler's getSize for 80 and 30 rather than from fixed
        // pixels.
        nonArrowComp.setPreferredSize(new Dimension(fontHandler.getSize(80), fontHandler.getSize(30)));
        // Registering this composite as a listener makes hovering over the button itself show the
        // border, not only hovering over the panel.
        nonArrowComp.addMouseListener(this);
        // Add vertical margin around the icon
        final Insets insets = ((MJButton)nonArrowComp).getMargin();
        ((MJButton)nonArrowComp).setMargin(new Insets(insets.top + 2, 0, insets.bottom + 2, 0));
        construct(nonArrowComp, jpm);
    }

    /**
     * Shared setup that needs the non-arrow component already built, because setupLayout adds it
     * to the grid.
     */
    private void construct(final JComponent nonArrowComp, final JPopupMenu dropDownComp) {
        this.nonArrowComponent = nonArrowComp;
        this.dropDownComponent = dropDownComp;
        dropDownButton.setContentAreaFilled(false);
        dropDownButton.setDoubleBuffered(true);
        dropDownButton.setBorderPainted(false);
        dropDownButton.setRolloverEnabled(false);
        dropDownButton.addMouseListener(this);
        // Add vertical margin around the icon
        final Insets insets = dropDownButton.getMargin();
        dropDownButton.setMargin(new Insets(insets.top + 2, 0, insets.bottom + 2, 0));
        dropDownButton.setHorizontalAlignment(SwingConstants.LEFT);
        // The cast holds because the constructors pass a JPopupMenu. Attaching it also lets Swing
        // open the popup on the arrow button's platform popup trigger.
        dropDownButton.setComponentPopupMenu((JPopupMenu) this.dropDownComponent);

        // No use keeping the button painted as focus
        dropDownButton.setFocusPainted(false);

        // Ancestor events hide the popup when this control is added, removed or moved, so the
        // popup does not stay open away from the button.
        addAncestorListener(this);
        addMouseListener(this);
        setupLayout();
        // Subscribes this instance to HighlightDownloadButton messages, which are handled by
        // receive.
        MessageBroker.addSubscription(this, HighlightDownloadButton.class);
    }

    @Override
    public Dimension getPreferredSize() {
        // Fixed size that ignores the layout's own calculation; the arrow button takes 20 of the
        // 100 pixels.
        return new Dimension(100, 30);
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        final Graphics2D g2d = (Graphics2D) g;
        if (showButtonBorder) {
            g2d.setColor(UIConstants.DOWNLOAD_BUTTON_BORDER_COLOR);
            // The rectangle is one pixel smaller than the panel so the outline stays inside its
            // bounds. A 100 by 30 panel gives a rectangle from 0,0 to 99,29.
            final Rectangle rect = new Rectangle(0, 0, getWidth() - 1, getHeight() - 1);
            final Paint oldPaint = g2d.getPaint();
            // The gradient runs from the parent's background at the top to white at the bottom, so
            // the panel needs a parent whenever the flag is set.
            g2d.setPaint(new GradientPaint(0, 0, getParent().getBackground(), 0, getHeight(), Color.WHITE));
            g2d.fill(rect);
            g2d.setPaint(oldPaint);
            g2d.draw(rect);
            // Draws the vertical divider at the right edge of the download button, separating it
            // from the arrow.
            g2d.drawLine(nonArrowComponent.getX() + nonArrowComponent.getWidth(), nonArrowComponent.getY() - 1,
                         nonArrowComponent.getX() + nonArrowComponent.getWidth(),
                         nonArrowComponent.getY() + nonArrowComponent.getHeight() - 1);
        }
    }

    // Lays out this composite by using GridBagLayout.
    private void setupLayout() {
        final GridBagLayout gbl = new GridBagLayout();
        final GridBagConstraints gbc = new GridBagConstraints();
        setLayout(gbl);
        gbc.gridx = 0;
        gbc.gridy = 0;
        // Weight 1 with no fill and a west anchor keeps the download button at its own size on the
        // left. Any spare width goes to column 0.
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        gbl.setConstraints(nonArrowComponent, gbc);
        add(nonArrowComponent);
        dropDownButton.setPreferredSize(new Dimension(20, 30));
        dropDownButton.repaint();
        dropDownButton.revalidate();
        // Weight 0 keeps the arrow column at its 20-pixel width.
        gbc.weightx = 0.0;
        gbc.gridx = 1;
        gbl.setConstraints(dropDownButton, gbc);
        add(dropDownButton);
        repaint();
        revalidate();
    }

    // The actual download action
    private class DownloadAction extends AbstractAction {
        DownloadAction() {
            super(MessageResources.DETAILS_DOWNLOAD, CommonIcon.DOWN.getIcon());
        }

        @Override
        // Downloads according to the default option set in the user preference panel.
        public void actionPerformed(final ActionEvent ae) {
            final Frame fximFrame = Util.getFXIMFrame();
            String currentPathName;
            try {
                // Selection 2 saves to the current MATLAB directory. Selection 3 asks for a folder
                // and does nothing if the chooser is cancelled. Any other value, including 0 and
                // 1, uses the user directory from the local repository.
                switch (DesktopClientProperties.getDownloadSelection()) {
                    case 2:
                        currentPathName = MatlabPath.getCurrentDirectory().getCanonicalPath();
                        Util.showDownloadDialog(downloadId, fximFrame, downloadTitle, currentPathName, downloadUrl);
                        break;
                    case 3:
                        FXIMFolderChooser chooser = new FXIMFolderChooser();
                        if (chooser.showDialog(fximFrame)) {
                            currentPathName = chooser.getDirectory();
                            Util.showDownloadDialog(downloadId, fximFrame, downloadTitle, currentPathName, downloadUrl);
                        }
                        break;
                    case 1:
                    case 0:
                    default:
                        currentPathName = LocalFileSystemRepository.determineUserDirectoryPath();
                        Util.showDownloadDialog(downloadId, fximFrame, downloadTitle, currentPathName, downloadUrl);
                }
            } catch (final IOException ex) {
                // An IOException from resolving the path is reported through the broker instead of
                // being thrown on the Swing event thread.
                MessageBroker.notify(new ErrorMessage(ex.getMessage()));
            }
        }
    }

    // Handles the showing of the drop down component
    private class ShowDropDownAction extends AbstractAction {

        ShowDropDownAction() {
            super(null, DocumentIcon.BLACK_DOWN_ARROW.getIcon());
        }

        // Displays the drop down component
        @Override
        public void actionPerformed(final ActionEvent ae) {
            final Point origin = nonArrowComponent.getLocationOnScreen();
            // Moves the origin down by the button's height plus one and right by the button's x
            // within the panel. At screen 500,200 with x 0 and height 30, the popup goes to
            // 500,231.
            origin.translate(nonArrowComponent.getX(), nonArrowComponent.getHeight() + 1);
            // The arrow toggles the popup: a second click while it is open hides it.
            if (dropDownComponent.isVisible()) {
                hidePopup();
            } else {
                // The flag is set before showing the popup, and mouseExited leaves it alone while
                // the popup is visible, so the highlight stays for as long as the popup is open.
                showButtonBorder = true;
                dropDownButton.setBorderPainted(false);
                repaint();
                revalidate();
                dropDownComponent.setLocation(origin);
                dropDownComponent.setVisible(true);
                dropDownComponent.requestFocusInWindow();
            }
        }
    }


    @Override
    public void actionPerformed(ActionEvent ae) {
        // No need for any action performed.
    }

    @Override
    public void ancestorAdded(AncestorEvent event) {
        hidePopup();
    }

    @Override
    public void ancestorRemoved(AncestorEvent event) {
        hidePopup();
    }

    @Override
    public void ancestorMoved(AncestorEvent event) {
        // Move events whose source is the popup itself are ignored.
        if (!event.getSource().equals(dropDownComponent)) {
            hidePopup();
        }
    }

    private void hidePopup() {
        // The null check covers calls before construct has stored the popup. When the popup is
        // already hidden, nothing changes, including the border flag.
        if (dropDownComponent != null && dropDownComponent.isVisible()) {
            dropDownComponent.setVisible(false);
            showButtonBorder = false;
            repaint();
            revalidate();
        }
    }

    @Override
    public void mouseClicked(MouseEvent me) {

    }

    @Override
    public void mousePressed(MouseEvent me) {

    }

    @Override
    public void mouseReleased(MouseEvent me) {

    }

    /**
     * When the mouse enters this component, set the border to visible.
     */
    @Override
    public void mouseEntered(MouseEvent me) {
        showBorder(true);
    }

    /**
     * Once the mouse exits the component, remove the border if dropDownComponent is not visible.
     */
    @Override
    public void mouseExited(MouseEvent me) {
        // Keeps the highlight while the popup is open; hidePopup clears it when the popup closes.
        if (!dropDownComponent.isVisible()) {
            showBorder(false);
        }
    }

    /**
     * Toggles the boolean for showing the border and repaints.
     */
    public void showBorder(boolean b) {
        showButtonBorder = b;
        repaint();
        revalidate();
        // The parent is repainted too, since the gradient uses its background; this is skipped if
        // the composite has no parent.
        if (this.getParent() != null) {
            this.getParent().repaint();
        }
    }

    /**
     * Handles showing highlight for the download button within the composite.
     */
    public void receive(HighlightDownloadButton hdb) {
        // The border follows the message's flag, then any open popup is closed. hidePopup resets
        // the flag to false only if the popup was open.
        showBorder(hdb.isHighlight());
        hidePopup();
    }

}
