package com.mathworks.webintegration.fileexchange.ui.tagcloud;

import com.mathworks.webintegration.fileexchange.search.TagCloudEntry;

import java.util.Comparator;

final class AlphabeticalComparator implements Comparator<TagCloudEntry> {

    @Override
    public int compare(TagCloudEntry o1, TagCloudEntry o2) {
        final String o1Name = o1.getName();
        // Case is ignored, so names differing only in case compare as equal and their order is
        // then left to the sort.
        final int i = o1Name.compareToIgnoreCase(o2.getName());
        return i;
    }

}
