/*
 * Sends File Exchange operations (authorize, search, detail, download, upload, tag, untag, rate
 * and comment) to a web service and turns each raw reply into one of the module's response
 * objects. Each public method binds a service to the configured endpoint, checks the connection,
 * builds the request through RequestFactory, makes the call and then picks one of three outcomes.
 * A reply with result zero becomes a populated response. A reply with another result becomes an
 * empty response that carries its nonzero-code messages, copied by handleMessages. A null reply
 * becomes an empty response with an invalid-response message. No mutable state is shared between
 * calls beyond the logger and the lazily created single instance.
 */
package com.mathworks.webintegration.fileexchange.dao.wsdao;

import com.mathworks.webintegration.fileexchange.BasicMessage;
import com.mathworks.webintegration.fileexchange.DesktopClientProperties;
import com.mathworks.webintegration.fileexchange.dao.RemoteServerDao;
import com.mathworks.webintegration.fileexchange.dao.responses.AbstractResponse;
import com.mathworks.webintegration.fileexchange.dao.responses.AuthorizeRequestResponse;
import com.mathworks.webintegration.fileexchange.dao.responses.CommentRequestResponse;
import com.mathworks.webintegration.fileexchange.dao.responses.DetailRequestResponse;
import com.mathworks.webintegration.fileexchange.dao.responses.DownloadRequestResponse;
import com.mathworks.webintegration.fileexchange.dao.responses.RateRequestResponse;
import com.mathworks.webintegration.fileexchange.dao.responses.SearchRequestResponse;
import com.mathworks.webintegration.fileexchange.dao.responses.TagRequestResponse;
import com.mathworks.webintegration.fileexchange.dao.responses.UnTagRequestResponse;
import com.mathworks.webintegration.fileexchange.dao.responses.UploadRequestResponse;
import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.FileExchangeWebService;
import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen.ArrayOfMWMessage;
import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen.AuthorizeReturn;
import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen.CommentReturn;
import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen.DetailReturn;
import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen.DownloadReturn;
import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen.FXResult;
import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen.MWMessage;
import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen.RateReturn;
import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen.SearchReturn;
import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen.TagCloudItem;
import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen.TagReturn;
import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen.UntagReturn;
import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen.UploadRequest;
import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen.UploadReturn;
import com.mathworks.webintegration.fileexchange.detail.EngagementBundle;
import com.mathworks.webintegration.fileexchange.detail.SubmissionDetail;
import com.mathworks.webintegration.fileexchange.detail.UntagBundle;
import com.mathworks.webintegration.fileexchange.download.Download;
import com.mathworks.webintegration.fileexchange.login.AuthenticationToken;
import com.mathworks.webintegration.fileexchange.resources.MessageResources;
import com.mathworks.webintegration.fileexchange.search.SearchCriteria;
import com.mathworks.webintegration.fileexchange.search.SearchResultAdapter;
import com.mathworks.webintegration.fileexchange.search.TagCloudEntry;
import com.mathworks.webintegration.fileexchange.upload.UploadRequestBundle;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import java.util.logging.Logger;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;

/**
 * Only reachable through getInstance, because the constructor is private; callers see it as a
 * RemoteServerDao.
 */
final class WsRemoteServerDao implements RemoteServerDao {
	
	/**
	 * Used only at fine level, to record each message pushed onto a response.
	 */
	private static final Logger log = Logger.getLogger(WsRemoteServerDao.class.getName());
	
	/**
	 * Implementation of the Singleton pattern.
	 */
	private static class Singleton
	{
		/**
		 * The JVM initialises this holder class on its first use, so the instance is created once,
		 * on the first getInstance call, and never before.
		 */
		static final RemoteServerDao instance = new WsRemoteServerDao();
	}
	
	/**
	 * Return the single instance of this class.
	 */
	public synchronized static RemoteServerDao getInstance()
	{
		// The first call loads Singleton and creates the instance; every later call returns that
		// same object.
		return Singleton.instance;
	}
	
	/**
	 * Private, so Singleton.instance is the only object of this class.
	 */
	private WsRemoteServerDao() {}
	
