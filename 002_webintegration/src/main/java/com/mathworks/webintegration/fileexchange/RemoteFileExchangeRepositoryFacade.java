package com.mathworks.webintegration.fileexchange;

/**
 * Remote File Exchange Repository Facade.
 *
 *
 */
public interface RemoteFileExchangeRepositoryFacade {
    
    /**
     * Determines if the user is logged in.
     * @return True if user is logged in, false otherwise.
     */
    boolean isLoggedIn();

}
