/*
 * Connects the File Exchange UI to the remote service through the message broker. The constructor
 * subscribes this instance to the message types handled by the receive overloads. Nearly every
 * handler posts an AppBusyMessage, then starts a worker thread that calls a manager with the token
 * read from loginMgr at call time. The worker publishes a success message when the response
 * carries no messages; otherwise it shows the errors and passes them to logOutInvalidToken. It
 * then marks the busy message done and posts it again. A successful review publishes
 * TagRateCommentRequestSuccessful, which this class also consumes to refresh the last details
 * page.
 */
package com.mathworks.webintegration.fileexchange;

import com.mathworks.webintegration.fileexchange.dao.InstalledProductsDao;
import com.mathworks.webintegration.fileexchange.dao.responses.DetailRequestResponse;
import com.mathworks.webintegration.fileexchange.dao.responses.LoginRequestResponse;
import com.mathworks.webintegration.fileexchange.dao.responses.RateRequestResponse;
import com.mathworks.webintegration.fileexchange.dao.responses.SearchRequestResponse;
import com.mathworks.webintegration.fileexchange.dao.responses.TagRateCommentRequestResponse;
import com.mathworks.webintegration.fileexchange.dao.responses.TagRequestResponse;
import com.mathworks.webintegration.fileexchange.dao.responses.UnTagRequestResponse;
import com.mathworks.webintegration.fileexchange.dao.responses.UploadRequestResponse;
import com.mathworks.webintegration.fileexchange.detail.DetailManager;
import com.mathworks.webintegration.fileexchange.detail.SubmissionDetail;
import com.mathworks.webintegration.fileexchange.detail.SubmissionKey;
import com.mathworks.webintegration.fileexchange.download.DownloadHistoryManager;
import com.mathworks.webintegration.fileexchange.eventbus.engine.MessageBroker;
import com.mathworks.webintegration.fileexchange.eventbus.messages.AppBusyMessage;
import com.mathworks.webintegration.fileexchange.eventbus.messages.AppLazyLoad;
import com.mathworks.webintegration.fileexchange.eventbus.messages.DetailPageRefreshRequested;
import com.mathworks.webintegration.fileexchange.eventbus.messages.DetailPageRequested;
import com.mathworks.webintegration.fileexchange.eventbus.messages.DetailReceived;
import com.mathworks.webintegration.fileexchange.eventbus.messages.InstalledProductsRetrieved;
import com.mathworks.webintegration.fileexchange.eventbus.messages.LoginRequest;
import com.mathworks.webintegration.fileexchange.eventbus.messages.LoginRequestSuccessful;
import com.mathworks.webintegration.fileexchange.eventbus.messages.LogoutRequest;
import com.mathworks.webintegration.fileexchange.eventbus.messages.ProductListUpdated;
import com.mathworks.webintegration.fileexchange.eventbus.messages.RemoveTag;
import com.mathworks.webintegration.fileexchange.eventbus.messages.SearchComplete;
import com.mathworks.webintegration.fileexchange.eventbus.messages.SearchExecuting;
import com.mathworks.webintegration.fileexchange.eventbus.messages.SearchRequested;
import com.mathworks.webintegration.fileexchange.eventbus.messages.SearchResultsUpdated;
import com.mathworks.webintegration.fileexchange.eventbus.messages.SearchTableRowSelected;
import com.mathworks.webintegration.fileexchange.eventbus.messages.TableColumnHeaderClicked;
import com.mathworks.webintegration.fileexchange.eventbus.messages.TagCloudUpdated;
import com.mathworks.webintegration.fileexchange.eventbus.messages.TagRateCommentRequestMessage;
import com.mathworks.webintegration.fileexchange.eventbus.messages.TagRateCommentRequestSuccessful;
import com.mathworks.webintegration.fileexchange.eventbus.messages.TagRequestMessage;
import com.mathworks.webintegration.fileexchange.eventbus.messages.TagRequestSuccessful;
import com.mathworks.webintegration.fileexchange.eventbus.messages.UploadPanelDisplay;
import com.mathworks.webintegration.fileexchange.eventbus.messages.UploadRequestMessage;
import com.mathworks.webintegration.fileexchange.eventbus.messages.UploadRequestSuccessful;
import com.mathworks.webintegration.fileexchange.login.AuthenticationToken;
import com.mathworks.webintegration.fileexchange.login.LoginManager;
import com.mathworks.webintegration.fileexchange.resources.MessageResources;
import com.mathworks.webintegration.fileexchange.search.SearchCriteria;
import com.mathworks.webintegration.fileexchange.search.SearchManager;
import com.mathworks.webintegration.fileexchange.search.TagCloudEntry;
import com.mathworks.webintegration.fileexchange.ui.FileExchangeDesktopClientFactory;
import com.mathworks.webintegration.fileexchange.ui.Util;
import com.mathworks.webintegration.fileexchange.ui.util.FXIM_OPERATIONS;
import com.mathworks.webintegration.fileexchange.upload.UploadManager;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.SwingUtilities;

