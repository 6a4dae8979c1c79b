/*
 * Keeps one history window at a time and rebuilds its rows from DownloadHistoryManager each time
 * it is shown. showDialog reuses the window while the owner frame stays the same and replaces it
 * when another frame asks, so the window always belongs to the frame that last opened it.
 * createRow builds each row as a three-line panel, and its title link opens
 * FXIMDownloadNavigationMenu for that download's folder and id. Clear all and Close both collapse
 * that shared menu first, so no menu stays open over a removed row or a hidden window.
 */
package com.mathworks.webintegration.fileexchange.ui.download;

import com.mathworks.mwswing.MJButton;
import com.mathworks.mwswing.MJDialog;
import com.mathworks.mwswing.MJLabel;
import com.mathworks.mwswing.MJPanel;
import com.mathworks.mwswing.MJScrollPane;
import com.mathworks.webintegration.fileexchange.download.DownloadHistoryItem;
import com.mathworks.webintegration.fileexchange.download.DownloadHistoryManager;
import com.mathworks.webintegration.fileexchange.resources.MessageResources;
import com.mathworks.webintegration.fileexchange.resources.NameResources;
import com.mathworks.webintegration.fileexchange.ui.util.FXIMDownloadNavigationMenu;
import com.mathworks.webintegration.fileexchange.ui.util.FXIMLinkLabel;
import com.mathworks.webintegration.fileexchange.ui.util.FontUtil;
import com.mathworks.webintegration.fileexchange.ui.util.UIConstants;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;

/**
 * The download history window: one row per download read from the history (newest first) with
 * its date, title and folder; clicking a title opens the row's menu ("cd to folder", "find
 * file"). "Clear all" empties the history.
 */
public final class DownloadHistoryDialog {

    /**
     * Read and replaced only inside the synchronized showDialog.
     */
    private static DownloadHistoryDialog instance;

    private final MJDialog dialog;
    private final MJPanel rows = new MJPanel();

    /** Shows the window over the frame, its rows read again from the history. */
    public static synchronized void showDialog(final Frame frame) {
        // A window owned by another frame is disposed and rebuilt for this one; the window is
        // placed over the frame only when it is built, so a reused window keeps the place the user
        // left it.
        if (instance == null || instance.dialog.getOwner() != frame) {
            if (instance != null) {
                instance.dialog.dispose();
            }
            instance = new DownloadHistoryDialog(frame);
            instance.dialog.setLocationRelativeTo(frame);
        }
        // Rows are rebuilt on every show, so downloads recorded while the window was hidden
        // appear.
        instance.refresh();
        instance.dialog.setVisible(true);
        instance.dialog.toFront();
    }

    private DownloadHistoryDialog(final Frame frame) {
        dialog = new MJDialog(frame);
        dialog.setName(NameResources.DOWNLOAD_LOG_FRAME_NAME);
        dialog.setTitle(MessageResources.DOWNLOAD_HISTORY_LABEL);
        dialog.setCloseOnEscapeEnabled(true);

        // Rows stack top to bottom; rowHolder's NORTH keeps them at the top of the scroll area
        // instead of spreading them over its height.
        rows.setLayout(new BoxLayout(rows, BoxLayout.Y_AXIS));
        final MJPanel rowHolder = new MJPanel(new BorderLayout());
        rowHolder.add(rows, BorderLayout.NORTH);

        final MJButton clearButton = new MJButton(MessageResources.CLEAR_ALL_LABEL);
        clearButton.setName(NameResources.DOWNLOAD_HISTORY_CLEAR_NAME);
        clearButton.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent e) {
                // The menu is collapsed before the history is emptied, so it does not stay open
                // for a row that is about to be removed.
                FXIMDownloadNavigationMenu.collapseMenu();
                DownloadHistoryManager.getInstance().clearAll();
                refresh();
            }
        });
        final MJButton closeButton = new MJButton(MessageResources.DOWNLOAD_COMPLETE_CLOSE);
        closeButton.setName(NameResources.DOWNLOAD_HISTORY_CLOSE_NAME);
        closeButton.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent e) {
                FXIMDownloadNavigationMenu.collapseMenu();
                dialog.setVisible(false);
            }
        });
        final MJPanel buttons = new MJPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(clearButton);
        buttons.add(closeButton);

        dialog.setLayout(new BorderLayout());
        dialog.add(new MJScrollPane(rowHolder), BorderLayout.CENTER);
        dialog.add(buttons, BorderLayout.SOUTH);
        dialog.setSize(new Dimension(520, 400));
    }

    private void refresh() {
        rows.removeAll();
        // One formatter serves all rows of a refresh: a medium date with a short time, in the
        // default locale.
        final DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
        for (final DownloadHistoryItem item : DownloadHistoryManager.getHistory()) {
            rows.add(createRow(item, format));
        }
        rows.revalidate();
        rows.repaint();
    }

    private MJPanel createRow(final DownloadHistoryItem item, final DateFormat format) {
        final MJPanel row = new MJPanel(new GridLayout(3, 1));
        row.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createMatteBorder(0, 0, 1, 0, UIConstants.IMAGE_BORDER_COLOR),
                BorderFactory.createEmptyBorder(4, 6, 4, 6)));
        final FXIMLinkLabel titleLink = new FXIMLinkLabel(item.getTitle(), FontUtil.TITLE_BOLD);
        titleLink.setName("Download_History_Row_" + item.getId());
        titleLink.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent e) {
                // The menu opens just below the link, at its left edge, for this row's folder and
                // id.
                FXIMDownloadNavigationMenu.getInstance(item.getDownloadLocation(), item.getId())
                        .show(titleLink, 0, titleLink.getHeight());
            }
        });
        row.add(titleLink);
        row.add(new MJLabel(format.format(item.getDownloadDate())));
        // A download that did not complete shows the failure text in red where its folder would
        // be.
        final MJLabel location = new MJLabel(item.isComplete()
                ? item.getDownloadLocation() : MessageResources.DOWNLOAD_HISTORY_FAILURE_TEXT);
        if (!item.isComplete()) {
            location.setForeground(UIConstants.RED_ALERT_COLOR);
        }
        row.add(location);
        // Capping the height at the preferred height stops the vertical box layout from stretching
        // rows when there are few of them, while the width may still fill the window.
        row.setMaximumSize(new Dimension(Integer.MAX_VALUE, row.getPreferredSize().height));
        return row;
    }
}
