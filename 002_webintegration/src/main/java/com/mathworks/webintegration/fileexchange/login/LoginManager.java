/*
 * Logs a user in and checks authorization against remote services obtained from the default DAO
 * factory, while keeping the current AuthenticationToken. login first requests a token and then
 * authorizes it. Only when both steps report no messages does it save the token, author id and
 * user name into DesktopClientProperties. isAuthorized checks the held token again and overwrites
 * the stored author id on every call.
 */
package com.mathworks.webintegration.fileexchange.login;

import com.mathworks.webintegration.fileexchange.DesktopClientProperties;
import com.mathworks.webintegration.fileexchange.Message;
import com.mathworks.webintegration.fileexchange.dao.DaoFactory;
import com.mathworks.webintegration.fileexchange.dao.DefaultDaoFactory;
import com.mathworks.webintegration.fileexchange.dao.responses.AuthorizeRequestResponse;
import com.mathworks.webintegration.fileexchange.dao.responses.LoginRequestResponse;

import java.util.Collection;
import java.util.logging.Logger;

public class LoginManager
{
	private static final Logger log = Logger.getLogger( LoginManager.class.getName() );

	private final DaoFactory factory=DefaultDaoFactory.getDao();

	/**
	 * login replaces this as soon as a token is issued, even if authorization of that token then
	 * fails.
	 */
	private AuthenticationToken token;
	

  public LoginManager()
  {
  	token=AuthenticationToken.getEmptyAuthenticationToken();
  }

  public LoginManager(String tokenString)
  {
  	token=new AuthenticationToken(tokenString);
  }


	public LoginRequestResponse login(String username, String password)
	{
		LoginRequestResponse returnVal = factory.getLoginDao().getLoginToken( username, password );

		// An empty message collection means the token request succeeded; otherwise the response is
		// returned with its messages as they are.
		if ( returnVal.getMessages().isEmpty() )
		{
			String tokenString = returnVal.getToken();
			token=new AuthenticationToken(tokenString);
			// Now we want to authorize the token.
			AuthorizeRequestResponse authorizedResponse=factory.getRemoteServerDao().authorize(token);
			Collection<Message> messages=authorizedResponse.getMessages();
			if(messages.isEmpty())
			{
				DesktopClientProperties.setLoginToken(tokenString);
				
				DesktopClientProperties.setMlcFxAuthorId(authorizedResponse.getAuthorId());
				DesktopClientProperties.setMwaUserName(username);
			}
			else 
			{
				// Authorization messages are appended to the login response, so callers read one
				// message list that covers both steps.
				for(Message message:messages)
				{
					returnVal.push(message);
				}
			}
		}

		return returnVal;
	}
	
	
	public boolean isAuthorized()
	{
		AuthorizeRequestResponse authorizedResponse=factory.getRemoteServerDao().authorize(token);
		// Stored before the result is checked, so a failed authorization still overwrites the
		// saved author id with whatever its response carries.
		DesktopClientProperties.setMlcFxAuthorId(authorizedResponse.getAuthorId());
		Collection<Message> abandoningHope=authorizedResponse.getMessages();
		if(!abandoningHope.isEmpty())
		{
			for(Message m:abandoningHope)
			{
				log.fine("Error authorizing: "+m);
			}
		}
		
		return authorizedResponse.getMessages().isEmpty();
	}
	
	public AuthenticationToken getToken()
	{
		return token;
	}
	
	public String getAuthenticationTokenString()
	{
		return token.getToken();
	}
}
