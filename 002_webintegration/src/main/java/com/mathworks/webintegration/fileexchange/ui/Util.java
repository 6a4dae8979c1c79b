package com.mathworks.webintegration.fileexchange.ui;

import com.mathworks.webintegration.fileexchange.Message;
import com.mathworks.webintegration.fileexchange.eventbus.engine.MessageBroker;
import com.mathworks.webintegration.fileexchange.eventbus.messages.ErrorMessage;
import com.mathworks.webintegration.fileexchange.eventbus.messages.InfoMessage;
import com.mathworks.webintegration.fileexchange.login.AuthenticationToken;
import com.mathworks.webintegration.fileexchange.search.SearchCriteria;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.SwingUtilities;

/**
 * Static helpers of the File Exchange client: the cached login token and the display of the
 * messages the services send back (posted as ErrorMessage / InfoMessage on the event thread).
 */
public final class Util {
    private static AuthenticationToken cachedToken = AuthenticationToken.getEmptyAuthenticationToken();

    private Util() {
    }

    public static synchronized AuthenticationToken getCachedToken() {
        return cachedToken;
    }

    public static synchronized void setCachedToken(AuthenticationToken token) {
        cachedToken = token;
    }

    public static void displayErrorMessages(Collection<Message> messages) {
        final Collection<Message> copy = new ArrayList<Message>(messages);
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                for (Message m : copy) {
                    MessageBroker.notify(new ErrorMessage(m));
                }
            }
        });
    }

    public static void displayInfoMessages(Collection<Message> messages) {
        final Collection<Message> copy = new ArrayList<Message>(messages);
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                for (Message m : copy) {
                    MessageBroker.notify(new InfoMessage(m));
                }
            }
        });
    }

    /**
     * The criteria as they go to the service.
     */
    public static SearchCriteria examineCriteria(SearchCriteria criteria) {
        return criteria;
    }
}
