/*
 * Message that carries an EngagementBundle for a tag request; the bundle reference is stored once
 * at construction and getBundle returns it unchanged.
 */
package com.mathworks.webintegration.fileexchange.eventbus.messages;

import com.mathworks.webintegration.fileexchange.detail.EngagementBundle;

import java.util.logging.Logger;

public class TagRequestMessage
{
    private static final Logger log = Logger.getLogger( TagRequestMessage.class.getName() );
    private final EngagementBundle bundle;
    
    public TagRequestMessage( EngagementBundle bundle )
    {
        this.bundle=bundle;
    }
    
    public EngagementBundle getBundle()
    {
        return bundle;
    }
}
