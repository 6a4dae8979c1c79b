package com.mathworks.webintegration.fileexchange.ui;

import com.mathworks.mwswing.MJLabel;
import com.mathworks.mwswing.MJPanel;
import com.mathworks.mwswing.MJProgressBar;
import com.mathworks.webintegration.fileexchange.Message;
import com.mathworks.webintegration.fileexchange.eventbus.engine.MessageBroker;
import com.mathworks.webintegration.fileexchange.eventbus.messages.ErrorMessage;
import com.mathworks.webintegration.fileexchange.eventbus.messages.InfoMessage;
import com.mathworks.webintegration.fileexchange.login.AuthenticationToken;
import com.mathworks.webintegration.fileexchange.resources.MessageResources;
import com.mathworks.webintegration.fileexchange.search.SearchCriteria;
import com.mathworks.webintegration.fileexchange.ui.download.DownloadWizard;
import com.mathworks.webintegration.fileexchange.ui.util.FontUtil;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BoxLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

/**
 * Helpers shared by the File Exchange window's panels and the repository.
 */
public final class Util {

    private static final Logger log = Logger.getLogger(Util.class.getName());

    /** An unquoted tag value: the word after "tag:". */
    private static final Pattern UNQUOTED_TAG = Pattern.compile("tag:([^\"\\s]+)");

    private static final String[] DATE_PATTERNS = {
        "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"
    };

    /**
     * Starts as the empty token and is replaced whole by setCachedToken. Volatile, so a token set
     * on one thread is seen by the next read on any other, such as a download panel being built.
     */
    private static volatile AuthenticationToken cachedToken = AuthenticationToken.getEmptyAuthenticationToken();

    private Util() {
    }

    public static AuthenticationToken getCachedToken() {
        return cachedToken;
    }

    public static void setCachedToken(final AuthenticationToken token) {
        cachedToken = token;
    }

    /** Posts each message as an ErrorMessage on the event thread. */
    public static void displayErrorMessages(final Collection<Message> messages) {
        // Copied on the caller's thread, so changes the caller makes to its collection after this
        // call don't change what is posted when the task runs later.
        final Collection<Message> copy = new ArrayList<Message>(messages);
        runOnEventThread(new Runnable() {
            public void run() {
                for (final Message message : copy) {
                    MessageBroker.notify(new ErrorMessage(message));
                }
            }
        });
    }

    /** Posts each message as an InfoMessage on the event thread. */
    public static void displayInfoMessages(final Collection<Message> messages) {
        final Collection<Message> copy = new ArrayList<Message>(messages);
        runOnEventThread(new Runnable() {
            public void run() {
                for (final Message message : copy) {
                    MessageBroker.notify(new InfoMessage(message));
                }
            }
        });
    }

    /**
     * On the event thread the task runs at once, in order with the caller's own work. From any
     * other thread it is queued with invokeLater and runs after this method returns.
     */
    private static void runOnEventThread(final Runnable runnable) {
        if (SwingUtilities.isEventDispatchThread()) {
            runnable.run();
        } else {
            SwingUtilities.invokeLater(runnable);
        }
    }

    /**
     * The criteria as the server takes them: a copy in which each unquoted tag value (the word
     * after "tag:") is quoted, so tag:plot becomes tag:"plot".
     */
    public static SearchCriteria examineCriteria(final SearchCriteria criteria) {
        // Works on a clone, so the caller's criteria stay unquoted. Criteria with no text come
        // back as a clone unchanged.
        final SearchCriteria examined = criteria.getClone();
        if (examined.getCriteria() != null) {
            // The value must not start with a quote, so tag:"plot" does not match and is not
            // quoted twice. A match ends at the first blank or quote.
            final Matcher matcher = UNQUOTED_TAG.matcher(examined.getCriteria());
            examined.setCriteria(matcher.replaceAll("tag:\"$1\""));
        }
        return examined;
    }

    /** The frame that holds the File Exchange window. */
    public static Frame getFXIMFrame() {
        final Window window = SwingUtilities.getWindowAncestor(
                FileExchangeDesktopClientFactory.getInstance().getComponent());
        // Falls back to the shared root frame when the File Exchange component is not inside a
        // Frame, so dialogs still get an owner.
        return window instanceof Frame ? (Frame) window : JOptionPane.getRootFrame();
    }

