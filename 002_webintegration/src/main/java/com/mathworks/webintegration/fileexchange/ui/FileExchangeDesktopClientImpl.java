/*
 * Keeps one shared window for the process and wires it in a fixed order: getInstance constructs it
 * with the repository, then build lays out the strip and four cards, subscribes to four message
 * types and hooks the first display. After that the visible card changes in two ways: by direct
 * calls from the strip and panels through show, and by broker messages whose receive methods hand
 * the switch to the Swing event thread. The visibleCard field records the last card chosen, so
 * isSearchPanelVisible can answer without asking the layout.
 */
package com.mathworks.webintegration.fileexchange.ui;

import com.mathworks.mwswing.MJOptionPane;
import com.mathworks.mwswing.MJPanel;
import com.mathworks.webintegration.fileexchange.DesktopClientProperties;
import com.mathworks.webintegration.fileexchange.MathWorksFileExchangeRepository;
import com.mathworks.webintegration.fileexchange.RemoteFileExchangeRepositoryFacade;
import com.mathworks.webintegration.fileexchange.eventbus.engine.MessageBroker;
import com.mathworks.webintegration.fileexchange.eventbus.messages.AppLazyLoad;
import com.mathworks.webintegration.fileexchange.eventbus.messages.ErrorMessage;
import com.mathworks.webintegration.fileexchange.eventbus.messages.InfoMessage;
import com.mathworks.webintegration.fileexchange.eventbus.messages.LoginRequestSuccessful;
import com.mathworks.webintegration.fileexchange.eventbus.messages.LogoutRequest;
import com.mathworks.webintegration.fileexchange.eventbus.messages.UploadPanelDisplay;
import com.mathworks.webintegration.fileexchange.login.AuthenticationToken;
import com.mathworks.webintegration.fileexchange.resources.MessageResources;
import com.mathworks.webintegration.fileexchange.ui.download.DownloadHistoryDialog;
import com.mathworks.webintegration.fileexchange.ui.login.LoginPanelImpl;
import com.mathworks.webintegration.fileexchange.ui.nav.NavigationStripFactory;
import com.mathworks.webintegration.fileexchange.ui.search.SearchDetailsPanel;
import com.mathworks.webintegration.fileexchange.ui.search.SearchTabPanel;
import com.mathworks.webintegration.fileexchange.ui.upload.UploadPanelImpl;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Frame;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * The File Exchange window: the navigation strip on top of a stack of cards (search, details,
 * upload, login). It talks to the File Exchange through the repository it creates with the saved
 * login token. Opened, it loads the product lists and shows the search card when the saved token
 * is still accepted, else logs out to the login card; a login shows the search card, a logout the login card.
 * Error and info messages are shown in a dialog over the window.
 */
public final class FileExchangeDesktopClientImpl implements FileExchangeDesktopClient {

    private static final Logger log = Logger.getLogger(FileExchangeDesktopClientImpl.class.getName());

    /**
     * Each name is both the key a card is added under in build and the key show passes to the
     * CardLayout; an unknown name leaves the current card in place while visibleCard still
     * changes.
     */
    private static final String SEARCH_CARD = "search";
    private static final String DETAILS_CARD = "details";
    private static final String UPLOAD_CARD = "upload";
    private static final String LOGIN_CARD = "login";

    private static FileExchangeDesktopClientImpl instance;

    /**
     * component is what getComponent hands the host; cards is cardPanel's own layout, which is why
     * show passes cardPanel to it.
     */
    private final MJPanel component = new MJPanel(new BorderLayout());
    private final CardLayout cards = new CardLayout();
    private final MJPanel cardPanel = new MJPanel(cards);
    /**
     * Built in the constructor from the login token saved at that moment; open asks it whether
     * that login is still accepted.
     */
    private final RemoteFileExchangeRepositoryFacade repository;
    /**
     * Null until build's first show; written by every show and read only by isSearchPanelVisible.
     */
    private String visibleCard;
    /**
     * Makes open run once, although the ancestor listener calls it each time the window is shown.
     */
    private boolean opened;

    /**
     * instance is set before build runs, so later callers, held by the lock, get a built object; a
     * getInstance call from inside build on the same thread would get it unbuilt.
     */
    public static synchronized FileExchangeDesktopClientImpl getInstance() {
        if (instance == null) {
            instance = new FileExchangeDesktopClientImpl();
            instance.build();
        }
        return instance;
    }

    private FileExchangeDesktopClientImpl() {
        repository = new MathWorksFileExchangeRepository(DesktopClientProperties.getLoginToken());
    }

