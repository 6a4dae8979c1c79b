/*
 * A data-free marker: its class alone distinguishes it from other messages.
 */
package com.mathworks.webintegration.fileexchange.eventbus.messages;

public class DetailsPageScrollDown {
    
    public DetailsPageScrollDown() {}
    
}
