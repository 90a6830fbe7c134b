/*
 * Table model for caption rows, each a two-element Vector holding a language and its caption text.
 * Only the caption column can be edited in the table. The model starts with one blank row, and
 * removeAllRows resets it to one blank row. updateAllRows overwrites that blank row instead of
 * appending after it. Each mutating method fires a table event so an attached JTable redraws.
 */
package com.galrara.sdk.AIFBuilder;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class CCaptionsTableModel extends AbstractTableModel {
   /**
    * Each element is a row Vector: index 0 is the language and index 1 is the caption.
    */
   private Vector iData;
   private Vector iColumnNames;
   
        public CCaptionsTableModel () {
           //Construct the column names
           iData = new Vector();
           iColumnNames = new Vector();
           iColumnNames.addElement ("Caption Languages");
           iColumnNames.addElement ("Caption");
           //Add a blank row
           Vector newRow= new Vector();
           for (int f=0;
           f<2;
           f++) {
              newRow.addElement("");
           }
           iData.addElement(newRow);
        }
         
        public Vector getData(){
           return (iData);
        }
        
        public Class getColumnClass (int column) {
           // The column class comes from the header name object rather than the cell data, so both
           // columns report String.
           return (iColumnNames.elementAt(column).getClass());
             
        }
        
        public int getRowCount() {
          return (iData.size());
        }
        
        public int getColumnCount() {
           return (iColumnNames.size());
        }
        
        public Object getValueAt (int row, int col) {
          return (((Vector)iData.elementAt(row)).elementAt(col));
     }
  
        public boolean isCellEditable (int row, int col) {
  
         // Only the caption column (index 1) is editable; languages enter through updateAllRows,
         // addToData or setFirstRow.
         if (col == 1) {
            return(true);
         }
         return(false);
     }
        
        public void setValueAt (Object value, int row, int col) {
          Vector v=(Vector) iData.elementAt(row);
            v.setElementAt(value, col);
            fireTableCellUpdated (row, col);
        }

     public String getColumnName (int col){
         return (String) iColumnNames.elementAt(col);
     }

     public void addRow (){
          Vector newRow= new Vector();
          for (int j=0; j<2; j++) {
          newRow.addElement("");
           }
         iData.addElement(newRow);
         fireTableDataChanged();
     }
       
     public void removeRow (int row) {
        // A row index at or past the size is ignored, but a negative index still reaches
        // Vector.remove.
        if (row >=iData.size()) {
           return;
        }
       iData.remove(row);
       fireTableDataChanged();
    }
     
     public void clearRow(int row) {
        //Clear all data in a specified row
        Vector clearRow = (Vector)iData.elementAt(row);
        for (int j=0; j<2; j++) {
         clearRow.setElementAt("",j);
        }
       fireTableDataChanged();
     }
     
     public void updateAllRows (Vector newRows) {
        //Check to see if the table is blank
    String lang = (getRowCount() == 0) ? "" : (String)getValueAt(0,0);
    String caption = (getRowCount() == 0) ? "" : (String)getValueAt(0,1);
    // A single row whose language and caption are blank or whitespace counts as an empty table.
    // For example, one row ("", "") plus newRows [a, b] gives exactly two rows, not three.
    if ((getRowCount() == 1) && (lang.trim().length() == 0) && caption.trim().length() == 0) {
      Vector newData = new Vector();
      for (int i=0; i<newRows.size(); i++) {
        Vector temp= new Vector();
        // Each new row takes its language from newRows and starts with an empty caption.
        temp.addElement(newRows.elementAt(i));
        temp.addElement("");
        newData.addElement(temp);
        }    
    //Overwrite existing data and set this to be new data
    iData=newData;
    }
    else {
    // Otherwise the rows are appended, with no check for languages already present.
    for (int i=0; i<newRows.size(); i++) {
        Vector temp= new Vector();
        temp.addElement(newRows.elementAt(i));
        temp.addElement("");
        iData.addElement(temp);
    }
    }
  fireTableDataChanged();
  }
     
     public void removeAllRows () {
        //Set new empty data to the model
        iData = new Vector();
        Vector row=new Vector();
        //Add blank row
        for (int j=0; j<2; j++) {
          row.addElement("");
        }
           iData.addElement(row);
           fireTableDataChanged();
       }
       
     public Vector getLanguages () {
         //Get all the Languages that captions are specified for
         Vector lang= new Vector();
         for (int i=0; i< iData.size(); i++) {
            Vector temp=(Vector)iData.elementAt(i);
            // Blank languages from unfilled rows are included as well.
            lang.addElement(temp.elementAt(0));
         }
        return (lang);
     }

   public void setRowData (Vector rowData, int destRow, int initialRow) {
      // Removal happens before insertion, so destRow indexes the shortened list. Moving row 0 to
      // destRow 2 in a four-row table leaves it third.
      iData.removeElementAt(initialRow);
      iData.insertElementAt(rowData,destRow);
      fireTableDataChanged();
   }
   
   public void addToData (String aLang, String aCaption) {
        Vector v=new Vector();
        v.addElement(aLang);
        v.addElement(aCaption);
        iData.addElement(v);
        fireTableDataChanged();
   }

    public void setFirstRow( String aCaptionLang, String aCaption) {
        Vector v=new Vector();
        v.addElement(aCaptionLang);
        v.addElement(aCaption);
        Vector temp=new Vector();
        temp.addElement(v);
        // All existing rows are discarded and replaced by this single row.
        iData=temp;
        fireTableDataChanged();
    }
}