    private void build() {
        component.setName(MessageResources.TITLE);
        component.add(NavigationStripFactory.createNavigationStrip(this), BorderLayout.NORTH);
        cardPanel.add(new SearchTabPanel(), SEARCH_CARD);
        cardPanel.add(new SearchDetailsPanel(this), DETAILS_CARD);
        cardPanel.add(new UploadPanelImpl(), UPLOAD_CARD);
        cardPanel.add(new LoginPanelImpl(), LOGIN_CARD);
        component.add(cardPanel, BorderLayout.CENTER);
        // Without this, CardLayout would show the first card added, the search card, before open
        // has checked the login.
        show(LOGIN_CARD);

        // These four types match the four receive overloads below.
        MessageBroker.addSubscription(this, LoginRequestSuccessful.class);
        MessageBroker.addSubscription(this, LogoutRequest.class);
        MessageBroker.addSubscription(this, ErrorMessage.class);
        MessageBroker.addSubscription(this, InfoMessage.class);

        // Swing calls ancestorAdded each time the window or an ancestor is added or made visible;
        // open's flag keeps only the first.
        component.addAncestorListener(new AncestorListener() {
            public void ancestorAdded(final AncestorEvent event) {
                open();
            }

            public void ancestorRemoved(final AncestorEvent event) {
            }

            public void ancestorMoved(final AncestorEvent event) {
            }
        });
    }

    /** The first time the window is shown: load the product lists, then pick the first card. */
    private void open() {
        if (opened) {
            return;
        }
        opened = true;
        MessageBroker.notify(new AppLazyLoad());
        // With no saved token the login card stays up and no check thread is started.
        if (DesktopClientProperties.getLoginToken().length() == 0) {
            show(LOGIN_CARD);
            return;
        }
        // isLoggedIn runs on its own thread so the event thread is not held while it answers; the
        // card switch it leads to goes back through invokeLater.
        new Thread(new Runnable() {
            public void run() {
                if (repository.isLoggedIn()) {
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            show(SEARCH_CARD);
                        }
                    });
                } else {
                    // A saved login the service no longer accepts is logged out.
                    MessageBroker.notify(new LogoutRequest());
                }
            }
        }, "FileExchangeLoginCheck").start();
    }

    /**
     * Records the name before switching, so isSearchPanelVisible agrees with the card just asked
     * for.
     */
    private void show(final String card) {
        visibleCard = card;
        cards.show(cardPanel, card);
    }

    public JComponent getComponent() {
        return component;
    }

    public void showDetailsPanel(final AbstractCardPanel detailsPanel) {
        show(DETAILS_CARD);
    }

    public void logIn() {
        show(LOGIN_CARD);
    }

    public void showUploadsPanel() {
        show(UPLOAD_CARD);
        MessageBroker.notify(new UploadPanelDisplay());
    }

    public void showDownloadHistoryFrame(final Frame frame) {
        DownloadHistoryDialog.showDialog(frame);
    }

    public boolean isSearchPanelVisible() {
        return SEARCH_CARD.equals(visibleCard);
    }

    public void showSearchPanel() {
        show(SEARCH_CARD);
    }

    /**
     * The message may arrive off the event thread, so the switch to the search card is queued on
     * it.
     */
    public void receive(final LoginRequestSuccessful message) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                show(SEARCH_CARD);
            }
        });
    }

    /** Forgets the saved login and shows the login card. */
    public void receive(final LogoutRequest message) {
        // The saved token and Util's cached token are both reset to empty, so a later open finds
        // length 0 and stays on the login card.
        DesktopClientProperties.setLoginToken("");
        Util.setCachedToken(AuthenticationToken.getEmptyAuthenticationToken());
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                show(LOGIN_CARD);
            }
        });
    }

    public void receive(final ErrorMessage message) {
        showMessage(message.getMessage().getMessage(), MessageResources.GENERAL_EXCEPTION,
                JOptionPane.ERROR_MESSAGE);
    }

    public void receive(final InfoMessage message) {
        showMessage(message.getMessage().getMessage(), MessageResources.INFORMATION_MESSAGE,
                JOptionPane.INFORMATION_MESSAGE);
    }

    /** Shows the text in a dialog that does not block the window. */
    private void showMessage(final String text, final String title, final int type) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // Built and shown on the event thread and parented on component; setModal(false)
                // lets the user keep working in the window while it is open.
                final JDialog dialog = new MJOptionPane(text, type).createDialog(component, title);
                dialog.setModal(false);
                dialog.setVisible(true);
            }
        });
    }
}
