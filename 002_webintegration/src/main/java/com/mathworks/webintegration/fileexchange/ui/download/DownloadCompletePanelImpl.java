/*
 * Builds the download wizard's content and drives it through one FXIMDownloadManager, which it
 * creates with itself as the receiver of the download's messages. The factory calls start() only
 * after the constructor has laid out a progress card and an empty result card, so every message
 * finds the widgets built. Each receive method is called on the download's thread and hands its
 * widget work to the event dispatch thread. The completed and error messages fill the result panel
 * and switch to the result card through showResult. The containing folder, first the requested one
 * and then the one the completion reports, is where the cd button goes.
 */
package com.mathworks.webintegration.fileexchange.ui.download;

import com.mathworks.jmi.Matlab;
import com.mathworks.jmi.MatlabEvent;
import com.mathworks.jmi.MatlabListener;
import com.mathworks.mwswing.MJButton;
import com.mathworks.mwswing.MJLabel;
import com.mathworks.mwswing.MJPanel;
import com.mathworks.mwswing.MJProgressBar;
import com.mathworks.mwswing.MJScrollPane;
import com.mathworks.webintegration.fileexchange.BasicMessage;
import com.mathworks.webintegration.fileexchange.detail.SubmissionKey;
import com.mathworks.webintegration.fileexchange.download.FXIMDownloadManager;
import com.mathworks.webintegration.fileexchange.eventbus.engine.MessageBroker;
import com.mathworks.webintegration.fileexchange.eventbus.messages.DownloadCompleted;
import com.mathworks.webintegration.fileexchange.eventbus.messages.DownloadError;
import com.mathworks.webintegration.fileexchange.eventbus.messages.DownloadRequestSuccessful;
import com.mathworks.webintegration.fileexchange.eventbus.messages.ErrorMessage;
import com.mathworks.webintegration.fileexchange.eventbus.messages.StartIndeterminateProgressBar;
import com.mathworks.webintegration.fileexchange.eventbus.messages.UpdateProgressBar;
import com.mathworks.webintegration.fileexchange.resources.MessageResources;
import com.mathworks.webintegration.fileexchange.resources.NameResources;
import com.mathworks.webintegration.fileexchange.ui.FXIMDialog;
import com.mathworks.webintegration.fileexchange.ui.Util;
import com.mathworks.webintegration.fileexchange.ui.util.FontUtil;
import com.mathworks.webintegration.fileexchange.ui.util.UIConstants;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.SwingUtilities;

/**
 * Runs one download into a folder: the progress while it runs (with Cancel), then the folder and
 * the files it holds (with "cd to folder" and Close), or the error (with Close).
 */
final class DownloadCompletePanelImpl extends MJPanel implements DownloadCompletePanel {

    private static final Logger log = Logger.getLogger(DownloadCompletePanelImpl.class.getName());

    /** The status the command engine gives a command that failed. */
    private static final int CD_FAILED = 1082261504;

    private static final String PROGRESS_CARD = "progress";
    private static final String RESULT_CARD = "result";

    private final FXIMDialog dialog;
    private final String title;
    private final String id;
    /**
     * Created in the constructor with this panel as the receiver, so the download's messages
     * arrive through the receive methods below.
     */
    private final FXIMDownloadManager manager;

    private final CardLayout cards = new CardLayout();
    /**
     * Holds the progress card and the result card; progress is added first, so it is the card
     * shown until showResult switches.
     */
    private final MJPanel cardPanel = new MJPanel(cards);
    private final MJLabel statusLabel = new MJLabel(MessageResources.DETAILS_DOWNLOAD_DOWNLOADING);
    private final MJProgressBar progressBar = new MJProgressBar(0, 100);
    /**
     * Stays empty until a completion or error message fills it.
     */
    private final MJPanel resultPanel = new MJPanel(new BorderLayout(0, 6));
    private final MJButton cancelButton = new MJButton(MessageResources.CANCEL_BUTTON);
    private final MJButton cdButton = new MJButton(MessageResources.DOWNLOAD_COMPLETE_CHANGE_TO_DIRECTORY);
    private final MJButton closeButton = new MJButton(MessageResources.DOWNLOAD_COMPLETE_CLOSE);

    /**
     * Starts as the requested folder and is replaced by the folder the completion message reports;
     * changeToFolder reads it.
     */
    private String containingFolder;

