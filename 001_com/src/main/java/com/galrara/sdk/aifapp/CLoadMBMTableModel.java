package com.galrara.sdk.aifapp;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Each row is a Vector of grid name, icon label and mask label. All rows start with empty labels.
 */
class CLoadMBMTableModel extends AbstractTableModel
{
	private Vector iData = new Vector();
    private Vector iColumnNames = new Vector();

    public CLoadMBMTableModel(String[] aGridNames)
    {
        iColumnNames.addElement("Grid Name");
        iColumnNames.addElement("Icon");
        iColumnNames.addElement("Mask");

        for(int i = 0; i < aGridNames.length; i++)
        {
            java.util.Vector row = new java.util.Vector();
            /**Add the icon name */
            row.addElement(aGridNames[i]);
            /* Add empty label for the icon.*/
            row.addElement("");
            /**Add label for the mask*/
            row.addElement("");

            iData.addElement(row);
        }
    }

    public Class getColumnClass(int column)
    {
        // Column class and count come from the first row. An empty aGridNames leaves no row 0, so
        // these calls throw.
        return ((java.util.Vector) iData.elementAt(0)).elementAt(column).
                getClass();
    }

    public int getRowCount()
    {
        return iData.size();
    }

    public int getColumnCount()
    {
        return ((java.util.Vector) iData.elementAt(0)).size();
    }

    public Object getValueAt(int row, int col)
    {
        return ((java.util.Vector) iData.elementAt(row)).elementAt(col);
    }

    public boolean isCellEditable(int row, int col)
    {
        //Only the icon column is editable.
        if(col == 1)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public void setValueAt(Object value, int row, int col)
    {
        Vector v = (Vector)iData.elementAt(row);
        v.setElementAt(value, col);

        fireTableCellUpdated(row, col);
    }

    public String getColumnName(int col)
    {
        return (String) iColumnNames.elementAt(col);
    }

    /**
     *Convenience method used to retrieve the data elements.
     *@return Vector of rows, each holding the grid name, the icon label
     *and the mask label.
     */
    public Vector getData()
    {
        // Returns the live row Vector. Changes made through it bypass fireTableCellUpdated.
        return iData;
    }


}