    /**
     * The text above the results: which results of how many this page shows, e.g. for page 2 of
     * 10-row pages out of 47 results, 11, 20 and 47 fill the pattern (the all-results pattern when
     * the search had no criteria).
     */
    public static String formatPaginationText(final int size, final int totalResults, final int page,
                                              final int pageSize, final boolean allResultsSearch) {
        // The first row is 0 when there are no rows. For page 2 of 10-row pages, first =
        // (2-1)*10+1 = 11 and last = min(20, 47) = 20.
        final int first = size == 0 ? 0 : (page - 1) * pageSize + 1;
        final int last = Math.min(page * pageSize, size);
        final String pattern = allResultsSearch
                ? MessageResources.PAGINATION_LABEL_NULL : MessageResources.PAGINATION_LABEL_NOTNULL;
        // The total shown is never below size.
        return MessageFormat.format(pattern, first, last, Math.max(size, totalResults));
    }

    /**
     * Fills the page window with the pages from beginPage to endPage, keyed by their position in
     * the window; the old entries are dropped.
     */
    public static Map<Integer, Integer> fillPaginationWindow(final Map<Integer, Integer> window,
                                                             final int beginPage, final int endPage,
                                                             final int windowSize) {
        // A null window gets a new map. Otherwise the caller's map is cleared and refilled in
        // place, and that same map is returned.
        final Map<Integer, Integer> filled = window == null ? new HashMap<Integer, Integer>() : window;
        filled.clear();
        // Stops at endPage or after windowSize entries, whichever comes first. For begin 3, end 9
        // and size 5 the result is {0=3, 1=4, 2=5, 3=6, 4=7}. The map is empty when beginPage >
        // endPage.
        for (int page = beginPage, position = 0; page <= endPage && position < windowSize; page++, position++) {
            filled.put(position, page);
        }
        return filled;
    }

    /** Parses a date as the service sends it; the earliest date when it has none of its forms. */
    public static Date parseDateString(final String date) {
        if (date != null) {
            // The longest form is tried first. parse(String) ignores trailing text, so
            // "yyyy-MM-dd" would also accept a full timestamp and drop its time. A new
            // SimpleDateFormat is made each time because the class is not thread-safe. Parsing
            // uses the default time zone.
            for (final String pattern : DATE_PATTERNS) {
                try {
                    return new SimpleDateFormat(pattern).parse(date.trim());
                } catch (ParseException e) {
                    log.finest("not " + pattern + ": " + date);
                }
            }
        }
        // Date(0) is the epoch. It is returned for null input and for text that matches none of
        // the forms.
        return new Date(0);
    }

    /** A file size as bytes, KB or MB with one decimal. */
    public static String formatFileSize(final long bytes) {
        // 1023 gives "1023 bytes", 1536 gives "1.5 KB" and 1048576 gives "1.0 MB". String.format
        // uses the default locale, so the decimal mark may be a comma.
        if (bytes < 1024) {
            return bytes + " bytes";
        }
        if (bytes < 1024 * 1024) {
            return String.format("%.1f KB", bytes / 1024.0);
        }
        return String.format("%.1f MB", bytes / (1024.0 * 1024.0));
    }

    /** The names one under the other. */
    public static JPanel getVerticalFlowPanel(final Collection<?> items) {
        final MJPanel panel = new MJPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.setOpaque(false);
        if (items != null) {
            for (final Object item : items) {
                // String.valueOf turns a null item into the text "null" rather than failing.
                final MJLabel label = new MJLabel(String.valueOf(item));
                label.setFont(FontUtil.TITLE);
                panel.add(label);
            }
        }
        return panel;
    }

    /** A running, indeterminate progress bar with the wait text under it. */
    public static JPanel getIndeterminatePanel() {
        final MJPanel panel = new MJPanel(new GridBagLayout());
        final MJProgressBar bar = new MJProgressBar();
        bar.setIndeterminate(true);
        final GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(4, 4, 4, 4);
        panel.add(bar, c);
        c.gridy = 1;
        panel.add(new MJLabel(MessageResources.INDETERMINATE_MESSAGE), c);
        // The outer BorderLayout stretches the grid-bag panel over the whole area, so the bar and
        // text stay centred.
        final MJPanel outer = new MJPanel(new BorderLayout());
        outer.add(panel, BorderLayout.CENTER);
        return outer;
    }

    /** Closes any open drop-down menu. */
    public static void collapseMenu() {
        MenuSelectionManager.defaultManager().clearSelectedPath();
    }

    /**
     * Opens the download dialog for a submission into the given folder (or brings forward the one
     * already open for it).
     */
    public static void showDownloadDialog(final String id, final Frame frame, final String title,
                                          final String folder, final String imageUrl) {
        // Note the argument order: imageUrl comes before title here.
        DownloadWizard.newInstance(id, frame, imageUrl, title, folder);
    }
}
