package com.mathworks.webintegration.fileexchange;

import com.mathworks.webintegration.fileexchange.dao.InstalledProductsDao;
import com.mathworks.webintegration.fileexchange.dao.responses.DetailRequestResponse;
import com.mathworks.webintegration.fileexchange.dao.responses.SearchRequestResponse;
import com.mathworks.webintegration.fileexchange.dao.responses.TagRequestResponse;
import com.mathworks.webintegration.fileexchange.dao.responses.UploadRequestResponse;
import com.mathworks.webintegration.fileexchange.detail.DetailManager;
import com.mathworks.webintegration.fileexchange.detail.SubmissionDetail;
import com.mathworks.webintegration.fileexchange.detail.SubmissionKey;
import com.mathworks.webintegration.fileexchange.download.DownloadManager;
import com.mathworks.webintegration.fileexchange.eventbus.engine.MessageBroker;
import com.mathworks.webintegration.fileexchange.eventbus.messages.AppBusyMessage;
import com.mathworks.webintegration.fileexchange.eventbus.messages.AppLazyLoad;
import com.mathworks.webintegration.fileexchange.eventbus.messages.DetailPageRequested;
import com.mathworks.webintegration.fileexchange.eventbus.messages.DetailReceived;
import com.mathworks.webintegration.fileexchange.eventbus.messages.ErrorMessage;
import com.mathworks.webintegration.fileexchange.eventbus.messages.InstalledProductsRetrieved;
import com.mathworks.webintegration.fileexchange.eventbus.messages.LoginRequest;
import com.mathworks.webintegration.fileexchange.eventbus.messages.LoginRequestSuccessful;
import com.mathworks.webintegration.fileexchange.eventbus.messages.ProductListUpdated;
import com.mathworks.webintegration.fileexchange.eventbus.messages.SearchResultsUpdated;
import com.mathworks.webintegration.fileexchange.eventbus.messages.SearchTableRowSelected;
import com.mathworks.webintegration.fileexchange.eventbus.messages.TagCloudUpdated;
import com.mathworks.webintegration.fileexchange.eventbus.messages.TagRequestMessage;
import com.mathworks.webintegration.fileexchange.eventbus.messages.TagRequestSuccessful;
import com.mathworks.webintegration.fileexchange.eventbus.messages.UploadPanelDisplay;
import com.mathworks.webintegration.fileexchange.eventbus.messages.UploadRequestMessage;
import com.mathworks.webintegration.fileexchange.eventbus.messages.UploadRequestSuccessful;
import com.mathworks.webintegration.fileexchange.login.LoginManager;
import com.mathworks.webintegration.fileexchange.search.SearchCriteria;
import com.mathworks.webintegration.fileexchange.search.SearchManager;
import com.mathworks.webintegration.fileexchange.upload.UploadManager;

import java.util.Collection;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

/**
 * This class represents the overall connection to the remote Web Services to support the File Exchange
 * Explorer Panel
 */
public class MathWorksFileExchangeRepository implements RemoteFileExchangeRepositoryFacade {

    private final static Logger log = Logger.getLogger(MathWorksFileExchangeRepository.class.getName());

    private final LoginManager loginMgr;
    private final SearchManager searchMgr;
    private final DetailManager detailMgr;
    private final DownloadManager downloadMgr;
    private final UploadManager uploadMgr;

    /**
     * url is used only by LoginManager. Each subscribed message type has a matching receive
     * overload below.
     */
    public MathWorksFileExchangeRepository(String url) {
        this.loginMgr = new LoginManager(url);
        this.searchMgr = new SearchManager();
        this.detailMgr = new DetailManager();
        this.downloadMgr = new DownloadManager();
        this.uploadMgr = new UploadManager();

        // Listen for messages at the central message broker...
        MessageBroker.addSubsription(this, AppLazyLoad.class);
        MessageBroker.addSubsription(this, UploadPanelDisplay.class);
        MessageBroker.addSubsription(this, SearchTableRowSelected.class);
        MessageBroker.addSubsription(this, DetailPageRequested.class);
        MessageBroker.addSubsription(this, LoginRequest.class);
        MessageBroker.addSubsription(this, UploadRequestMessage.class);
        MessageBroker.addSubsription(this, TagRequestMessage.class);
    }

    @Override
    public boolean isLoggedIn() {
        return loginMgr.isAuthorized();
    }