	/**
	 * @see RemoteServerDao#authorize(AuthenticationToken)
	 */
	public AuthorizeRequestResponse authorize(final AuthenticationToken authToken) {
		// Kept as the result when the service replies null; in that case authorize, unlike the
		// other operations, adds no message.
		AuthorizeRequestResponse response = new AuthorizeRequestResponse();
			
		// The service is bound again on every call, in this and each other operation, so a
		// connection dropped earlier does not stick and none is reused between calls.
		FileExchangeWebService service = FileExchangeWebService.bindToWebServiceNow(DesktopClientProperties.getFileExchangeWsEndpoint());
		
		if( service.isConnected() ) {
			final AuthorizeReturn ar = service.authorize(RequestFactory.getAuthorizeRequest(authToken));
			
			if( ar != null ) {
				// The result code is not checked here. Any non-null reply replaces the empty
				// response with one holding the author id, even when the reply also reports
				// errors.
				response = new AuthorizeRequestResponse(ar.getAuthorId());
				
				final ArrayOfMWMessage messages = ar.getMessages();
				if( messages != null ) {
					// Messages go onto the new response built just above, so they are not lost
					// with the discarded default.
					handleMessages(messages, response);				
				}
				
			}		
		} else {
			// Only authorize and tag report a lost connection; every other operation returns its
			// empty response with no message when not connected.
			final BasicMessage message = new BasicMessage(-1, MessageResources.NO_NETWORK, -1);
			log.fine("Message: " + message);
			response.push(message);
		}
		
		return response;
	}

	/**
	 * @see RemoteServerDao#search(SearchCriteria, AuthenticationToken)
	 */
	public SearchRequestResponse search(final SearchCriteria criteria, final AuthenticationToken authToken) {
		// Raw collection holding SearchResultAdapter objects built from the server's FXResult
		// items.
		final Collection results = new LinkedList();
		final Collection<TagCloudEntry> tagCloudEntries = new LinkedList<TagCloudEntry>();
		SearchRequestResponse response = new SearchRequestResponse();

		FileExchangeWebService service = FileExchangeWebService.bindToWebServiceNow(DesktopClientProperties.getFileExchangeWsEndpoint());
		
		if( service.isConnected() ) {
			final SearchReturn sr = service.search(RequestFactory.getSearchRequest(criteria, authToken));
			if( sr != null ) {
				// A nonzero result means the search failed: only the messages are copied, and
				// results, tag cloud and total keep their defaults.
				if( sr.getResult() != 0 ) {
					ArrayOfMWMessage messages = sr.getMessages();
					if( messages != null ) {
						handleMessages(messages, response);
					}
				} else if (null != sr.getResults().getItem()) {
					for (final FXResult result : Arrays.asList(sr.getResults().getItem())) {
						// Null entries are skipped, so an item array of three holding one null
						// yields two adapters.
						if (result != null) {
							results.add(new SearchResultAdapter(result));
						}
					}
					
					// Set before the tag cloud is read, so results are present even when the reply
					// has no tag cloud.
					response.setResult(results);
					
					// A missing tag cloud or tag cloud item array is treated as an empty tag cloud.
					for( TagCloudItem item : Arrays.asList(sr.getTagCloud() == null || sr.getTagCloud().getItem() == null
							? new TagCloudItem[0] : sr.getTagCloud().getItem())) {
						if( item != null ) {
							// Each non-null cloud item is converted through
							// TagCloudEntry.getInstance; null items are dropped like null results.
							tagCloudEntries.add(TagCloudEntry.getInstance(item));
						}
					}
					
					response.setTagCloud(tagCloudEntries);
					// Taken from the server rather than from results.size(), so it can differ from
					// the number of adapters, for example when null items were skipped.
					response.setTotalResults(sr.getTotalResults());
				}
			} else {
				// A null reply from a connected service is reported as invalid instead of being
				// treated as an empty search.
				response.push(new BasicMessage(-1, MessageResources.WEB_SERVICES_INVALID_RESPONSE, -1));
			}
		} 
		
		return response;
	}

	/**
	 * @see RemoteServerDao#detail(String, AuthenticationToken)
	 */
	public DetailRequestResponse detail(final String fileId, final AuthenticationToken authToken) {
		
		FileExchangeWebService service = FileExchangeWebService.bindToWebServiceNow(DesktopClientProperties.getFileExchangeWsEndpoint());
		// Placeholder with no detail; on failure, on a null reply or without a connection the
		// caller gets a response whose detail is null.
		DetailRequestResponse response = new DetailRequestResponse(null);
		
		if( service.isConnected()) {
			final DetailReturn dr = service.detail(RequestFactory.getDetailRequest(fileId, authToken));
			
			if( dr != null ) {
				// Nonzero result: the detail stays null and only the server's messages are carried
				// back.
				if( dr.getResult() != 0 ) {
					ArrayOfMWMessage messages = dr.getMessages();
					if( messages != null ) {
						handleMessages(messages, response);
					}
				} else {
					// The whole reply is handed to SubmissionDetail, which reads the submission
					// fields from it.
					final SubmissionDetail detail = new SubmissionDetail(dr);
					response = new DetailRequestResponse(detail);
				}
			} else {
				response.push(new BasicMessage(-1, MessageResources.WEB_SERVICES_INVALID_RESPONSE, -1));
			}
		} 
		
		return response;
	}

