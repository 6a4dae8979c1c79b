package com.mathworks.webintegration.fileexchange.eventbus.messages;

/**
 * A message indicating that the displayed results are on the last page.
 *
 */
public class LastPage {
}
