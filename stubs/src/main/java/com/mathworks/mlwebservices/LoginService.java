/* Stand-in for the host's sign-in web service client interface. Only the members this project calls. */
package com.mathworks.mlwebservices;

import com.mathworks.mlwebservices.loginws.LoginReturn;
import com.mathworks.net.transport.MWTransportClientProperties;
import java.rmi.RemoteException;

public interface LoginService {
    void setEndpointURL(String endpoint);

    /** A thread that binds to the endpoint when run; isConnected tells the outcome. */
    Thread getBindingThread(String name, MWTransportClientProperties properties);

    boolean isConnected();

    LoginReturn login(String userName, String password, String clientString) throws RemoteException;
}
