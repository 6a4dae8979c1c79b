package com.mathworks.webintegration.fileexchange.dao.wsdao;

import com.mathworks.webintegration.fileexchange.BasicMessage;
import com.mathworks.webintegration.fileexchange.DesktopClientProperties;
import com.mathworks.webintegration.fileexchange.dao.RemoteServerDao;
import com.mathworks.webintegration.fileexchange.dao.responses.AuthorizeRequestResponse;
import com.mathworks.webintegration.fileexchange.dao.responses.DetailRequestResponse;
import com.mathworks.webintegration.fileexchange.dao.responses.DownloadRequestResponse;
import com.mathworks.webintegration.fileexchange.dao.responses.SearchRequestResponse;
import com.mathworks.webintegration.fileexchange.dao.responses.TagRequestResponse;
import com.mathworks.webintegration.fileexchange.dao.responses.UploadRequestResponse;
import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v1.FileExchangeWebService;
import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v1.gen.AuthorizeResponse;
import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v1.gen.DetailResponse;
import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v1.gen.DownloadResponse;
import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v1.gen.FXResult;
import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v1.gen.SearchResponse;
import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v1.gen.TagCloudItem;
import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v1.gen.TagResponse;
import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v1.gen.UploadResponse;
import com.mathworks.webintegration.fileexchange.detail.SubmissionDetail;
import com.mathworks.webintegration.fileexchange.detail.TagBundle;
import com.mathworks.webintegration.fileexchange.download.Download;
import com.mathworks.webintegration.fileexchange.login.AuthenticationToken;
import com.mathworks.webintegration.fileexchange.search.SearchCriteria;
import com.mathworks.webintegration.fileexchange.search.SearchResultAdapter;
import com.mathworks.webintegration.fileexchange.search.TagCloudEntry;
import com.mathworks.webintegration.fileexchange.upload.UploadRequestBundle;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import java.util.logging.Logger;

 /**
  * Turns six file-exchange operations, authorize, search, detail, download, upload and tag, each
  * into one call on a newly bound web service. Each operation builds its request with
  * RequestFactory and folds the reply into a response object. All six follow the same shape: check
  * that the binding is connected, send, then handle the reply. A null reply becomes a local code
  * -1 message, a non-zero code becomes a message carrying the server's code, text and severity,
  * and code 0 counts as success, with its payload wrapped in a domain type. Only authorize and tag
  * report a failed binding; the others then return a response with no message. The one shared
  * instance holds no state beyond its logger and is created lazily through a nested holder class.
  */
 final class WsRemoteServerDao implements RemoteServerDao {
	 private static final Logger log = Logger.getLogger(WsRemoteServerDao.class.getName());

	// Server validation request
	public AuthorizeRequestResponse authorize(final AuthenticationToken token)  {
		
		// Success shows only as the absence of messages. A reply with code 0 adds nothing, while a
		// null reply, a non-zero code or a failed binding each push exactly one message.
		final AuthorizeRequestResponse response = new AuthorizeRequestResponse();
		final FileExchangeWebService ws = FileExchangeWebService.bindToWebServiceNow(DesktopClientProperties.FILE_EXCHANGE_WS_ENDPOINT);
		if (ws.isConnected()) {
			final AuthorizeResponse ar = ws.authorize(RequestFactory.getAuthorizeRequest(token));
			if (ar != null) {
				if (ar.getCode() != 0) {
					final BasicMessage msg = new BasicMessage(ar.getCode(), ar.getMessage(), ar.getSeverity());
					log.fine("Message: " + msg);
					response.push(msg);
				}
			}
			else {
				final BasicMessage msg = new BasicMessage(-1, "Invalid Response from Remote Server", -1);
				log.fine("Message: " + msg);
	            response.push(msg);
			}
		}
		else {
			final BasicMessage msg = new BasicMessage(-1, "unable to connect", -1);
			log.fine("Message: " + msg);
			response.push(msg);
		}
		return response;
	}

	// Server search 
	public SearchRequestResponse search(final SearchCriteria searchCriteria, final AuthenticationToken token) {
		// Results and tag cloud are gathered into linked lists that keep the server's order. When
		// the binding is not connected, nothing is pushed and neither setter is called, so the
		// caller sees a response with no messages.
		final Collection results = new LinkedList<>();
		final Collection<TagCloudEntry> tagCloud = new LinkedList<TagCloudEntry>();
		
		final SearchRequestResponse response = new SearchRequestResponse();
		final FileExchangeWebService ws = FileExchangeWebService.bindToWebServiceNow(DesktopClientProperties.FILE_EXCHANGE_WS_ENDPOINT);
		if (ws.isConnected()) {
			final SearchResponse searchResponse = ws.search(RequestFactory.getSearchRequest(searchCriteria, token));
			if (searchResponse != null) {
				if (searchResponse.getCode() != 0) {
					final BasicMessage msg = new BasicMessage(searchResponse.getCode(), searchResponse.getMessage(), searchResponse.getSeverity());
					log.fine("Message: " + msg);
					response.push(msg);
				}
				else {
					// Each FXResult is wrapped in a SearchResultAdapter, so three server results
					// yield three adapters in the same order. The result list is set on the
					// response before the tag cloud is built.
					for (FXResult res : Arrays.asList(searchResponse.getResults())) {
						results.add(new SearchResultAdapter(res));
					}
					response.setResult(results);
					// Each tag cloud item likewise becomes one TagCloudEntry.
					for (TagCloudItem item : Arrays.asList(searchResponse.getTagCloud())) {
						tagCloud.add(new TagCloudEntry(item));
					}
					response.setTagCloud(tagCloud);
				}
			}
			else {
				response.push(new BasicMessage(-1, "Invalid Response from Remote Server", -1));
			}
		}
		return response;
	}
	
	// Server detail
	public DetailRequestResponse detail(String uniqueId, AuthenticationToken token) {
		// The response starts with a null detail and keeps it on every failure path. A binding
		// that is not connected returns it with no message, unlike authorize and tag.
		final FileExchangeWebService ws = FileExchangeWebService.bindToWebServiceNow(DesktopClientProperties.FILE_EXCHANGE_WS_ENDPOINT);
		DetailRequestResponse response = new DetailRequestResponse(null);
		if (ws.isConnected()) {
			final DetailResponse detailResponse = ws.detail(RequestFactory.getDetailRequest(uniqueId, token));
			if (detailResponse != null) {
				if (detailResponse.getCode() != 0) {
					// A fresh response with a null detail takes the server message, so a detail is
					// never paired with an error.
					response = new DetailRequestResponse(null);
					final BasicMessage msg = new BasicMessage(detailResponse.getCode(), detailResponse.getMessage(), detailResponse.getSeverity());
					log.fine("Message: " + msg);
					response.push(msg);
				}
				else {
					// Only a code 0 reply builds a SubmissionDetail, and it is built from the
					// whole server reply.
					final SubmissionDetail detail = new SubmissionDetail(detailResponse);
					response = new DetailRequestResponse(detail);
				}
			}
			else {
				response.push(new BasicMessage(-1, "Invalid Response from Remote Server", -1));
			}
		}
		return response;
	}

	// Server download
	public DownloadRequestResponse download(final String uniqueId, final AuthenticationToken token) {
		// Mirrors detail. A null reply or a non-zero code gives a null payload with a message, a
		// binding that is not connected gives no message, and only code 0 builds a Download from
		// the reply.
		final FileExchangeWebService ws = FileExchangeWebService.bindToWebServiceNow(DesktopClientProperties.FILE_EXCHANGE_WS_ENDPOINT);
		DownloadRequestResponse response = new DownloadRequestResponse(null);
		if (ws.isConnected()) {
			final DownloadResponse downloadResponse = ws.download(RequestFactory.getDownloadRequest(uniqueId, token));
			if (downloadResponse != null) {
				if (downloadResponse.getCode() != 0) {
					response = new DownloadRequestResponse(null);
					final BasicMessage msg = new BasicMessage(downloadResponse.getCode(), downloadResponse.getMessage(), downloadResponse.getSeverity());
					log.fine("Message: " + msg);
					response.push(msg);
				}
				else {
					final Download download = new Download(downloadResponse);
					response = new DownloadRequestResponse(download);
				}
			}
			else {
				response.push(new BasicMessage(-1, "Invalid Response from Remote Server", -1));
			}
		}
		return response;
	}
	
	// Server file upload 
	public UploadRequestResponse upload(final UploadRequestBundle bundle, final AuthenticationToken token) {
		// As with detail, a null unique id marks failure, and a binding that is not connected
		// returns it without any message.
		final FileExchangeWebService ws = FileExchangeWebService.bindToWebServiceNow(DesktopClientProperties.FILE_EXCHANGE_WS_ENDPOINT);
		UploadRequestResponse response = new UploadRequestResponse(null);
		if (ws.isConnected()) {
			// The file and thumbnail from the bundle travel beside the request object, since
			// getUploadRequest does not set them on it.
			final UploadResponse uploadResponse = ws.upload(RequestFactory.getUploadRequest(bundle, token), bundle.getFile(), bundle.getThumbnailImage());
			if (uploadResponse != null) {
				if (uploadResponse.getCode() != 0) {
					response = new UploadRequestResponse(null);
					final BasicMessage msg = new BasicMessage(uploadResponse.getCode(), uploadResponse.getMessage(), uploadResponse.getSeverity());
					log.fine("Message: " + msg);
					response.push(msg);
				}
				else {
					// On success the only payload is the unique id returned in the server's reply.
					response = new UploadRequestResponse(uploadResponse.getUniqueId());
				}
			}
			else {
				response.push(new BasicMessage(-1, "Invalid Response from Remote Server", -1));
			}
		}
		return response;
	}
	
	// Server tag update 
	public TagRequestResponse tag(final TagBundle bundle, final AuthenticationToken token) {
		// Follows the authorize pattern, including the unable to connect message. A code 0 reply
		// replaces the empty response with one built from the server's TagResponse.
		final FileExchangeWebService ws = FileExchangeWebService.bindToWebServiceNow(DesktopClientProperties.FILE_EXCHANGE_WS_ENDPOINT);
		TagRequestResponse response = new TagRequestResponse();
		if (ws.isConnected()) {
			final TagResponse tagResponse = ws.tag(RequestFactory.getTagRequest(bundle, token));
			if (tagResponse != null) {
				if (tagResponse.getCode() != 0) {
					final BasicMessage msg = new BasicMessage(tagResponse.getCode(), tagResponse.getMessage(), tagResponse.getSeverity());
					log.fine("Message: " + msg);
					response.push(msg);
				}
				else {
					response = new TagRequestResponse(tagResponse);
				}
			}
			else {
				response.push(new BasicMessage(-1, "Invalid Response from Remote Server", -1));
			}
		}
		else {
			final BasicMessage msg = new BasicMessage(-1, "unable to connect", -1);
			log.fine("Message: " + msg);
			response.push(msg);
		}
		return response;
	}

	/**
	 * Returns the one instance, created when the nested holder class is first initialized during
	 * the first call.
	 */
	public static synchronized RemoteServerDao getInstance() {
		return Singleton.instance;
	}

	private static class Singleton {
		static final RemoteServerDao instance = new WsRemoteServerDao();
	}

	private WsRemoteServerDao() {
	}
}
