/*
 * Sorts search-result rows by one chosen column and flips that column's direction after each sort,
 * so repeated sorts of a column alternate. A caller picks the column with setCurrCol, sorts with
 * this comparator, then calls postSort. The per-column sign list is the only state kept between
 * those calls, and the sign multiplies every result compare returns, null cases included.
 */
package com.mathworks.webintegration.fileexchange.ui.search.table;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Logger;

public class FileExchangeSearchResultsComparator implements Comparator<TableSearchResult> {
    private final static Logger log = Logger.getLogger(FileExchangeSearchResultsComparator.class.getName());
    private int currCol;
    /**
     * One sign per column, +1 or -1, indexed by column number; compare multiplies its raw result
     * by the entry for currCol.
     */
    private final List<Integer> ascendCol = new ArrayList<Integer>();
    private final static Integer one = 1;
    private final static Integer minusOne = -1;
    
    /**
     * colCount fixes the valid column range: a currCol at or above it makes the list lookups in
     * compare and postSort throw. Column 0 starts at -1, so the first sort by submission date runs
     * in reverse.
     */
    FileExchangeSearchResultsComparator(int colCount){
        for (int i = 0; i < colCount; i++){
            // the first column starts out in reversed order
            if( i == 0 ){
                ascendCol.add(minusOne);
            }
            else{
                ascendCol.add(one);  
            }
        }
    }
    public void setCurrCol(int currCol){
        this.currCol = currCol;
    }
    /**
     * Replaces the current column's sign with its opposite at the same index, so the list keeps
     * its size. For example, column 3 starts at +1 and sorts ascending; afterwards it holds -1, so
     * the next sort of that column runs descending.
     */
    public void postSort(){
        Integer asc = ascendCol.get(currCol);
        ascendCol.remove(currCol);
        if( asc.equals(one)){
            ascendCol.add(currCol, minusOne);
        }
        else{
            ascendCol.add(currCol, one);
        }
    }
    
    public int compare(TableSearchResult sr1, TableSearchResult sr2) {
        int mult = ascendCol.get(currCol);
        // With mult +1, a null sr2 returns +1, so nulls sort first; with -1 they sort last.
        if( sr1 == null && sr2 == null) return 0;
        else if( sr2 == null) return mult;
        else if( sr1 == null ) return -1 * mult;
        
        int retval = 0;
        switch(currCol){
            case 0:{
                // Dates are compared as text ignoring case, so the order is the character order of
                // that text.
                retval = sr1.getSearchResult().getDateSubmitted().compareToIgnoreCase(sr2.getSearchResult().getDateSubmitted());
                break;
            }
            case 1:{
                retval = sr1.getSearchResult().getTitle().compareToIgnoreCase(sr2.getSearchResult().getTitle());
                break;
            }
            case 2:{
                List<String> a1 = new ArrayList<String> (sr1.getSearchResult().getTags());
                List<String> a2 = new ArrayList<String> (sr2.getSearchResult().getTags());
                // An empty tag list sorts after a non-empty one; when both are empty they compare
                // equal. Only the first tag is compared otherwise.
                if( a1.isEmpty() || a2.isEmpty()){
                    if( a1.isEmpty() && a2.isEmpty()) retval = 0;
                    else if( a2.isEmpty()) retval = 1;
                    else retval = -1;
                    break;
                }
                retval = a1.get(0).compareToIgnoreCase(a2.get(0));
                break;
            }
            case 3:{
                // Rating, download count and status use their own compareTo rather than text
                // comparison.
                retval = sr1.getSearchResult().getRating().compareTo(sr2.getSearchResult().getRating());
                break;
            }
            case 4:{
                retval = sr1.getSearchResult().getDownloads().compareTo(sr2.getSearchResult().getDownloads());
                break;
            }
            case 5:{
                retval = sr1.getSearchResult().getStatus().compareTo(sr2.getSearchResult().getStatus());
                break;
            }
            // Any column number without its own case falls back to title order, like column 1.
            default:{
                retval = sr1.getSearchResult().getTitle().compareToIgnoreCase(sr2.getSearchResult().getTitle());
                break;
            }
        }
        // Every branch result is multiplied here, including the empty-tag results above, so
        // those follow the current direction as well.
        return retval * mult;
    }
}
