package com.galrara.sdk.AIFBuilder;

import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 *	Used to display the Icon details in the "Details" Panel of the application.  Implements Drag and Drop functionality.
 */

  
//Custom table implementation for displaying the drag and drop functionality required for the rearrangement of the order of the rows.  
class CIconDetailsTable extends JTable implements DragGestureListener, DragSourceListener {
   
   //Vector containing the actual table data
   Vector iData;
   
   //Vector containing the column names of the table
   Vector iColumnNames;
   
   //Indicates whether editing is enabled or not
   boolean iEditFlag = true;
   
   /**
   * Constructor - initializes the table data and adds the drag source object to the table.
   */
   public CIconDetailsTable() {
     iColumnNames = new Vector();
     iColumnNames.addElement("Icon Name");
     iColumnNames.addElement("Width");
     iColumnNames.addElement("Height");
     
     iData = new Vector ();
     Vector vector = new Vector();
     vector.addElement("");
     
     vector.addElement(new Integer(0));
     vector.addElement(new Integer(0));
     iData.addElement(vector);
     
     setModel(new AbstractTableModel() {
         public Class getColumnClass(int column) {
           // Column class, and on the next method column count, are read from row 0. The table
           // must keep at least one row, which removeRow's guard and clearTable ensure.
           return (((Vector)iData.elementAt(0)).elementAt(column).getClass());
         }
         
         public int getColumnCount() {
           return (((Vector)iData.elementAt(0)).size());
         }
         
         public String getColumnName(int col) {
           return( (String)iColumnNames.elementAt(col));
         }
         
         public int getRowCount() {
           return (iData.size());
         }
         
         public Object getValueAt(int row, int col) {
           return (((Vector)iData.elementAt(row)).elementAt(col));
         }
         
         // When editing is enabled every cell is editable, including the icon name.
         public boolean isCellEditable(int row, int column)
         { if (iEditFlag == true) return true;
           else return false;
         }
         
         public void setValueAt (Object value, int row, int col) {
           Vector rowData = (Vector)iData.elementAt (row);
           
           // Width and height are stored as Integer. Non-integer input shows a message and keeps
           // the old value.
           if (col==1 || col==2) {
              try {
                 rowData.setElementAt(new Integer(value.toString()), col);
                 fireTableCellUpdated (row, col);
                 }
              catch (NumberFormatException ex) {
                 JOptionPane.showMessageDialog(null, "The \"" + getColumnName(col) + "\" column accepts only integer values.");
              }
           }
           else {
              rowData.setElementAt(value, col);
              fireTableCellUpdated (row, col);
           }
         }
         
       });
     // Column reordering is disabled so that view columns 1 and 2 stay width and height, as
     // setValueAt assumes.
     getTableHeader().setReorderingAllowed(false);
     // The table serves as both the gesture listener and the drag source listener for its own
     // rows.
     DragSource.getDefaultDragSource ().createDefaultDragGestureRecognizer ( this, DnDConstants.ACTION_COPY_OR_MOVE, this);
   }
   
    /**
   * Adds a row above the selected row in the table with initial data of a blank string and two columns with initial data of 0.
   * @param i - the row above which a row is to be added.
   */
  public void addRowAbove(int i) {
  // Any edit in progress is committed before rows shift, so the value lands in the row being
  // edited rather than at a shifted index.
  if (getEditingColumn() >=0) {
             getCellEditor().stopCellEditing();
           }
    // A negative index, such as -1 when nothing is selected, is ignored.
    if (i >=0) {
      Vector vector = new Vector();
      vector.addElement("");
      vector.addElement(new Integer(0));
      vector.addElement(new Integer(0));
      iData.insertElementAt(vector,i);
      ((AbstractTableModel)getModel()).fireTableDataChanged();
      setRowSelectionInterval (i,i);
    }
}
    /**
   * Adds a row below the selected row in the table with initial data of a blank string and two columns with initial data of 0.
   * @param i - the row below which a row is to be added.
   */
 public void addRowBelow(int i) {
  if (getEditingColumn() >=0) {
             getCellEditor().stopCellEditing();
           }
      if (i >=0) {
      Vector vector = new Vector();
      vector.addElement("");
      vector.addElement(new Integer(0));
      vector.addElement(new Integer(0));
      
      // For the last row the new row is appended instead of inserted.
      if (i == getRowCount()-1)
        iData.addElement(vector);
       else
        iData.insertElementAt(vector,i+1);
      
      ((AbstractTableModel)getModel()).fireTableDataChanged();
      setRowSelectionInterval (i+1,i+1);
    }
  }
  
 /**
   * Removes all data from the table and leaves the table in a default state with one empty row. 
   */
  public void clearTable() {
    // Any open edit is dropped, since its row may not exist after clearing.
    if (getEditingColumn() >=0) {
             getCellEditor().cancelCellEditing();
           }
    iData = new Vector ();
     Vector vector = new Vector();
      vector.addElement("");
      vector.addElement(new Integer(0));
      vector.addElement(new Integer(0));
      iData.addElement(vector);
       ((AbstractTableModel)getModel()).fireTableDataChanged();
    }
       
   /**
    * Method to meet the interface requirements of the DragSourceListener.  This method is called when a drag operation
    * is completed.  The method does nothing.
    *  @param e - gets passed the DragSourceDropEvent.
    */
   public void dragDropEnd (DragSourceDropEvent e) {
   }
   
