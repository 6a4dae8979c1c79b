/*
 * Final message that carries the tag strings from a successful tag, rate and comment request; the
 * same array reference goes in and comes out, so every holder shares its contents.
 */
package com.mathworks.webintegration.fileexchange.eventbus.messages;

import java.util.logging.Logger;

public final class TagRateCommentRequestSuccessful
{
    private static final Logger log = Logger.getLogger( TagRateCommentRequestSuccessful.class.getName() );
    private final String[] tags;
    
    public TagRateCommentRequestSuccessful( String[] tags )
    {
        this.tags = tags;
    }
    
    public String[] getTags()
    {
        return tags;
    }
}
