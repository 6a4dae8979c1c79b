package com.mathworks.webintegration.fileexchange.eventbus.messages;

import java.util.logging.Logger;

/**
 * A message indicating that a login request succeeded.
 *
 */
public final class LoginRequestSuccessful {
    private static final Logger log = Logger.getLogger(
            LoginRequestSuccessful.class.getName());
}
