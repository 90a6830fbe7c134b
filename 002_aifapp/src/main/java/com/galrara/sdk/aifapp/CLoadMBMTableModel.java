package com.galrara.sdk.aifapp;

import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * The class storesthe data used in CLoadMBMDialog 
 */
class CLoadMBMTableModel extends AbstractTableModel {
	//data is a vector of vectors
	private Vector iData = new Vector();
	/**
	 * Each row is a Vector of [grid name, icon path, mask path], and both paths start empty.
	 */
	private Vector iColumnNames = new Vector();

	/**
	 *
	 * Creates a CLoadMBMTableModel object 
	 *
	 *param gridNames The currently selected grid names
	 */
	public CLoadMBMTableModel(String[] gridNames) {
		ResourceBundle labels = ResourceBundle.getBundle("LoadMBMDialog");
		this.iColumnNames.addElement(labels.getString("LoadMBMTable_GridNameLabel"));
		this.iColumnNames.addElement(labels.getString("LoadMBMTable_IconLabel"));
		this.iColumnNames.addElement(labels.getString("LoadMBMTable_MaskLabel"));
		//add an entry in the table for each grid name
		for (int i = 0; i < gridNames.length; i++) {
			Vector rowVector = new Vector();
			//first column value is the grid name
			rowVector.addElement(gridNames[i]);
			//column for path to icon and for mask
			rowVector.addElement("");
			rowVector.addElement("");
			this.iData.addElement(rowVector);
		}
	}

	/**
	 * Returns the class of the object found at this position
	 */
	public Class getColumnClass(int columnIndex) {
		// Reads row 0, so the model needs at least one grid name, or this throws
		// ArrayIndexOutOfBoundsException.
		return ((Vector) this.iData.elementAt(0)).elementAt(columnIndex).getClass();

	}

	/**
	 * Returns the number of rows 
	 */
	public int getRowCount() {
		return this.iData.size();
	}

	/**
	 * Returns the number of columns  
	 */
	public int getColumnCount() {
		// The column count comes from row 0 and has the same precondition.
		return ((Vector) this.iData.elementAt(0)).size();
	}

	/**
	 * Returns the value of the intersection
	 * of the rowIndex and columnIndex
	 * Important to note the the first value in a Vector stored in data is the grid name
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		return ((Vector) this.iData.elementAt(rowIndex)).elementAt(columnIndex);
	}

	/**
	 * Returns whether a cell is editable by row and colomn index
	 *
	 *param rowIndex row of the cell
	 *
	 *param columnIndex column of the cell
	 *
	 */
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		// Only the icon path column can be edited.
		if (columnIndex == 1) {
			return true;
		} else {
			return false;
		}
	}

	/*
	 * set the specified item in the given row  
	 */
	public void setValueAt(Object value, int rowIndex, int columnIndex) {
		((Vector) this.iData.elementAt(rowIndex)).setElementAt(value, columnIndex);
		fireTableCellUpdated(rowIndex, columnIndex);
	}

	public String getColumnName(int col) {
		return (String) this.iColumnNames.elementAt(col);
	}

	/**
	 * Returns the live row vector, so changes made through it bypass the table events.
	 */
	public Vector getData() {
		return this.iData;
	}

}