    DownloadCompletePanelImpl(final FXIMDialog dialog, final MJLabel imageLabel, final String title,
                              final String folder, final String id) {
        super(new BorderLayout(10, 10));
        this.dialog = dialog;
        this.title = title;
        this.id = id;
        containingFolder = folder;
        manager = new FXIMDownloadManager(this, new SubmissionKey(id), title, folder, Util.getCachedToken());

        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        imageLabel.setBorder(BorderFactory.createLineBorder(UIConstants.IMAGE_BORDER_COLOR));
        imageLabel.setVerticalAlignment(MJLabel.TOP);
        add(imageLabel, BorderLayout.WEST);

        final MJLabel titleLabel = new MJLabel(title);
        titleLabel.setFont(FontUtil.TITLE_LARGE_BOLD);
        add(titleLabel, BorderLayout.NORTH);

        final MJPanel progressPanel = new MJPanel(new GridLayout(3, 1, 0, 4));
        progressPanel.add(statusLabel);
        progressPanel.add(progressBar);
        progressPanel.add(new MJLabel(MessageResources.DOWNLOAD_LOCATION_LABEL + ": " + folder));
        progressBar.setStringPainted(true);
        final MJPanel progressHolder = new MJPanel(new BorderLayout());
        // Putting the grid in the NORTH of a border layout keeps its three rows at their preferred
        // height instead of stretching them over the card.
        progressHolder.add(progressPanel, BorderLayout.NORTH);
        cardPanel.add(progressHolder, PROGRESS_CARD);
        cardPanel.add(resultPanel, RESULT_CARD);
        add(cardPanel, BorderLayout.CENTER);

        cancelButton.setName(NameResources.PROGRESS_CANCEL_NAME);
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent e) {
                // The manager is flagged as cancelled before the wizard closes, so the flag is set
                // even though this panel goes away.
                manager.setCancelled(true);
                dialog.closeWindow();
            }
        });
        cdButton.setName(NameResources.DOWNLOAD_COMPLETE_CD_NAME);
        // The cd button is enabled only when the command engine is available; otherwise it shows
        // disabled after a success.
        cdButton.setEnabled(Matlab.isMatlabAvailable());
        cdButton.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent e) {
                changeToFolder();
            }
        });
        closeButton.setName(NameResources.DOWNLOAD_COMPLETE_CLOSE_NAME);
        closeButton.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent e) {
                dialog.closeWindow();
            }
        });
        final MJPanel buttons = new MJPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(cdButton);
        buttons.add(closeButton);
        buttons.add(cancelButton);
        // Only Cancel is visible while the download runs; showResult swaps in Close, and cd only
        // on success.
        cdButton.setVisible(false);
        closeButton.setVisible(false);
        add(buttons, BorderLayout.SOUTH);
        setPreferredSize(new Dimension(520, 300));
    }

    /**
     * Kept out of the constructor so the download begins only after the panel is fully built; the
     * factory calls it once.
     */
    void start() {
        manager.start();
    }

    public Component getComponent() {
        return this;
    }

    public void receive(final DownloadError message) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                final MJLabel error = new MJLabel(MessageResources.DOWNLOAD_EXCEPTION_DIALOG_TITLE + ": " + message.getError());
                error.setForeground(UIConstants.RED_ALERT_COLOR);
                // The error line takes the top of the result panel, and an error leaves the centre
                // of that panel empty.
                resultPanel.add(error, BorderLayout.NORTH);
                showResult(false);
            }
        });
    }

    public void receive(final UpdateProgressBar message) {
        // A size of zero or less would make the percentage divide by zero, so such updates leave
        // the bar as it is.
        if (message.getSize() <= 0) {
            return;
        }
        // Example: 512 of 2048 bytes gives 100 * 512 / 2048 = 25; the cap holds the bar at 100 if
        // more bytes arrive than the size said.
        final int percent = (int) Math.min(100, Math.round(100 * message.getBytesDownloaded() / message.getSize()));
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                progressBar.setValue(percent);
            }
        });
    }

    public void receive(final StartIndeterminateProgressBar message) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                statusLabel.setText(MessageResources.DOWNLOAD_OPTION_PANEL_UNZIPPING_LABEL);
                // The percentage text is turned off because an indeterminate bar has no value to
                // show.
                progressBar.setStringPainted(false);
                progressBar.setIndeterminate(true);
            }
        });
    }

    /** Shows the folder and its files, and tells the result row and the details page. */
    public void receive(final DownloadCompleted message) {
        // Set on the download thread before the UI work is queued, so both the queued label and a
        // later cd use the reported folder.
        containingFolder = message.getContainingFolder();
        // The file names come first and any extra messages after them, copied into one list on
        // this thread for the queued task to show in the scroll pane.
        final Collection<String> lines = new ArrayList<String>(message.getDownloadedFiles());
        if (message.getMessages() != null) {
            lines.addAll(message.getMessages());
        }
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                final MJLabel location = new MJLabel(MessageResources.DOWNLOAD_LOCATION_LABEL + ": " + containingFolder);
                location.setName("Download_Complete_Location_Name");
                location.setToolTipText(containingFolder);
                final MJPanel top = new MJPanel(new GridLayout(2, 1));
                top.add(location);
                top.add(new MJLabel(MessageResources.DOWNLOAD_FILE_LIST_LABEL + ":"));
                resultPanel.add(top, BorderLayout.NORTH);
                resultPanel.add(new MJScrollPane(Util.getVerticalFlowPanel(lines)), BorderLayout.CENTER);
                showResult(true);
            }
        });
        // Sent from the download's thread right after the UI update is queued, not from the event
        // dispatch thread.
        MessageBroker.notify(new DownloadRequestSuccessful(new BasicMessage(title), id, containingFolder, title, null));
    }

    /**
     * Runs on the event dispatch thread from the completion and error tasks; succeeded decides
     * only whether the cd button shows.
     */
    private void showResult(final boolean succeeded) {
        cancelButton.setVisible(false);
        cdButton.setVisible(succeeded);
        closeButton.setVisible(true);
        cards.show(cardPanel, RESULT_CARD);
        // Revalidation is needed because the result panel gained components after the wizard was
        // laid out.
        revalidate();
        repaint();
    }

    /** Sends cd '<folder>' to the command engine (quotes doubled) and closes the wizard. */
    private void changeToFolder() {
        // Copied so the failure message names the folder the command was built from.
        final String folder = containingFolder;
        // Single quotes inside the path are doubled so they stay inside the quoted argument: a
        // folder named it's gives cd 'it''s'.
        final String command = "cd '" + folder.replace("'", "''") + "'";
        log.fine("calling the command engine with: " + command);
        new Matlab().eval(command, new MatlabListener() {
            public void matlabEvent(final MatlabEvent event) {
                // A failed cd is reported through the message broker, because the wizard is closed
                // right after the command is sent.
                if (event.getStatus() == CD_FAILED) {
                    MessageBroker.notify(new ErrorMessage(MessageFormat.format(MessageResources.CD_ERROR, folder)));
                }
            }
        });
        // The wizard closes without waiting for the command's result.
        dialog.closeWindow();
    }
}