    /**
     * The following is a general purpose method used by all Search requests
     * @param criteria the search criteria
     */
    @Override
    public void search(final SearchCriteria criteria) {
        // Signal that the application is busy
        final AppBusyMessage msg = new AppBusyMessage();
        // The busy message is sent before the worker starts, so listeners see busy before any
        // result or error.
        MessageBroker.notify(msg);
        // Spawn a thread to run the search request
        new Thread(new Runnable() {
        	    @Override
            public void run() {
                // Issue the search request and get messages which may come back..
                final SearchRequestResponse result = searchMgr.search(criteria, loginMgr.getToken());
                Collection<Message> messages = result.getMessages();

                //If this is an error response then display the message in dialog
                if (messages.isEmpty())
                {
                    // Notify the Search Results Table and the tag cloud
                	    SwingUtilities.invokeLater(new Runnable(){
						@Override
                		public void run() {
                	        MessageBroker.notify(new SearchResultsUpdated(result.getSearchResultCollection()));
                	        MessageBroker.notify(new TagCloudUpdated(result.getTagCloudEntryCollection()));                	
                	    }
                	});
                }
                else
                {
                    // A response with messages publishes no results, only ErrorMessage
                    // notifications.
                    displayErrorMessages(messages);
                }
                msg.done();
                MessageBroker.notify(msg);
            }
        }).start();
    }

    /**
     * Retrieves the detail of a submission.
     *
     * @param submissionKeyComposite the key of the submission
     * @return Submission Details or error information
     */
    public DetailRequestResponse detail(SubmissionKey submissionKeyComposite) {
        // Make the detail request to the Web Service
        DetailRequestResponse detailRequestResponse = detailMgr.detail(submissionKeyComposite, loginMgr.getToken());
        Collection<Message> errorMessages = detailRequestResponse.getMessages();

        //If the response is not in error then publish the detail, otherwise display the error messages
        if (errorMessages.isEmpty()) {
            // Notify the Search Detail Panel that we have results
            MessageBroker.notify(new DetailReceived(detailRequestResponse.getDetail()));
        }
        else {
            displayErrorMessages(errorMessages);
        }
        return detailRequestResponse;
    }

    /**
     * Called by the message broker for an AppLazyLoad message; loads the installed products
     * and the product list on separate threads.
     *
     * @param appLazyload the received message
     */
    @SuppressWarnings("unused")
    public void receive(AppLazyLoad appLazyload) {

        Thread t1 = new Thread(new Runnable() {

            @Override
            public void run() {
                // Pull from the grabber the installed products
                InstalledProductsDao installedProductsDao = InstalledProductsDao.getInstance();
                log.finest("starter thread1 completing");
                // Notify whoever wants to know about the installed products that we have them now...
                MessageBroker.notify(new InstalledProductsRetrieved(installedProductsDao.getInstalledProducts()));
            }
        });

        t1.start();

        Thread t2 = new Thread(new Runnable() {
            @Override
            public void run() {
                // Pull from the desktop client the upload products associated with the login session
                final Collection currentSoftwareCollection = uploadMgr.getCurrentSoftwareCollection();
                log.finest("starter thread2 completing");
                // Notify whoever wants to know about the product list that we have them now...
                MessageBroker.notify(new ProductListUpdated(currentSoftwareCollection));
            }
        });

        t2.start();

        log.finest("starter threads fired");
    }
    
