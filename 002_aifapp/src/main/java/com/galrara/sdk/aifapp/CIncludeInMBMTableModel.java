package com.galrara.sdk.aifapp;

import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * This class is used to create the table in the IncludeInMBMDialog dialog box.
 * It stores all of the 'Include in MBM' checkbox options.
 */
public class CIncludeInMBMTableModel extends AbstractTableModel {
	final String[] columnNames;
	final Object[][] data;

	/**
	 * Creates a CIncludeInMBMTableModel object
	 *
	 *param gridNames a String[] listing the currently used grid names
	 *that this table needs an entry (row) for.
	 */
	public CIncludeInMBMTableModel(String[] gridNames) {

		// Throws MissingResourceException if the "IncludeTable" bundle or a key is missing.
		ResourceBundle labels = ResourceBundle.getBundle("IncludeTable");

		//create column names
		this.columnNames = new String[2];
		this.columnNames[0] = labels.getString("IncludeInMBMTable_GridNameColumnLabel");
		//the second column has an empty name
		this.columnNames[1] = "";

		//create and fill up rows in the table data model
		//rows are gridnames + 1 (for the select all row in the table)
		this.data = new Object[gridNames.length + 1][2];
		//create select all row values
		this.data[0][0] = labels.getString("SelectAll_Label");

		this.data[0][1] = new Boolean(true);

		//fill up entries for all the gridnames
		for (int i = 1; i < gridNames.length + 1; i++) {
			this.data[i][0] = gridNames[i - 1];
			this.data[i][1] = new Boolean(true);
		}
	}

	public int getColumnCount() {
		return this.columnNames.length;
	}

	public int getRowCount() {
		return this.data.length;
	}

	public String getColumnName(int col) {
		return this.columnNames[col];
	}

	public Object getValueAt(int row, int col) {
		return this.data[row][col];
	}

	/*
	 * Returns the class of the first row data and that will be the class of
	 * the entire column (higher rows are just variations of the first row values)
	 */
	public Class getColumnClass(int c) {
		// Row 0 holds a String and a Boolean, so the second column is reported as Boolean, which
		// JTable shows as a check box.
		return getValueAt(0, c).getClass();
	}

	/*
	 * set the specified item in the given row
	 */
	public void setValueAt(Object value, int row, int col) {
		this.data[row][col] = value;
		fireTableCellUpdated(row, col);
	}

	/*
	 * Only want people to be able to change the check boxes
	 */
	public boolean isCellEditable(int row, int col) {
		// Only the check box column is editable. Names and the select-all label are fixed.
		if (col == 1) {
			return true;
		} else {
			return false;
		}
	}

	//prints out the values in the table at the current time
	private void printDebugData() {
		int numRows = getRowCount();
		int numCols = getColumnCount();

		for (int i = 0; i < numRows; i++) {
			System.out.print("    row " + i + ":");
			for (int j = 0; j < numCols; j++) {
				System.out.print("  " + this.data[i][j]);
			}
			System.out.println();
		}
		System.out.println("--------------------------");
	}

	//sets all checkboxes in the include in MBM table to true
	public void setAllTrue() {
		// Starts at row 0, so the select-all box is set along with the grid rows.
		for (int i = 0; i < this.data.length; i++) {
			this.data[i][1] = new Boolean(true);
		}
		this.fireTableDataChanged();
	}

	//sets all checkboxes in the include in MBM table to false
	public void setAllFalse() {
		for (int i = 0; i < this.data.length; i++) {
			this.data[i][1] = new Boolean(false);
		}
		this.fireTableDataChanged();
	}

	//determines whether or not any grid check box in the include in MBM table
	//is false, returns false when they are all ticked and true otherwise.
	public boolean checkForFalse() {
		// Skips row 0, so the select-all box never counts.
		for (int i = 1; i < this.data.length; i++) {
			if (((Boolean) this.data[i][1]).equals(new Boolean(false))) {
				return true;
			}
		}
		return false;
	}

	//determines whether or not all check boxes in the include in MBM table
	//are true, returns true when they are all ticked and false otherwise.
	public boolean checkForTrue() {
		// Also skips row 0. With no grid rows this returns true.
		for (int i = 1; i < this.data.length; i++) {
			if (!((Boolean) this.data[i][1]).equals(new Boolean(false))) {
			} else {
				return false;
			}
		}
		return true;
	}

	//sets the select all checkbox to true
	public void setSelectAllTrue() {
		this.data[0][1] = new Boolean(true);
		this.fireTableDataChanged();
	}

	//sets the select all checkbox to false
	public void setSelectAllFalse() {
		this.data[0][1] = new Boolean(false);
		this.fireTableDataChanged();
	}

	/**
	 * Method returns how many grids are selected for inclusion in an MBM
	 */
	public int getSelectedNo() {
		// Counts ticked grid rows only, never the select-all row.
		return (getSelectedGridNames().size());
	}

	/**
	 * Creates a vector which stores the names of all selected
	 * grids we want to include in an MBM.
	 */
	public Vector getSelectedGridNames() {
		//store selected grid names in the vector
		Vector selectedGridNames = new Vector();
		//iterate through rows ommitting select all row
		for (int i = 1; i < this.data.length; i++) {
			//check to see whether the grid was ticked in 'include in MBM' table
			if (((Boolean) this.data[i][1]).equals(new Boolean(true))) {
				selectedGridNames.add(this.data[i][0]);
			}
		}
		//return the completed vector of grid names
		return selectedGridNames;
	}

	/**
	 * Sets to true the selected grids when passed in an array of names of all
	 * the grids in an MBM.
	 */
	public void setEntriesToTrue(String[] BMPs) {
		//set all values to false
		setAllFalse();
		//used to strip off the bmp file endings 'i.bmp' and 'm.bmp'
		int lengthToStrip = 5;
		//create the grid name from the bmp name and compare with 'include in MBM' table
		for (int i = 0; i < BMPs.length; i++) {
			// "abci.bmp" and "abcm.bmp" both give "abc", so an icon and its mask tick the same
			// row.
			String gridName = BMPs[i].substring(0, BMPs[i].length() - lengthToStrip);
			//iterate through all rows
			for (int j = 0; j < this.data.length; j++) {
				String tableGridName = (String) this.data[j][0];
				//check to see whether the grid is in the this grids in the 'include in MBM' table
				//if so then tick the check box
				if (gridName.trim().equalsIgnoreCase(tableGridName.trim())) {
					this.data[j][1] = new Boolean(true);
				}
			}
		}
		this.fireTableDataChanged();
		//if all check boxes are ticked, tick the select all check box
		if (checkForTrue()) {
			setSelectAllTrue();
		}
	}
}
