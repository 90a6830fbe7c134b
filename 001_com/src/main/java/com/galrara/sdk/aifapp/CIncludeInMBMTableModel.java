package com.galrara.sdk.aifapp;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Row 0 is the "Select All" row. Rows 1..n hold the names from aData in order, and every row
 * starts checked.
 */
public class CIncludeInMBMTableModel extends AbstractTableModel
{
    final String[] columnNames = {"Grid Name", ""};

    final Object[][] data;

    public CIncludeInMBMTableModel(String[] aData)
    {
    	// One extra row for "Select All". Example: three names give four rows.
    	data = new Object[aData.length+1][2];
    	data[0][0] = "Select All";
    	data[0][1] = new Boolean(true);
    	for (int i = 1; i < aData.length+1; i++)
    	{
    		data[i][0] = aData[i-1];
    		data[i][1] = new Boolean(true);
    	}
    }

    public int getColumnCount()
    {
        return columnNames.length;
    }

    public int getRowCount()
    {
        return data.length;
    }

    public String getColumnName(int col)
    {
        return columnNames[col];
    }

    public Object getValueAt(int row, int col)
    {
        return data[row][col];
    }

    /**
     * Uses row 0. Its Boolean in column 1 makes a JTable draw that column as check boxes.
     */
    public Class getColumnClass(int c)
    {
        return getValueAt(0,c).getClass();
    }

    public void setValueAt(Object value, int row, int col)
    {
        data[row][col] = value;
        fireTableCellUpdated(row, col);
    }

    /**
     * Only the check box column can be edited.
     */
    public boolean isCellEditable(int row, int col)
    {
    	if (col == 1)
    	{
    		return true;
    	}
    	else return false;
    }

    private void printDebugData()
    {
        int numRows = getRowCount();
        int numCols = getColumnCount();

        for (int i=0; i < numRows; i++)
        {
            System.out.print("    row " + i + ":");
            for (int j=0; j < numCols; j++)
            {
                System.out.print("  " + data[i][j]);
            }
            System.out.println();
        }
        System.out.println("--------------------------");
    }

    /**
     *Set all values of the table to True (Checked).
     */
    public void setAllTrue()
    {
    	// Includes the "Select All" row.
    	for (int i = 0; i < data.length; i++)
    	{
    		data[i][1] = new Boolean(true);
    	}
    	fireTableDataChanged();
    }

    /**
     *Set all values of the table to False (Unchecked).
     */
    public void setAllFalse()
    {
    	for (int i = 0; i < data.length; i++)
    	{
    		data[i][1] = new Boolean(false);
    	}
    	fireTableDataChanged();
    }

    /**
     *Check to see if any of the checkboxes have been unchecked.
     *@return boolean True is some of the boxes have been unchecked otherwise false.
     */
    public boolean checkForFalse()
    {
    	// Starts at 1 so the "Select All" row is ignored.
    	for(int i =1; i < data.length; i++)
    	{
    		Boolean value = (Boolean)data[i][1];
    		if (value.equals(new Boolean(false)))
    		{
    			return true;
    		}
    	}
    	return false;
    }

    /**
     *Check to see if all of the checkboxes are checked.
     *@return boolean True if none of the boxes have been unchecked otherwise false.
     */
    public boolean checkForTrue()
    {
    	// Starts at 1. With no grid rows it returns true.
    	for(int i =1; i < data.length; i++)
    	{
    		Boolean value = (Boolean)data[i][1];
    		if (value.equals(new Boolean(false)))
    		{
    			return false;
    		}
    	}
    	return true;
    }

    /**
     *Set the value of the "Select All" checkbox to true.
     */
    public void setSelectAllTrue()
    {
    	data[0][1] = new Boolean(true);
    	fireTableDataChanged();
    }

    /**
     *Set the value of the "Select All" checkbox to false.
     */
    public void setSelectAllFalse()
    {
    	data[0][1] = new Boolean(false);
    	fireTableDataChanged();
    }

    /**
     *@return number of selected values.
     */
    public int getSelectedNo()
    {
    	return getSelectedGridNames().size();
    }

    /**
     *@return Names of checked icon grids.
     */
    public Vector getSelectedGridNames()
    {
		Vector gridNames = new Vector();
		// Starts at 1 so "Select All" is never returned as a grid name.
		for (int i = 1; i < data.length; i++)
    	{
    		Boolean value = (Boolean)data[i][1];
    		if (value.equals(new Boolean(true)))
    		{
    			gridNames.add(data[i][0]);
    		}
    	}
		return gridNames;
    }

    /**
     *Set all values of the Table to true, whose names are present in the String parameter list.
     *@param aGridNames Names of the grids whose values have to be set to true
     */
    public void setEntriesToTrue(String[] aGridNames)
    {
    	// All rows are unchecked first, so only the listed names end up checked. "Select All" is
    	// rechecked only when every grid row is checked.
    	setAllFalse();
    	for (int i =0; i < aGridNames.length; i++)
    	{
    		// Drops "i.bmp" or "m.bmp": "sunm.bmp" gives "sun". Matching then trims and ignores
    		// case.
    		String gridName = aGridNames[i].substring(0, aGridNames[i].length()-5);
    		for(int f = 0; f < data.length; f++)
    		{
    			String tableEntry = (String)data[f][0];

    			if (gridName.trim().equalsIgnoreCase(tableEntry.trim()))
    			{
    				data[f][1] = new Boolean(true);
    			}
    		}
    	}
    	fireTableDataChanged();
    	if (checkForTrue())
    	{
    		setSelectAllTrue();
    	}
    }

}