/**
 * MathWorks File Exchange Remote Repository.
 *
 * 
 */
public class MathWorksFileExchangeRepository implements RemoteFileExchangeRepositoryFacade {
	
    /**
     * Only fine and finest levels are used here, so this output stays hidden under the default
     * logging configuration.
     */
    private static final Logger log = Logger.getLogger(MathWorksFileExchangeRepository.class.getName());

    /**
     * Remote message code that logOutInvalidToken treats as a rejected login; any response message
     * with this code triggers a LogoutRequest.
     */
    private static final int REMOTE_ERROR_INVALID_LOGIN = 1;
    
    /**
     * Every worker reads the token from this manager when its request starts, not when the
     * triggering message arrives, so a login that completes in between is used.
     */
    private final LoginManager loginMgr;
    /**
     * Search and detail managers come from getInstance and are shared with the rest of the
     * program, while the login and upload managers belong to this instance.
     */
    private final SearchManager searchMgr;
    private final DetailManager detailMgr;
    private final UploadManager uploadMgr;

    /**
     * Instantiates the MathWorks File Exchange Remote Repository.
     * @param loginToken The saved login token ("" when not logged in).
     */
    public MathWorksFileExchangeRepository(String loginToken) {
    	
        loginMgr= new LoginManager(loginToken);
        searchMgr = SearchManager.getInstance();
        detailMgr = DetailManager.getInstance();
        uploadMgr = new UploadManager();
        // Called only for its side effect; the returned instance is discarded.
        DownloadHistoryManager.getInstance(); // touch to create singleton
        LocalFileSystemRepository.createUserDirectory(); // initialize the user download dir.
        // Util keeps its own copy of the token; receive(LoginRequest) replaces it after each
        // successful login.
        Util.setCachedToken(loginMgr.getToken());  // cache the current token
        
        // register message subscriptions
        MessageBroker.addSubscription(this, AppLazyLoad.class);
        // Each subscription here matches one receive overload below, so adding a handler needs a
        // matching registration.
        MessageBroker.addSubscription(this, UploadPanelDisplay.class);
        MessageBroker.addSubscription(this, SearchTableRowSelected.class);
        MessageBroker.addSubscription(this, DetailPageRequested.class);
        MessageBroker.addSubscription(this, LoginRequest.class);
        MessageBroker.addSubscription(this, UploadRequestMessage.class);
        MessageBroker.addSubscription(this, TagRateCommentRequestMessage.class);
        MessageBroker.addSubscription(this, TableColumnHeaderClicked.class);
        MessageBroker.addSubscription(this, SearchRequested.class);
        MessageBroker.addSubscription(this, RemoveTag.class);
        MessageBroker.addSubscription(this, DetailPageRefreshRequested.class);
        MessageBroker.addSubscription(this, TagRequestMessage.class);
        // This class both publishes and consumes this message, chaining a successful review to a
        // details refresh.
        MessageBroker.addSubscription(this, TagRateCommentRequestSuccessful.class);
    }

    /**
     * Delegates entirely to the login manager; no token state is kept in this class.
     */
    public boolean isLoggedIn() {
        return loginMgr.isAuthorized();
    }

