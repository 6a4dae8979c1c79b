package com.mathworks.webintegration.fileexchange.ui.tagcloud;

import com.mathworks.webintegration.fileexchange.search.TagCloudEntry;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Logger;

/**
 * This class implements the Comparator to be called for sorting.
 */
final class TagListPanelSortableComparator implements Comparator<TagCloudEntry> {

    private static final Logger log = Logger.getLogger(TagListPanelSortableComparator.class.getName());
    private static final Integer ONE = 1;
    private static final Integer MINUS_ONE = -1;
    private int currCol;
    private int prevCol;
    private final List<Integer> ascendCol = new ArrayList<Integer>();

    /* Initializes the sort direction of each column: the first
     * column ascending (1), all others descending (-1).
     */
    TagListPanelSortableComparator(final int tableWidth) {
        // One direction per column, held as an Integer (1 or -1) and multiplied into every
        // comparison.
        for (int i = 0; i < tableWidth; i++) {
            if (i == 0) {
                ascendCol.add(ONE);
            } else {
                ascendCol.add(MINUS_ONE);
            }
        }
    }

    /**
     * Update the column where sorting is to happen.
     */
    public void setCurrCol(final int column) {
        currCol = column;
    }

    /**
     * Updates the sort direction of the current column: it is toggled when the
     * same column is sorted again, otherwise the column starts ascending.
     */
    public void preSort() {
        // An out-of-range column leaves the directions unchanged, but compare will still read
        // ascendCol at that index.
        if ((currCol < 0) || (currCol > ascendCol.size() - 1)) {
            return;
        }

        final Integer value = ascendCol.get(currCol);
        ascendCol.remove(currCol);

        // prevCol starts at 0, so the first click on column 0 flips it from its initial 1 to -1,
        // while any other column starts at 1.
        if (prevCol == currCol) {
            if (value.equals(ONE)) {
                ascendCol.add(currCol,  MINUS_ONE);
            } else {
                ascendCol.add(currCol, ONE);
            }

        } else {
            prevCol = currCol;
            ascendCol.add(currCol, ONE);
        }
    }

    /**
     * Compares by the current column: tag names case-insensitively for the
     * first column, the entries' natural order for the second, multiplied by
     * the column's sort direction.
     */
    @Override
    public int compare(final TagCloudEntry tag1, final TagCloudEntry tag2) {

        // The direction is read before the null checks, so currCol must be a valid index even when
        // both entries are null.
        final int val = ascendCol.get(currCol);

        if (tag1 == null && tag2 == null) {
            return 0;
        }
        // A null entry counts as smaller than any non-null entry, and the result is then scaled by
        // the direction.
        if (tag2 == null) {
            return val;
        }

        if (tag1 == null) {
            return (-1) * val;
        }

        int rt;
        switch (currCol) {
        case 0:
            rt = tag1.getName().compareToIgnoreCase(tag2.getName());
            break;
        case 1:
            // Column 1 relies on TagCloudEntry's natural order, which the panels treat as ordering
            // by count.
            rt = tag1.compareTo(tag2);
            break;
        default:
            rt = 0;
            break;
        }
        rt *= val;
        return rt;
    }

    /*
     * returns sorting order which is ascending by default.
     */
    public int getSortDirection() {
        return ascendCol.get(currCol);
    }
}
