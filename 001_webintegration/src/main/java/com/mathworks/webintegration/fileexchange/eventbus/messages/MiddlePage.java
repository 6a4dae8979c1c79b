package com.mathworks.webintegration.fileexchange.eventbus.messages;

/**
 * A message indicating that the displayed results are not on the last page but
 * also not on the first page, which indicates "paging" should exist in both
 * directions.
 *
 */
public class MiddlePage {
}