	/**
	 * @see RemoteServerDao#download(String, AuthenticationToken)
	 */
	public DownloadRequestResponse download(final String uniqueId, final AuthenticationToken authToken) {
		FileExchangeWebService service = FileExchangeWebService.bindToWebServiceNow(DesktopClientProperties.getFileExchangeWsEndpoint());
		// Same placeholder pattern as detail: the download stays null unless the server reports
		// result zero.
		DownloadRequestResponse response = new DownloadRequestResponse(null);
		
		if(service.isConnected()) {
			final DownloadReturn dr = service.download(RequestFactory.getDownloadRequest(uniqueId, authToken));

			if( dr != null ) {
				if( dr.getResult() != 0 ) {
					ArrayOfMWMessage messages = dr.getMessages();
					if( messages != null ) {
						handleMessages(messages, response);
					}
				} else {
					// The Download is built from the full reply.
					final Download download = new Download(dr);
					response = new DownloadRequestResponse(download);
				}
			} else {
				response.push(new BasicMessage(-1, MessageResources.WEB_SERVICES_INVALID_RESPONSE, -1));
			}
		}
		
		return response;
	}

	/**
	 * @see RemoteServerDao#upload(UploadRequestBundle, AuthenticationToken)
	 */
	public UploadRequestResponse upload(final UploadRequestBundle uploadRequestBundle, final AuthenticationToken authToken) {

		FileExchangeWebService service = FileExchangeWebService.bindToWebServiceNow(DesktopClientProperties.getFileExchangeWsEndpoint());
		// No unique id unless the upload succeeds; failure leaves it null and carries the
		// messages.
		UploadRequestResponse response = new UploadRequestResponse(null);
				
		if(service.isConnected()) {
			// The request is built before the attachments, from the same bundle and token.
			final UploadRequest uploadRequest = RequestFactory.getUploadRequest(uploadRequestBundle, authToken);
			// Both the file and the thumbnail are wrapped as attachments; FileDataSource reads
			// from disk only when the service streams them, so a missing file fails during the
			// upload call. The thumbnail is optional: without one none is sent.
			final DataHandler file = new DataHandler(new FileDataSource(uploadRequestBundle.getFile()));
			// With no thumbnail in the bundle, null is passed for that attachment.
			final DataHandler thumbnail = uploadRequestBundle.getThumbnailImage() == null ? null
					: new DataHandler(new FileDataSource(uploadRequestBundle.getThumbnailImage()));
			// The attachments are passed with the thumbnail first and the file second, after the
			// request.
			final UploadReturn ur = service.upload(uploadRequest, thumbnail, file);
			if( ur != null ) {
				if( ur.getResult() != 0 ) {
					ArrayOfMWMessage messages = ur.getMessages();
					if( messages != null ) {
						handleMessages(messages, response);
					}
				} else {
					// On success the response holds only the unique id the server assigned to the
					// new submission.
					response = new UploadRequestResponse(ur.getUniqueId());				
				}
			}
			else {
				response.push(new BasicMessage(-1, MessageResources.WEB_SERVICES_INVALID_RESPONSE, -1));
			}
		}
					
		return response;
	}

	/**
	 * @see RemoteServerDao#tag(EngagementBundle, AuthenticationToken)
	 */
	public TagRequestResponse tag(final EngagementBundle engagementBundle, final AuthenticationToken authToken) {
		FileExchangeWebService service = FileExchangeWebService.bindToWebServiceNow(DesktopClientProperties.getFileExchangeWsEndpoint());
		// Without a connection this empty response gets a no-network message, as in authorize.
		TagRequestResponse response = new TagRequestResponse();
		
		if(service.isConnected()) {
			final TagReturn tr = service.tag(RequestFactory.getTagRequest(engagementBundle, authToken));
			
			if( tr != null ) {
				if( tr.getResult() != 0 ) {
					ArrayOfMWMessage messages = tr.getMessages();
					if( messages != null ) {
						handleMessages(messages, response);						
					}
				} else {
					// The whole TagReturn is wrapped, replacing the empty default.
					response = new TagRequestResponse(tr);
				}
			} else {
				response.push(new BasicMessage(-1, MessageResources.WEB_SERVICES_INVALID_RESPONSE, -1));
			}
		} else {
			final BasicMessage message = new BasicMessage(-1, MessageResources.NO_NETWORK, -1);
			log.fine("Message: " + message);
			response.push(message);
		}
		
		return response;
	}

