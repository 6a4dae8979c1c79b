package com.mathworks.webintegration.fileexchange.eventbus.messages;

import java.util.logging.Logger;

/**
 * A message to be fired to the default event bus when a request has been made
 * in the non-GUI thread to do some work to scroll half the number of elements
 * in the viewport. This allows the download task in the non-GUI thread to then
 * scroll the next half of the elements and update those elements before for
 * example a cell is supposed to be render.
 *
 */
public class AppLazyLoad {
    /**
     * Carries no data; subscribers react to the type alone.
     */
    private static final Logger log = Logger.getLogger(AppLazyLoad.class.getName());
}
