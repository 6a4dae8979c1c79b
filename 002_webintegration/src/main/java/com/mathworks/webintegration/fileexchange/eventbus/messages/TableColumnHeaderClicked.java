package com.mathworks.webintegration.fileexchange.eventbus.messages;

import com.mathworks.webintegration.fileexchange.search.SearchCriteria;

import java.util.logging.Logger;

/**
 * 
 * TableColumnHeaderClicked represents a notification that some table column header
 * has been clicked and we need to know which column header was clicked for proper
 * handling of the event.
 * 
 * Message: MessageBroker.notify( new TableColumnHeaderClicked(String column header name, SearchCriteria criteria ) );
 * 
 */
public class TableColumnHeaderClicked {
   
   private static final Logger log = Logger.getLogger(TableColumnHeaderClicked.class.getName());

   private final String columnName;
   private final SearchCriteria criteria;
   
   public TableColumnHeaderClicked(String columnName, SearchCriteria criteria) {
      this.columnName = columnName;
      this.criteria = criteria;
   }

   public String getColumnName() {
      return columnName;
   }

   public SearchCriteria getCriteria() {
      return criteria;
   }

   @Override
   public boolean equals(Object obj) {

      if(obj == this){
         return true;
      }
      
      if(!(obj instanceof TableColumnHeaderClicked)){
         return false;
      }
      
      TableColumnHeaderClicked other = (TableColumnHeaderClicked)obj;
      // Column name ignores case while criteria use their own equals; a null name or null criteria
      // throws.
      return (other.getColumnName().equalsIgnoreCase(columnName) && other.getCriteria().equals(criteria));
   }

   @Override
   public int hashCode() {
      // The column name is lower-cased so that the hash agrees with the case-insensitive name
      // comparison.
      return (columnName.toLowerCase().hashCode() + criteria.hashCode());
   }
}