    @SuppressWarnings("unused")
    public void receive(UploadPanelDisplay uploadPanelDisplay) {
        // Signal that the application is busy
        assert uploadPanelDisplay != null;
        // Unlike the lazy load, both lists are loaded on one thread. The product list is always
        // published before the installed products.
        final AppBusyMessage msg = new AppBusyMessage();
        MessageBroker.notify(msg);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Pull from the desktop client the upload products associated with the login session
                final Collection currentSoftwareCollection = uploadMgr.getCurrentSoftwareCollection();

                // Notify whoever wants to know about the product list that we have them now...
                MessageBroker.notify(new ProductListUpdated(currentSoftwareCollection));

                // Pull from the grabber the installed products
                InstalledProductsDao installedProductsDao = InstalledProductsDao.getInstance();

                // Notify whoever wants to know about the installed products that we have them now...
                MessageBroker.notify(new InstalledProductsRetrieved(installedProductsDao.getInstalledProducts()));
                msg.done();
                MessageBroker.notify(msg);
            }
        }).start();
    }

    /**
     * The download runs in the background and only errors are reported. No success message is sent
     * from here.
     */
    public void receive(SearchTableRowSelected rowSelected) {

        assert rowSelected != null;

        // Signal that the application is busy
        final AppBusyMessage msg = new AppBusyMessage();
        MessageBroker.notify(msg);

        // Run the download on another thread
        new Thread(new Runnable() {
            @Override
            public void run() {
                SubmissionKey submissionKeyComposite = new SubmissionKey(rowSelected.getId());
                Collection<Message> messages = downloadMgr.download(submissionKeyComposite, rowSelected.getTitle(), loginMgr.getToken()).getMessages();
                if (!messages.isEmpty()) {
                    displayErrorMessages(messages);
                }
                msg.done();
                MessageBroker.notify(msg);
            }
        }).start();
    }

    public void receive(DetailPageRequested detailPageRequested) {

        assert detailPageRequested != null;


        // Signal that the application is busy

        final AppBusyMessage msg = new AppBusyMessage();
        // The product list and installed products are published before the detail, so listeners
        // have them ready when DetailReceived arrives.
        MessageBroker.notify(msg);

        new Thread(new Runnable() {
            @Override
            public void run() {

                // Pull from the desktop client the upload products associated with the login session
                final Collection currentSoftwareCollection = uploadMgr.getCurrentSoftwareCollection();

                // Notify whoever wants to know about the product list that we have them now...
                MessageBroker.notify(new ProductListUpdated(currentSoftwareCollection));

                SubmissionKey submissionKeyComposite = new SubmissionKey(detailPageRequested.getId());
                DetailRequestResponse detailRequestResponse = detailMgr.detail(submissionKeyComposite, loginMgr.getToken());

                InstalledProductsDao installedProductsDao = InstalledProductsDao.getInstance();
                // Notify whoever wants to know about the installed products that we have them now...
                MessageBroker.notify(new InstalledProductsRetrieved(installedProductsDao.getInstalledProducts()));

                Collection<Message> errorMessages = detailRequestResponse.getMessages();

                //If the response is not in error then publish the detail, otherwise display the error messages
                if (errorMessages.isEmpty()) {
                    SubmissionDetail detail = detailRequestResponse.getDetail();
                    // The id and title from the request overwrite those in the returned detail.
                    detail.setId(detailPageRequested.getId());
                    detail.setTitle(detailPageRequested.getTitle());
                    // Notify the Search Detail Panel that we have results
                    MessageBroker.notify(new DetailReceived(detail));
                }
                else {
                    displayErrorMessages(errorMessages);
                }
                msg.done();
                MessageBroker.notify(msg);
            }
        }).start();
    }

    public void receive(TagRequestMessage request) {
        // Signal that the application is busy
        final AppBusyMessage msg = new AppBusyMessage();
        MessageBroker.notify(msg);

        final TagRequestMessage tagRequest = request;

        // Run the tag request on another thread
        new Thread(new Runnable(){

            @Override
            public void run() {
                // The token is read on the worker thread, so it reflects the login state at that
                // moment.
                TagRequestResponse response = detailMgr.tag(tagRequest.getBundle(), loginMgr.getToken());
                Collection<Message> messages = response.getMessages();
                if (messages.isEmpty())
                {
                    // Notify whatever needs to know about the successful tagging of this submission...
                    MessageBroker.notify(new TagRequestSuccessful(response.getTags()));
                }
                else {
                    displayErrorMessages(messages);
                }
                msg.done();
            MessageBroker.notify(msg);
            }
        }).start();
    }

    public void receive(LoginRequest loginRequest) {

        // Signal that the application is busy
        final AppBusyMessage msg = new AppBusyMessage();
        MessageBroker.notify(msg);

        // Run the login request on another thread
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Issue the login request and get messages which may come back..
                Collection<Message> messages = loginMgr.login(loginRequest.getUsername(), loginRequest.getPassword()).getMessages();

                //If this is an error response then display the message in dialog
                if (messages.isEmpty())
                {
                    //Notify interested parties of the successful login
                    MessageBroker.notify(new LoginRequestSuccessful());
                }
                else
                {
                    displayErrorMessages(messages);
                }
                msg.done();
                MessageBroker.notify(msg);
            }
        }).start();
    }

    public void receive(UploadRequestMessage uploadRequest) {

        // Signal that the application is busy
        final AppBusyMessage msg = new AppBusyMessage();
        MessageBroker.notify(msg);

        final UploadRequestMessage uploadMessage = uploadRequest;
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Issue the upload request and get messages which may come back..
                UploadRequestResponse uploadResponse = uploadMgr.upload(uploadMessage.getBundle(), loginMgr.getToken()) ;
                Collection<Message> messages = uploadResponse.getMessages();

                //If this is an error response then display the message in dialog
                if (messages.isEmpty())
                {
                    // Notify interested parties of the successful upload
                    MessageBroker.notify(new UploadRequestSuccessful(uploadResponse.getId()));
                }
                else
                {
                    displayErrorMessages(messages);
                }
                msg.done();
                MessageBroker.notify(msg);
            }
        }).start();
    }

    /**
    * This method simply displays the incoming error messages. If there are not any messages, no
    * messages are displayed
    * @param messages the messages to display
    */
    private static void displayErrorMessages(Collection<Message> messages) {
        // Each message becomes its own ErrorMessage notification; an empty collection sends
        // nothing.
        if (!messages.isEmpty())
        {
            for (Message message : messages)
            {
                MessageBroker.notify(new ErrorMessage(message));
            }
        }
    }

	public DetailManager getDetailManager() {
		return detailMgr;
	}
}