  /**
    * Method to meet the interface requirements of the DragSourceListener.  This method is called when a drag operation
    * is in progress.  The method does nothing.
    *  @param e - gets passed the DragSourceDragEvent.
    */
  public void dragEnter (DragSourceDragEvent e) { 
  }
   
   /**
    * Method to meet the interface requirements of the DragSourceListener.  This method is called when a drag operation
    * is abandoned.  The method does nothing.
    *  @param e - gets passed the DragSourceEvent.
    */
   public void dragExit (DragSourceEvent e) {
   }
   
    /**
    * Method to meet the interface requirements of the DragSourceListener.  This method is called when a drag operation
    * is initiated.  Sets up the DragSource object in preparation to drag.
    *  @param e - gets passed the DragGestureEvent.
    */
   public void dragGestureRecognized (DragGestureEvent e) {
    // Dragging is only offered while editing is enabled. The dragged data is the selected row's
    // Vector itself.
    if (iEditFlag == true) {
    //Returns the row selected in the Icon Table
        int selectedRow = getSelectedRow();
        
        //Get the data for this row
        Vector vector = ( Vector) iData.elementAt(selectedRow);
        
        //Set the data to be transfered as a vector representing the selected row
        e.startDrag (DragSource.DefaultMoveDrop, new CRowTransferable(vector), this); 
   }
  }
   
   /**
    * Method to meet the interface requirements of the DragSourceListener.  This method is called when a drag operation
    * is in progress.  The method does nothing.
    *  @param e - gets passed the DragSourceDragEvent.
    */
   public void dragOver (DragSourceDragEvent e) {
   }
   
   /**
    * Method to meet the interface requirements of the DragSourceListener.  This method is called when the users gesture changes
    * during a drag operation.  The method does nothing.
    *  @param e - gets passed the DragSourceDragEvent.
    */
   public void dropActionChanged (DragSourceDragEvent e) {
   }
   
   /**
   * Returns the data of the table.
   * @return Returns a Vector object containing the data to be displayed.
   */
  public Vector getData() {
    return iData;
    }
    
    /**
   * Moves a row down in the Icon Table, changing the order of the icons to be displayed in the interface and in the
   *  file generated.
   * @param i - gets passed the row number of the row which is to be moved down.
   */
    public void moveDown(int i) {
    // A table with one row has nothing to swap with.
    if (this.getRowCount() == 1) {
      return;
    }
    // The last row cannot move further down.
    if (i+1 != getRowCount()) {
       if (getEditingColumn() >=0) {
             getCellEditor().stopCellEditing();
           }
      
      Vector vector = (Vector) iData.elementAt(i);
      Vector vector1 = (Vector) iData.elementAt(i+1);
      
      iData.setElementAt (vector, i+1);
      iData.setElementAt (vector1, i);
      ((AbstractTableModel)getModel()).fireTableDataChanged();
      setRowSelectionInterval (i+1, i+1);
    }
    else return;
  }
  
   /**
   * Moves a row up in the Icon Table, changing the order of the icons to be displayed in the interface and in the
   *  file generated.
   * @param i - gets passed the row number of the row which is to be moved up.
   */
  public void moveUp(int i) {
       // The first row cannot move further up.
       if (i != 0) { 
       if (getEditingColumn() >=0) {
             getCellEditor().stopCellEditing();
           }
      
      Vector vector = (Vector) iData.elementAt(i);
      Vector vector1 = (Vector) iData.elementAt(i-1);
      
      iData.setElementAt (vector, i-1);
      iData.setElementAt (vector1, i);
      
      ((AbstractTableModel)getModel()).fireTableDataChanged();
      setRowSelectionInterval (i-1, i-1);
    }
  }
  
  //Remvoes a row from the table.
  public void removeRow(int i) {
    
    // The last remaining row is never removed, which keeps row 0 available to the model.
    if (this.getRowCount() == 1 ) {
      return;
    }
    if (getEditingColumn() >=0) {
             getCellEditor().stopCellEditing();
           }
    System.out.println(iData.size());
    
    iData.remove(i);
    
    System.out.println(iData.size());
    
    ((AbstractTableModel)getModel()).fireTableDataChanged();
    // Selection moves to the row above the removed one, or to the first row when the first was removed.
    setRowSelectionInterval (i > 0 ? i-1 : 0, i > 0 ? i-1 : 0);
  }
  
   /**
   * Initializes the data of the table.  Used when first opening the application and when a new project is created.
   * @param v - the Vector object containing the data to fill the table.
   */
  public void setData(Vector v) {
    // The caller's Vector is used directly, so later table edits change it too. It must hold at
    // least one row for the model's column lookups.
    iData = v;
    ((AbstractTableModel)getModel()).fireTableDataChanged();
    this.clearSelection();
  }
  
  //Sets whether the table is editable or not editable.
  public void setEditFlag(boolean aFlag) {
    iEditFlag = aFlag;
  }
  
   /**
   * Adds a row into the table
   * @param rowData - Object Vector of data to be added into the table.
   * @param destRow - the row at which the data is to be inserted.
   * @param initialRow - the initial row 
   */
  public void setRowData (Vector rowData, int destRow, int initialRow) {
    // Remove-then-insert, so destRow counts positions after the removal. Selection is set after
    // the change event fires.
    iData.removeElementAt(initialRow);
    iData.insertElementAt(rowData,destRow);
    ((AbstractTableModel)getModel()).fireTableDataChanged();
    setRowSelectionInterval(destRow, destRow);
  }
}
