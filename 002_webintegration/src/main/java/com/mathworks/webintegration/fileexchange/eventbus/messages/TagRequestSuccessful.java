/*
 * Final message that holds the Tag collection from a successful tag request.
 */
package com.mathworks.webintegration.fileexchange.eventbus.messages;

import com.mathworks.webintegration.fileexchange.detail.Tag;

import java.util.Collection;
import java.util.Collections;
import java.util.logging.Logger;

public final class TagRequestSuccessful
{
    private static final Logger log = Logger.getLogger( TagRequestSuccessful.class.getName() );
    private final Collection<Tag> tags;
    
    public TagRequestSuccessful( Collection<Tag> tags )
    {
        this.tags = tags;
    }
    
    /**
     * The view is read-only, but it wraps the constructor's collection, so later changes made
     * through that original reference still show through.
     */
    public Collection<Tag> getTags()
    {
        return Collections.unmodifiableCollection(tags);
    }
}
