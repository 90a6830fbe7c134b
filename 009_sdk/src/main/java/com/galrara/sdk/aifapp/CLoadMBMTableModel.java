package com.galrara.sdk.aifapp;

import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Each row holds a grid name, then an icon cell and a mask cell that both start as "".
 */
class  CLoadMBMTableModel extends AbstractTableModel {
  private Vector iData = new Vector();
  private Vector iColumnNames = new Vector();

	/** 
	 * Class Constructor
	 *
	 * @param String[] containing names of the grids loaded from the .mbm
	 */
  public CLoadMBMTableModel(String[] grids) {
		ResourceBundle rb = ResourceBundle.getBundle("LoadMBMDialog");
   	iColumnNames.addElement(rb.getString("LoadMBMTable_GridNameLabel"));
   	iColumnNames.addElement(rb.getString("LoadMBMTable_IconLabel"));
   	iColumnNames.addElement(rb.getString("LoadMBMTable_MaskLabel"));

	for (int i =0;i<grids.length;i++)
	{
		Vector item = new Vector();
		item.addElement(grids[i]);
		item.addElement("");
		item.addElement("");
		iData.addElement(item);
	}
   }
     
	/** 
	 * Returns the class of the selected column.	
	 *
	 * @param int Column
	 * @return Class
	 */
	public Class getColumnClass(int column) {
		// Reads row 0, so there must be at least one grid row. For an empty table, elementAt(0)
		// throws.
		return ((Vector)iData.elementAt(0)).elementAt(column).getClass();
	}

	/** 
	 * Number of columns on the table.
	 *
	 * @param void
	 * @return int
	 */
  public int getColumnCount() {
  	// The column count comes from row 0, so it has the same need for a first row as
  	// getColumnClass.
  	return((Vector)iData.elementAt(0)).size();
  }

	/** 
	 * Returns the name of the spcifed column.
	 *
	 * @param int 
	 * @return String
	 */
  public String getColumnName(int column) {
  	return (String)iColumnNames.elementAt(column);
  }

  /**
   * Returns the live row Vector, not a copy.
   */
  public Vector getData() {
		return iData;
  }

	/** 
	 * Returns the number of rows in the table
	 *
	 * @param void
	 * @return int
	 */
  public int getRowCount() {
		return iData.size();
  }

	/** 
	 * Returns the Object in the specifed cell.
	 *
	 * @param int row
	 * @param int column
	 * @return Object
	 */
  public Object getValueAt(int row, int column) {
		return ((Vector)iData.elementAt(row)).elementAt(column);
  }

	/** 
	 * Only column 1 is editable.
	 * Returns false if other column specified.
	 *
	 * @param int row
	 * @param int column
	 * @return boolean
	 */
  public boolean isCellEditable(int row, int column) {
   	// Only the icon column can be edited.
   	if (column == 1)
   		return true;
   	else
   		return false;
  }
     
	/** 
	 * Set the values of the relevant cell.
	 *
	 * @param Object value
	 * @param int row
	 * @param int column
	 * @return void
	 */
  public void setValueAt(Object value, int row, int column) {
		((Vector)iData.elementAt(row)).setElementAt(value, column);
		fireTableCellUpdated(row, column);
  }
 }
