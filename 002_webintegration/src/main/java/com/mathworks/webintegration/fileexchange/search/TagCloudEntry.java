package com.mathworks.webintegration.fileexchange.search;

import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen.TagCloudItem;
import com.mathworks.webintegration.fileexchange.ui.util.StringUtil;
import com.mathworks.webintegration.fileexchange.util.FIFOHashMap;

import java.util.Map;
import java.util.logging.Logger;

/**
 * Class definitions representing entries in a Tag Cloud.
 * <p/>
 */
public final class TagCloudEntry implements Comparable
{

    /**
     * Interned tag entries, reused when the same name and count appear again.
     */
    private static final Logger log = Logger.getLogger(TagCloudEntry.class.getName());

    /**
     * cache the results.
     * limit the size of the cache.
     * 1000 recently used Tags seems reasonable.
     */
    private static final Map<String, TagCloudEntry> items =
            new FIFOHashMap<String, TagCloudEntry>(1000);

    private final int count;
    private final String name;

    // cached instance access
    public static TagCloudEntry getInstance(final TagCloudItem item)
    {
        // referenced by tag string and count
        final String tag = StringUtil.fortify(item.getName()) + item.getCount();

        // cache item
        if (!items.containsKey(tag))
        {
            // new
            items.put(tag, new TagCloudEntry(item));
            log.fine("tag cache size: " + items.size());
        }

        return items.get(tag);
    }

    private TagCloudEntry(int count, String name)
    {
        this.count = count;
        this.name = StringUtil.fortify(name);
    }

    /**
     * Create a TagCloudEntry initialized from a backend TagCloudItem.
     *
     * @param tagCloudItem The TagCloudItem to initialize the TagCloudEntry with.
     */
    private TagCloudEntry(TagCloudItem tagCloudItem)
    {
        // The name is passed through StringUtil.fortify by the delegated constructor.
        this(tagCloudItem.getCount(), tagCloudItem.getName());
    }

    public int getCount()
    {
        return count;
    }

    public String getName()
    {
        return name;
    }

    /**
     * Orders by count ascending, then by name; null or a non-entry always sorts after this one.
     */
    public int compareTo(Object o)
    {
        if (null != o && o instanceof TagCloudEntry)
        {
            final TagCloudEntry entry = (TagCloudEntry) o;
            if (this.getCount() == entry.getCount())
            {
                return this.getName().compareTo(entry.getName());
            }
            else if (this.getCount() > entry.getCount())
            {
                return 1;
            }
            else
            {
                return -1;
            }
        }
        return 1;
    }
}
