/*
 * Event-bus message with no payload; its type alone signals.
 */
package com.mathworks.webintegration.fileexchange.eventbus.messages;

public class ClearTags {
}
