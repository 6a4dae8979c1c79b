package com.mathworks.webintegration.fileexchange.eventbus.messages;

/**
 * When a user clicks the Tag List button, this message is triggered.
 *
 */
public class TagListSelected {
}
