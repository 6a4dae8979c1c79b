/*
 * Immutable message that carries an EngagementBundle for a tag, rate and comment request; the
 * constructor stores the bundle as given and getBundle returns that same reference.
 */
package com.mathworks.webintegration.fileexchange.eventbus.messages;

import com.mathworks.webintegration.fileexchange.detail.EngagementBundle;

import java.util.logging.Logger;

public class TagRateCommentRequestMessage
{
    private static final Logger log = Logger.getLogger( TagRateCommentRequestMessage.class.getName() );
    private final EngagementBundle bundle;
    
    public TagRateCommentRequestMessage( EngagementBundle bundle )
    {
        this.bundle=bundle;
    }
    
    public EngagementBundle getBundle()
    {
        return bundle;
    }
}