	/**
	 * @see RemoteServerDao#untag(UntagBundle, AuthenticationToken)
	 */
	public UnTagRequestResponse untag(final UntagBundle untagBundle, final AuthenticationToken authToken) {
		FileExchangeWebService service = FileExchangeWebService.bindToWebServiceNow(DesktopClientProperties.getFileExchangeWsEndpoint());
		// Left empty without a connection; untag adds no no-network message.
		UnTagRequestResponse response = new UnTagRequestResponse();
		
		if(service.isConnected()) {
			final UntagReturn ur = service.untag(RequestFactory.getUnTagRequest(untagBundle, authToken));
			
			if( ur != null ) {
				if( ur.getResult() != 0 ) {
					ArrayOfMWMessage messages = ur.getMessages();
					if( messages != null ) {
						handleMessages(messages, response);						
					}
				} else {
					// The whole UntagReturn is wrapped on success.
					response = new UnTagRequestResponse(ur);
				}
			} else {
				response.push(new BasicMessage(-1, MessageResources.WEB_SERVICES_INVALID_RESPONSE, -1));	
			}
		} 
		
		return response;
	}

	/**
	 * @see RemoteServerDao#rate(EngagementBundle, AuthenticationToken)
	 */
	public RateRequestResponse rate(final EngagementBundle engagementBundle, final AuthenticationToken authToken) {
		FileExchangeWebService service = FileExchangeWebService.bindToWebServiceNow(DesktopClientProperties.getFileExchangeWsEndpoint());
		// Left empty without a connection, with no message.
		RateRequestResponse response = new RateRequestResponse();
		
		if(service.isConnected()) {
			final RateReturn rr = service.rate(RequestFactory.getRateRequest(engagementBundle, authToken));

			if( rr != null) {
				if( rr.getResult() != 0 ) {
					ArrayOfMWMessage messages = rr.getMessages();
					if( messages != null ) {
						handleMessages(messages, response);
					}
				} else {
					// The whole RateReturn is wrapped on success.
					response = new RateRequestResponse(rr);
				}
			} else {
				response.push(new BasicMessage(-1, MessageResources.WEB_SERVICES_INVALID_RESPONSE, -1));
			}
		} 
		
		return response;
	}

	/**
	 * @see RemoteServerDao#comment(EngagementBundle, AuthenticationToken)
	 */
	public CommentRequestResponse comment(final EngagementBundle engagementBundle, final AuthenticationToken authToken) {
		FileExchangeWebService service = FileExchangeWebService.bindToWebServiceNow(DesktopClientProperties.getFileExchangeWsEndpoint());
		// Left empty without a connection, with no message.
		CommentRequestResponse response = new CommentRequestResponse();
		
		if(service.isConnected()) {
			final CommentReturn cr = service.comment(RequestFactory.getCommentRequest(engagementBundle, authToken));
			
			if( cr != null ) {
				if( cr.getResult() != 0 ) {
					ArrayOfMWMessage messages = cr.getMessages();
					if( messages != null ) {
						handleMessages(messages, response);						
					}
				} else {
					// The whole CommentReturn is wrapped on success.
					response = new CommentRequestResponse(cr);					
				}
			} else {
				response.push(new BasicMessage(-1, MessageResources.WEB_SERVICES_INVALID_RESPONSE, -1));
			}
		} 
		
		return response;
	}	
		
	/**
	 * Helper method for converting {@link ArrayOfMWMessage} objects to {@link BasicMessage} objects for use in {@link AbstractResponse} and passing them on.
	 * @param message The {@link ArrayOfMWMessage} object
	 * @param abstractResponse The {@link AbstractResponse} object
	 */
	private void handleMessages(final ArrayOfMWMessage message, final AbstractResponse abstractResponse) {
		// Every operation in this class goes through this overload, so converted messages are
		// always pushed.
		handleMessages(message, abstractResponse, true);
	}
	
	/**
	 * Helper method for converting {@link ArrayOfMWMessage} objects to {@link BasicMessage} objects for use in {@link AbstractResponse} and passing them on.
	 * Messages with code zero are skipped; every other message is logged.
	 * @param message The {@link ArrayOfMWMessage} object
	 * @param abstractResponse The {@link AbstractResponse} object
	 * @param addToResponse Whether the converted messages are pushed onto the response
	 */
	private void handleMessages(final ArrayOfMWMessage message, final AbstractResponse abstractResponse, final boolean addToResponse) {
		// The wrapper is known to be non-null here, since each caller checks it first, but its
		// inner array may be null; that case adds nothing.
		final MWMessage[] mwMessages = message.getMessage();
		
		if( mwMessages != null ) {
			for( MWMessage mwMessage : mwMessages ) {
				// Code zero is skipped: a reply holding messages with codes 0 and 12 adds only the
				// message with code 12.
				if( mwMessage.getCode() != 0) {
					final BasicMessage basicMessage = new BasicMessage(
							mwMessage.getCode(),
							mwMessage.getDescription(),
							mwMessage.getSeverity()
							);
					
					log.fine("Message: " + basicMessage);
					
					if(addToResponse) {
						// Messages are pushed in the order the server listed them.
						abstractResponse.push(basicMessage);
					}
				}
			}
		}
	}
}