    /**
     * The busy message goes out on the caller's thread before the worker starts, so the UI can
     * show it immediately.
     */
    private void search(final SearchCriteria criteria) {
        AppBusyMessage msg = new AppBusyMessage();
        MessageBroker.notify(msg);
    	
        new Thread(new Runnable() {

            public void run() {
                // summarizing search overlays
                MessageBroker.notify(new SearchExecuting());
                
                // Blocking remote call, which is why it runs on the named "SearchRetrievalThread"
                // rather than on the caller's thread.
                final SearchRequestResponse result = searchMgr.search(criteria, loginMgr.getToken());
                final Collection<Message> messages = result.getMessages();

                // Results go to the Swing event thread through invokeLater, but errors, the done
                // busy message and SearchComplete are posted from this worker, so SearchComplete
                // can arrive before SearchResultsUpdated.
                if (messages.isEmpty()) {
                    // push the results, totals, and tag cloud onto the components
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            MessageBroker.notify(new SearchResultsUpdated(result.getSearchResultCollection(), result.getTotalResults(), criteria));
                            // With non-empty query text the cloud is filtered so tags already in
                            // the query are not offered again; with null or empty text the full
                            // cloud is published.
                            if (criteria.getCriteria() != null && criteria.getCriteria().length() != 0) {
                            	log.fine("Search criteria : " + criteria.getCriteria());
                            	Collection<TagCloudEntry> tagCloud = filterCloud(result.getTagCloudEntryCollection(), criteria.getCriteria());
                            	MessageBroker.notify(new TagCloudUpdated(tagCloud));
                            } else {
                            	MessageBroker.notify(new TagCloudUpdated(result.getTagCloudEntryCollection()));
                            }
                            // The response's message collection was empty on this branch; it is
                            // reused to carry the single "no results" info message.
                            if (result.getSearchResultCollection().size() == 0) {
                            	Message info = new BasicMessage(-1, MessageResources.SEARCH_RESULTS_NO_RESULTS, -1);
                            	messages.add(info);
                                Util.displayInfoMessages(messages);
                            }
                        }
                    });
                } else {
                    // Error display runs on the worker thread here, unlike the success path.
                    Util.displayErrorMessages(messages);
                    logOutInvalidToken(messages);
                }
                
                // remove busy and summary overlays
                msg.done();
                MessageBroker.notify(msg);
                MessageBroker.notify(new SearchComplete());
            }
        }, "SearchRetrievalThread").start();
    }
    
    // drops the tag cloud entries already contained in the search criteria
    private synchronized Collection<TagCloudEntry> filterCloud(Collection <TagCloudEntry> ccloud, String criteria) {
    	// The query is first stripped of every "tag:" marker and every double quote, then trimmed.
    	// For example, tag:"signal" fft becomes signal fft.
    	String tag = "tag:";
    	String regex =  "\"";
        String replacement = "";
        Pattern pattern = Pattern.compile(tag);
        Matcher matcher = pattern.matcher(criteria);
        String search = matcher.replaceAll(replacement);
        pattern = Pattern.compile(regex);
        matcher = pattern.matcher(search);
        search = matcher.replaceAll(replacement);
        search = search.trim();
        // Entries are removed from a copy, so the loop below can iterate ccloud without a
        // concurrent modification, and the caller's collection is left as it was.
        Collection<TagCloudEntry> startCloud = new ArrayList<TagCloudEntry>(ccloud);
        for (TagCloudEntry entry : ccloud) {
        	// Quoting makes names with regex characters, such as c++, match literally. The match
        	// is a case-sensitive substring search, so with query text "signal fft", entries
        	// "signal", "fft" and "sign" are all dropped.
        	pattern = Pattern.compile(Pattern.quote(entry.getName().trim()));
        	matcher = pattern.matcher(search);
        	if (matcher.find()) {
        		startCloud.remove(entry);
        	}
        }
        return startCloud;
    }
    
    /**
     * Two unnamed threads load installed products and the upload software list at the same time,
     * so their messages can arrive in either order. No busy message is posted for this load.
     */
    public void receive(AppLazyLoad message) {
    	
    	//  manage the installed products and upload combo box support tables
        Thread starter1 = new Thread(new Runnable() {
        	public void run() {
        		InstalledProductsDao dao = InstalledProductsDao.getInstance();
        		log.finest("starter thread1 completing");
            	MessageBroker.notify(new InstalledProductsRetrieved(dao.getInstalledProducts()));
        	}
        });
        
        Thread starter2 = new Thread(new Runnable() {
        	public void run() {
        		Collection entries = uploadMgr.getCurrentSoftwareCollection();
        		log.finest("starter thread2 completing");
            	MessageBroker.notify(new ProductListUpdated(entries));
        	}
        });
        
        starter1.start();
        starter2.start();
        log.finest("starter threads fired");
    }

    /**
     * Loads the same two tables as the lazy load, but one after the other on a single thread,
     * inside a busy message. The assert only runs when assertions are enabled.
     */
    public void receive(UploadPanelDisplay message) {
        assert message != null;

        final AppBusyMessage msg = new AppBusyMessage();
        MessageBroker.notify(msg);

        Thread starter = new Thread(new Runnable() {

            public void run() {
                Collection entries = uploadMgr.getCurrentSoftwareCollection();
                MessageBroker.notify(new ProductListUpdated(entries));
                InstalledProductsDao dao = InstalledProductsDao.getInstance();
                MessageBroker.notify(new InstalledProductsRetrieved(dao.getInstalledProducts()));
                // done
                msg.done();
                MessageBroker.notify(msg);
            }
        });
        starter.start();
    }
    
    /**
     * Replays the original request object, so its submitted date and counts, including any rating
     * increment made by the review handler, are applied again.
     */
    public void receive(DetailPageRefreshRequested message) {
        receive(message.getDetailPageRequested());
    }

    /**
     * The worker publishes the product list, fetches the detail, then publishes installed
     * products. Both product messages go out whether or not the detail fetch fails.
     */
    public void receive(DetailPageRequested message) {
        assert message != null;
        // while this is loading, put up the busy wait UI for a nice app feel
        final AppBusyMessage msg = new AppBusyMessage();
        MessageBroker.notify(msg);
        
        final DetailPageRequested stimulus = message;
        Thread starter = new Thread(new Runnable() {

            public void run() {
            	Collection entries = uploadMgr.getCurrentSoftwareCollection();
                MessageBroker.notify(new ProductListUpdated(entries));
            	
                SubmissionKey key = new SubmissionKey(stimulus.getId());
                DetailRequestResponse response =  detailMgr.detail(key, loginMgr.getToken());
                InstalledProductsDao dao = InstalledProductsDao.getInstance();
            	MessageBroker.notify(new InstalledProductsRetrieved(dao.getInstalledProducts()));
                final Collection<Message> messages = response.getMessages();
                if(messages.isEmpty()) {
                	// The detail's date, download count and rating count are overwritten with the
                	// values carried by the request message, not kept from the detail response.
                	SubmissionDetail detail = response.getDetail();
                	// take the submission date, download and rating counts from the request
                	detail.setDateSubmitted(stimulus.getSubmittedDate());
                	detail.setNumberOfDownloads(stimulus.getNumberOfDownloads());
                	detail.setNumberOfRatings(stimulus.getNumberOfRatings());
                    MessageBroker.notify(new DetailReceived(detail));
                } else {
                    Util.displayErrorMessages(messages);
                    logOutInvalidToken(messages);
                }
                msg.done();
                MessageBroker.notify(msg);
            }
        });
        starter.start();
    }

    /**
     * One remote call carries tag, rating and comment together; getAllMessages gathers the errors
     * from all three parts into one collection.
     */
    public void receive(TagRateCommentRequestMessage message) {

        final TagRateCommentRequestMessage request = message;
        final AppBusyMessage msg = new AppBusyMessage();
        MessageBroker.notify(msg);

        new Thread(new Runnable() {

            public void run() {
                TagRateCommentRequestResponse response = detailMgr.tagRateComment(request.getBundle(), loginMgr.getToken());
                Collection<Message> messages = response.getAllMessages();
                if(messages.isEmpty()) {
                    // The return value is discarded.
                    loginMgr.isAuthorized();
                    // Drops the cached search data for this submission, so later searches do not
                    // show the old tags or ratings.
                    searchMgr.invalidateCacheById(request.getBundle().getId());
                    RateRequestResponse rateResp = response.getRateResp();
                    // A positive rating bumps the count on the last details request, which the
                    // refresh triggered by TagRateCommentRequestSuccessful then copies onto the
                    // detail. For example, 4 ratings become 5 without refetching the count.
                    if(rateResp != null && rateResp.getRating() > 0) {
                        DetailPageRequested dpr = DetailPageRequested.getLast();
                        dpr.setNumberOfRatings(dpr.getNumberOfRatings() + 1);
                    }
                    MessageBroker.notify(new TagRateCommentRequestSuccessful(response.getTagResp().getTags()));
                } else {
                    Util.displayErrorMessages(messages);
                    logOutInvalidToken(messages);
                }
                msg.done();
                MessageBroker.notify(msg);
            }
        }).start();
    }

    /**
     * A review went through: the details page it was made on is fetched again.
     */
    public void receive(TagRateCommentRequestSuccessful message) {
        final DetailPageRequested last = DetailPageRequested.getLast();
        // getLast is null until a details page has been requested, and in that case nothing is
        // refreshed.
        if (last != null) {
            MessageBroker.notify(new DetailPageRefreshRequested(last));
        }
    }

    /**
     * On success only the id from the response is published; the busy message is completed on both
     * paths.
     */
    public void receive(UploadRequestMessage message) {

        final UploadRequestMessage uploadMessage = message;
        final AppBusyMessage msg = new AppBusyMessage();
        MessageBroker.notify(msg);

        new Thread(new Runnable() {

            public void run() {
                UploadRequestResponse response = uploadMgr.upload(uploadMessage.getBundle(), loginMgr.getToken());
                Collection<Message> messages = response.getMessages();
                if (messages.isEmpty()) {
                    MessageBroker.notify(new UploadRequestSuccessful(response.getId()));
                } else {
                    Util.displayErrorMessages(messages);
                    logOutInvalidToken(messages);
                }
                msg.done();
                MessageBroker.notify(msg);
            }
        }).start();
    }

    /**
     * After tagging, the detail is fetched again so subscribers receive the submission's full tag
     * list, not just the tags that were sent.
     */
    public void receive(TagRequestMessage message) {

        final TagRequestMessage request = message;
        final AppBusyMessage msg = new AppBusyMessage();
        MessageBroker.notify(msg);

        new Thread(new Runnable() {

            public void run() {
                TagRequestResponse response = detailMgr.tag(request.getBundle(), loginMgr.getToken());

                final Collection<Message> messages = response.getMessages();
                if(messages.isEmpty()) {
                    loginMgr.isAuthorized();
                    SubmissionKey key = new SubmissionKey(request.getBundle().getId());
                    DetailRequestResponse detailResponse = detailMgr.detail(key, loginMgr.getToken());
                    // The tag response's collection is reused: cleared, then refilled with the
                    // detail fetch's messages, and TagRequestSuccessful is published only if that
                    // second call returned none.
                    messages.clear();
                    messages.addAll(detailResponse.getMessages());
                    if(messages.isEmpty()) {
                        searchMgr.invalidateCacheById (request.getBundle().getId());
                        MessageBroker.notify(new TagRequestSuccessful(detailResponse.getDetail().getTags()));
                    }
                } else {
                    Util.displayErrorMessages(messages);
                    logOutInvalidToken(messages);
                }
                msg.done();
                MessageBroker.notify(msg);
            }
        }).start();
    }

    /**
     * Untagging follows the same path as tagging and publishes the same TagRequestSuccessful, so
     * subscribers update the tag list the same way for both.
     */
    public void receive(RemoveTag message) {

        final RemoveTag request = message;
        final AppBusyMessage msg = new AppBusyMessage();
        MessageBroker.notify(msg);

        new Thread(new Runnable() {

            public void run() {
                final UnTagRequestResponse response = detailMgr.untag(request.getBundle(), loginMgr.getToken());

                final Collection<Message> messages = response.getMessages();
                if(messages.isEmpty()) {
                    loginMgr.isAuthorized();
                    // An empty tag array counts as failure, even with no error messages, because
                    // the server always returns at least the removed tag on success.
                    if(response.getTags().length == 0) {
                        // server did not return any tags - even the untagged value
                        // therefore we must assume failure
                        final String[] params = new String[]{request.getBundle().getTags()};
                        // The bundle's tag string fills the first placeholder of the failure text.
                        // The resulting message uses -1 codes, so it never triggers a logout.
                        final String m = MessageFormat.format(MessageResources.DETAILS_ENGAGEMENT_UNTAG_FAILURE, params);
                        Message editedMessage = new BasicMessage(-1, m, -1);
                        messages.add(editedMessage);
                        Util.displayErrorMessages(messages);
                    } else {
                        // success, now get the tags
                        SubmissionKey key = new SubmissionKey(request.getBundle().getId());
                        // A second remote call, made only after the untag succeeded, to fetch the
                        // tags that remain.
                        DetailRequestResponse detailResponse =  detailMgr.detail(key, loginMgr.getToken());
                        messages.clear();
                        messages.addAll(detailResponse.getMessages());
                        if(messages.isEmpty()) {
                            searchMgr.invalidateCacheById (request.getBundle().getId());
                            MessageBroker.notify(new TagRequestSuccessful(detailResponse.getDetail().getTags()));
                        } else {
                            // tag untagged but getting details failed
                            Util.displayErrorMessages(messages);
                            logOutInvalidToken(messages);
                        }
                    }
                } else {
                    Util.displayErrorMessages(messages);
                    logOutInvalidToken(messages);
                }
                msg.done();
                MessageBroker.notify(msg);
            }
        }).start();
    }

    /**
     * This busy message is tagged with the LOGIN operation, unlike the untagged busy messages
     * posted by the other handlers.
     */
    public void receive(LoginRequest message) {
        final LoginRequest loginRequest = message;
        final AppBusyMessage msg = new AppBusyMessage(FXIM_OPERATIONS.LOGIN);
        MessageBroker.notify(msg);
        
        new Thread(new Runnable() {
        	
        	public void run() {
        		LoginRequestResponse response = loginMgr.login(loginRequest.getUsername(), loginRequest.getPassword());
        		final Collection<Message> messages = response.getMessages();
        		if(messages.isEmpty()) {
        			// The new token from the response is cached in Util; a failed login still goes
        			// through logOutInvalidToken.
        			Util.setCachedToken(new AuthenticationToken(response.getToken()));
        			MessageBroker.notify(new LoginRequestSuccessful());
        		} else {
        			Util.displayErrorMessages(messages);
        			logOutInvalidToken(messages);
        		}
        		msg.done();
        		MessageBroker.notify(msg);
        	}
        }).start();
    }

    /**
     * The search panel is shown on the caller's thread before the search worker starts.
     * SearchRequested below follows exactly the same path.
     */
    public void receive(TableColumnHeaderClicked message) {
        if(!FileExchangeDesktopClientFactory.getInstance().isSearchPanelVisible()) {
            FileExchangeDesktopClientFactory.getInstance().showSearchPanel();
        }
        search(message.getCriteria());
    }

    public void receive(SearchRequested message) {
        if(!FileExchangeDesktopClientFactory.getInstance().isSearchPanelVisible()) {
            FileExchangeDesktopClientFactory.getInstance().showSearchPanel();
        }
        search(message.getCriteria());
    }
    
    /**
     * Stops at the first message with the invalid-login code, so one failed call posts at most one
     * LogoutRequest. For example, codes 3, 1, 1 produce a single logout.
     */
    private static void logOutInvalidToken(Collection<Message> messages) {
        for(Message m : messages) {
            if(m.getCode() == REMOTE_ERROR_INVALID_LOGIN) {
                MessageBroker.notify(new LogoutRequest());
                break;
            }
        }
    }
}
