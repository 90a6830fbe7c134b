/*
 * Table model for pairs of MIME type and priority, kept in a String[rows][2] array that starts
 * with ten blank rows. fillTable loads parallel arrays, clearTable blanks every cell, and
 * getTableData returns as [mime, priority] Vectors only the rows whose trimmed cells are both
 * non-empty. Every cell is editable and holds a String.
 */
package com.galrara.sdk.AIFBuilder;

import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class CMIMETypesTableModel extends AbstractTableModel
    {
    /**
     * Each row is {mime, priority}; the row count grows only when fillTable gets more than ten
     * entries.
     */
    private String[][] iData = new String[10][2];
    private String[] iColumnNames = new String[2];

    public CMIMETypesTableModel()
        {
        ResourceBundle labels = ResourceBundle.getBundle("MimeTypesTable");
        iColumnNames[0] = labels.getString("MimeType_ColumnLabel");
        iColumnNames[1] = labels.getString("MimePriority_ColumnLabel");

        //Fill in the array so that there are 10 rows to start with
        for (int i = 0; i < 10; i++)
            {
            String[] newRow = {"", ""};
            iData[i] = newRow;
            }
        }

    public void clearTable()
        {
        for (int row = 0; row < iData.length; row++)
            {
            String[] data = iData[row];
            // Blanks the cells in place and keeps the current row count.
            data[0] = "";
            data[1] = "";
            }
        this.fireTableDataChanged();
        }

    /**
     * priorities needs at least as many entries as mimes, since both arrays are read at the same
     * index i.
     */
    public void fillTable(String[] mimes, String[] priorities)
        {
        //Resize iData if there are too many rows
        if (mimes.length > 10)
            iData = new String[mimes.length][2];

        //Fill in table
        for (int i = 0; i < mimes.length; i++)
            {
            String[] data = iData[i];
            data[0] = mimes[i];
            data[1] = priorities[i];
            }
        this.fireTableDataChanged();
        }

    public Class getColumnClass(int col)
        {
        // Every cell holds a String, so row 0 gives the class for both columns.
        return getValueAt(0,col).getClass();
        }

    public int getColumnCount()
        {
        return iColumnNames.length;
        }

    public String getColumnName(int col)
        {
        return iColumnNames[col];
        }

    public int getRowCount()
        {
        return iData.length;
        }

    public Vector getTableData()
        {
        Vector tableData = new Vector();

        for (int row = 0; row < iData.length; row++)
            {
            String[] data = iData[row];
            // Because of the trim, whitespace-only cells count as empty, and the trimmed text is
            // what gets returned.
            String mime = data[0].trim();
            String priority = data[1].trim();
            //Add data only if both mime type and priority are non-empty
            if ((mime.length() != 0) && (priority.length() != 0))
                {
                Vector rowData = new Vector();
                rowData.addElement(mime);
                rowData.addElement(priority);
                tableData.addElement(rowData);
                }
            }

        return tableData;
        }

    public Object getValueAt(int row, int col)
        {
        return iData[row][col];
        }

    public boolean isCellEditable(int row, int col)
        {
        return true;
        }

    public void setValueAt(Object value, int row, int col)
        {
        // Values are stored as Strings, so anything else passed in fails the cast.
        iData[row][col] = (String)value;
        fireTableCellUpdated(row, col);
        }
    }
