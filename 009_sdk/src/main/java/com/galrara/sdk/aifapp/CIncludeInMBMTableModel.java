package com.galrara.sdk.aifapp;

import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Row 0 is the "Select All" row, and the grid rows start at row 1. Column 1 holds a Boolean
 * include flag for each row.
 */
public class  CIncludeInMBMTableModel extends AbstractTableModel {
    final String[] columnNames;
    final Object[][] data;

	/** 
	 * Class Constructor
	 *
	 * @param String[] containing names of the grids to be included in the .mbm
	 */
    public CIncludeInMBMTableModel(String[] grids) {
		// Throws MissingResourceException if the "IncludeTable" bundle or one of its keys cannot
		// be found.
		ResourceBundle rb = ResourceBundle.getBundle("IncludeTable");
        columnNames = new String[]{rb.getString("IncludeInMBMTable_GridNameColumnLabel"),""};
        // Has one row more than grids, for Select All. Every row starts out selected.
        data = new Object[(grids.length+1)][2];
		//set default select all to true
		data[0][0] = rb.getString("SelectAll_Label");
		data[0][1] = new Boolean(true);
		for (int i=1; i<(grids.length+1); i++) {
 			data[i][0] = grids[(i-1)];
			//set default to all to true
			data[i][1] = new Boolean(true);
		}
    }
     
	 /** 
	 * Checks for a false state in the table. Ignores select all.
	 *
	 * @param void
	 * @return boolean
	 */
	public boolean checkForFalse()
	{
		// Starts at 1 so the Select All row is ignored.
		for (int i=1; i < data.length; i++){
			if (((Boolean)data[i][1]).equals(new Boolean(false)))
					return true;
		}
		return false;
	}

	/** 
	 * Check for an "all true" state in the table.
	 *
	 * @param void
	 * @return boolean
	 */
	public boolean checkForTrue() {
		for (int i=1; i < data.length; i++){
			// With no grid rows the loop does not run, so this returns true.
			if (((Boolean)data[i][1]).equals(new Boolean(false)))
					return false;
		}
		return true;
	}

	/** 
	 * Returns the class of the relevant column.
	 *
	 * @param int describing the column
	 * @return Class
	 */	
	public Class getColumnClass(int c) {
			// Takes the type from row 0: String for the names and Boolean for the flags. JTable
			// draws a Boolean column as checkboxes.
			return getValueAt(0, c).getClass();
	}

	/** 
	 * Number of columns on the table.
	 *
	 * @param void
	 * @return int
	 */
    public int getColumnCount() {
        return columnNames.length;
    }

	/** 
	 * Returns the name of the specified column.
	 *
	 * @param int column
	 * @return String containing names of columns
	 */
    public String getColumnName(int col) {
        return columnNames[col];
    }

	/** 
	 * Returns the number of rows.
	 *
	 * @param void
	 * @return int number of rows
	 */
    public int getRowCount() {
        return data.length;
    }

	/** 
	 * Returns the names of all the selected grids.
	 *
	 * @param void
	 * @return Vector listing all the grids to be included.
	 */
	public Vector getSelectedGridNames()
	{
		Vector selectedGridNames = new Vector();
		for (int i=1; i< data.length; i++)
		{
			// Row 0 is skipped, so the Select All label is never returned as a grid name.
			if (((Boolean)data[i][1]).equals(new Boolean(true)))
			{
				selectedGridNames.add(data[i][0]);
			}
		}
		return selectedGridNames;
	}

	/** 
	 * Returns the number of selected grids. Select all is not counted.
	 *
	 * @param void
	 * @return int
	 */
	public int getSelectedNo()
	{
		return getSelectedGridNames().size();
	}

	/** 
	 * Returns the relevant value for the selected cell.
	 *
	 * @param int row
	 * @param int column
	 * @return Object
	 */
    public Object getValueAt(int row, int col) {
        return data[row][col];
    }
     
	 /** 
	 * Only the second column is editable.
	 *
	 * @param int rowIndex
	 * @param int columnIndex
	 * @return boolean
	 */
    public boolean isCellEditable(int row, int col) {
			// Only the checkbox column can be edited, including the Select All row.
			if (col == 1) {
					return true;
				} else { 
					return false;
				}
    }
    
	/** 
	 * Debug method, for printing the table variables.
	 *
	 * @param void
	 * @return void
	 */
    private void printDebugData() {
        int numRows = getRowCount();
        int numCols = getColumnCount();
        for (int i=0; i < numRows; i++) {
            System.out.print("    row " + i + ":");
            for (int j=0; j < numCols; j++) {
                System.out.print("  " + data[i][j]);
            }
            System.out.println();
        }
        System.out.println("--------------------------");
    }

	/** 
	 * Set to false all selected grids, including Select All.
	 *
	 * @param void
	 * @return void
	 */
	public void setAllFalse() {
		// Row 0 is included. One full-table event is fired after the loop.
		for (int i=0; i< data.length; i++) {
			data[i][1] = new Boolean(false);
		}
		fireTableDataChanged();
	}

	/** 
	 * Set to true all selected grids, including Select All.
	 *
	 * @param void
	 * @return void
	 */
	public void setAllTrue() {
		for (int i=0; i< data.length; i++) {
			data[i][1] = new Boolean(true);
		}
		fireTableDataChanged();
	}

	/**
	 * Clears every flag and then ticks each row whose name equals a bitmap name with its
	 * 5-character suffix removed, ignoring case and surrounding spaces. For example, "fooi.bmp"
	 * ticks "foo". Select All is set again only when every grid row is ticked.
	 */
	public void setEntriesToTrue(String[] gridNames) {
		setAllFalse();
		for (int i=0; i<gridNames.length; i++)
		{
			String gNames = gridNames[i].substring(0,(gridNames[i].length()-5));
			for (int j=0; j<data.length; j++) {	
					String bmpName= (String)data[j][0];
					if (gNames.trim().equalsIgnoreCase(bmpName.trim()))
					{
						data[j][1] = new Boolean(true);	
					}
			}
		}	
		fireTableDataChanged();
		if (checkForTrue()) {
			setSelectAllTrue();
		}
	}

	/** 
	 * Sets Select All to false.
	 *
	 * @param void
	 * @return void
	 */
	public void setSelectAllFalse() {
		data[0][1] = new Boolean(false);
		fireTableDataChanged();
	}
	
	/** 
	 * Sets Select All to true.
	 *
	 * @param void
	 * @return void
	 */
	public void setSelectAllTrue() {
		data[0][1] = new Boolean(true);
		fireTableDataChanged();
	}

	/** 
	 * Set the selected cell to relevant value.
	 *
	 * @param Object value
	 * @param int row
	 * @param int column
	 * @return void
	 */
    public void setValueAt(Object value, int row, int col) {
        // Stores the value unchecked. checkForFalse, checkForTrue and getSelectedGridNames cast
        // column 1 to Boolean.
        data[row][col] = value;
        fireTableCellUpdated(row, col);
    }
}
