/*
 * Carries one page of search results together with the overall result count and the criteria that
 * produced them. The constructor and getCollection each copy the list into a new ArrayList, so
 * neither the sender's collection nor a list handed to a caller can change the stored results.
 * equals and hashCode both cover all three fields.
 */
package com.mathworks.webintegration.fileexchange.eventbus.messages;

import com.mathworks.webintegration.fileexchange.search.SearchCriteria;
import com.mathworks.webintegration.fileexchange.search.SearchResultAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.logging.Logger;

/**
 * 
 * SearchResultsUpdated represents a message object to notify the interested
 * subscriber that new search results are available.
 * 
 * Usage:
 *   Message:
 *   SearchResultsUpdated message = new SearchResultsUpdated(collection, total, criteria);
 *   MessageBroker.notify(message);
 *   
 *   Execute:
 *   public class SomeUIClass {
 *      public void receive(SearchResultsUpdated message) {
 *          //do something.
 *      }
 *   }
 *  
 * 
 */
public final class SearchResultsUpdated {
   
   private static final Logger log = Logger.getLogger(SearchResultsUpdated.class.getName());

   private final Collection<SearchResultAdapter> collection;
   private final int total;
   private final SearchCriteria criteria;
   

   public SearchResultsUpdated( Collection<SearchResultAdapter> collection, int total, SearchCriteria criteria ) {
      // A null collection throws NullPointerException here, from the ArrayList copy constructor.
      this.collection = new ArrayList<SearchResultAdapter>(collection);
      this.total = total;
      this.criteria = criteria;
   }

   public Collection<SearchResultAdapter> getCollection() {
      return  new ArrayList<SearchResultAdapter>(this.collection);
   }
   
   /**
    * Size of the stored page only, independent of the total passed to the constructor.
    */
   public int getSize() {
      return collection.size();
   }

   public int getTotalResults() {
      return total;
   }

   public SearchCriteria getCriteria() {
      return criteria;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;
      
      SearchResultsUpdated that = (SearchResultsUpdated) o;
      
      if (total != that.total) return false;
      // List equality is element by element and in order, as ArrayList defines it.
      if (!collection.equals(that.collection)) return false;
      if (!criteria.equals(that.criteria)) return false;
      
      return true;
   }

   @Override
   public int hashCode() {
      // Standard 31-multiplier mix: collection hash 5, total 2 and criteria hash 7 give
      // (5*31+2)*31+7 = 4874.
      int result = collection.hashCode();
      result = 31 * result + total;
      result = 31 * result + criteria.hashCode();
      return result;
   }
}
