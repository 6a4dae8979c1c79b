/*
 * Stand-in for the host's sorted table: tells which column is sorted and in which direction.
 */
package com.mathworks.mwswing.table;

public interface SortedTable {
    int getSortColumn();

    int getSortDirection();
}
