/*
 * Wraps a SearchCriteria and defines when two search requests count as the same. equals compares
 * the criteria text and the order-by field ignoring case, and limit, offset, time frame and page
 * exactly, all through searchCriteriaEquals.
 */
package com.mathworks.webintegration.fileexchange.eventbus.messages;

import com.mathworks.webintegration.fileexchange.search.SearchCriteria;

import java.util.logging.Logger;

/**
 * 
 * SearchRequested gives the user the ability to request a search through
 * the MessageBroker.
 * 
 * Usage:
 *   Message:
 *   SearchRequested message = new SearchRequested(criteria);
 *   MessageBroker.notify(message);
 *   
 *   Execute:
 *   public class SomeUIClass {
 *      public void receive(SearchRequested message) {
 *          //do something.
 *      }
 *   }
 *  
 * 
 */
public class SearchRequested {
   
   private static final Logger log = Logger.getLogger(SearchRequested.class.getName());

   private final SearchCriteria criteria;

   public SearchRequested(SearchCriteria criteria){
      this.criteria = criteria;
   }

   public SearchCriteria getCriteria() {
      return criteria;
   }

   @Override
   public boolean equals(Object o) {
      if(this == o) return true;
      // Comparing getClass means an instance of a subclass never equals a plain SearchRequested.
      if(o == null || getClass() != o.getClass()) return false;

      SearchRequested that = (SearchRequested) o;
      return searchCriteriaEquals(criteria, that.getCriteria());
   }
   
   /**
    * Criteria "Plot" and "plot" with equal limit, offset, order-by, time frame and page give true;
    * a differing page number alone gives false.
    */
   private boolean searchCriteriaEquals(SearchCriteria rhs, SearchCriteria lhs){
      boolean result = rhs.getCriteria().toLowerCase().equals(lhs.getCriteria().toLowerCase()) &&
         rhs.getLimit().equals(lhs.getLimit()) &&
         rhs.getOffset().equals(lhs.getOffset()) &&
         rhs.getOrderBy().toLowerCase().equals(lhs.getOrderBy().toLowerCase()) &&
         rhs.getTimeFrame().equals(lhs.getTimeFrame()) &&
         rhs.getPage() == lhs.getPage();

      return result;
   }
   
   @Override
   public int hashCode() {
      // Delegates hashing wholly to the wrapped SearchCriteria rather than to the fields compared
      // in equals.
      return criteria.hashCode();
   }
}
