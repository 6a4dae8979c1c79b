package com.mathworks.webintegration.fileexchange.eventbus.messages;

/**
 * When a user clicks the Tag Cloud button, this message is triggered.
 *
 */
public class TagCloudSelected {
}
