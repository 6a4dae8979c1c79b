/* Stand-in for the host's sign-in component: the web domain links are made against. Only the members this project calls. */
package com.mathworks.login;

import com.mathworks.mlwebservices.WSEndPoints;

public final class UniversalLoginComponent {
    private UniversalLoginComponent() {
    }

    public static String getDomain() {
        return WSEndPoints.getMathWorksEndPoint();
    }
}
