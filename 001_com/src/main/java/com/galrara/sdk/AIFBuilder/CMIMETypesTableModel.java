package com.galrara.sdk.AIFBuilder;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * A custom table model which primarily caters for the editing of the MimeTypes
 * field within the tool
 * There is room for 10 entries in the table.
 * It provides methods for adding, removing and returning data
 * 
 *
 */
public class CMIMETypesTableModel extends AbstractTableModel
    {
    private String[] iColumnNames = {"MIME Type","MIME Priority Level"};
    /**
     * Ten rows are always shown, even when empty, so the table offers blank slots to type into.
     * getRowCount reports the array length, not the number of filled rows.
     */
    private String[][] iData = new String[10][2]; //To allow 10 rows of data to start and can increase
    
    public CMIMETypesTableModel()
        {
        for (int i=0; i<10; i++)
            {
            // Each row gets its own array. Empty strings rather than null keep getColumnClass and
            // the trim calls in getTableData working.
            String[] temp={"",""};
            iData[i]=temp;
            }
         }
    public int getColumnCount()
        {
        return iColumnNames.length;
        }
    public int getRowCount()
        {
        return iData.length;
        }
    public String getColumnName(int col)
        {
        return iColumnNames[col];
        }
    public Object getValueAt(int row, int col)
        {
        return iData[row][col];
        }
    public Class getColumnClass(int c)
        {
        // Row 0 holds a String from construction onwards, so both columns report String.class.
        return getValueAt(0, c).getClass();
        }
    public boolean isCellEditable(int row, int col)
        {
            return true;
        }
    public void setValueAt(Object value, int row, int col) 
        {
        iData[row][col] = (String)value;
        fireTableCellUpdated(row, col);
        }
    /**
     * adds MimeTypes/Priority pairs to the table
     * @param aMimes
     * @param aPriorityLevels
     */
    public void fillTable(String[] aMimes, String[] aPriorityLevels)
        {
        // aPriorityLevels must be at least as long as aMimes, since both are indexed by the same
        // counter.
        if (aMimes.length > 10)
            {
            //will increase in size
            iData =  new String[aMimes.length][2];
            }
        for (int i=0; i < aMimes.length; i++)
            {
            String[] row = iData[i];
            row[0]=aMimes[i];
            row[1]=aPriorityLevels[i];
            }
        fireTableDataChanged();
        }
    /**
     * Removes data from the existing table
     */
	public void clearTable()
		{
		for (int i=0; i<iData.length; i++)
			{
			String[] row = iData[i];
			row[0]="";
			row[1]="";
			}
		fireTableDataChanged();
		}
    /**
     * Returns the table data as a vector of vectors, skipping rows with an empty field
     */
    public Vector getTableData()
        {
        Vector rows = new Vector();
        for (int i=0; i < iData.length; i++)
            {
            String[] temp = iData[i];
            String mime = temp[0].trim();
            String priority = temp[1].trim();
          
            // A row is returned only when both cells are non-blank after trimming. The trimmed
            // values are the ones returned, in table order.
            if (mime.length()!=0 && priority.length()!=0)
                {
                Vector v = new Vector();
                v.addElement(mime);
                v.addElement(priority);
                rows.addElement(v);
                }
            }
        return rows;
        }
    }
