/*
 * Holds a two-column table of DFRD names with a tick flag beside each, and reports the names still
 * ticked. Rows live in a fixed-size array that addNewRow and removeRow replace with a copy one row
 * longer or shorter. Only the flag column is editable, and each change fires a table event so a
 * listening JTable redraws.
 */
package com.galrara.sdk.AIFBuilder;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class CDFRDGenerateModel extends AbstractTableModel
	{
	private Object[][] iData;
	private String iColumnNames[] = {"DFRD", " "};

	public CDFRDGenerateModel(String[] aDFRDs)
		{								
			iData = new Object[aDFRDs.length][2];
			
			for (int i=0;i<aDFRDs.length;i++)
				{
					iData[i][0] = aDFRDs[i];
					// Every row starts ticked; the flag column holds Boolean values, and
					// getColumnClass reads the class from row 0, so a JTable draws that column as
					// check boxes.
					iData[i][1] = new Boolean(true);
				}
		}
	public void addNewRow(String aDFRD)
		{
			Object[][] newData = new Object[iData.length+1][2];
			
			for (int i=0;i<iData.length;i++)
				{
					newData[i][0] = iData[i][0];
					newData[i][1] = iData[i][1];
				}
			
			newData[iData.length][0] = aDFRD;
			newData[iData.length][1] = new Boolean(true);
			iData = newData;
			
			fireTableDataChanged();		
		}
    public Class getColumnClass(int columnIndex)
    	{
			return getValueAt(0, columnIndex).getClass();
    	}
	public int getColumnCount()
		{
			return iColumnNames.length;
		}
	public String getColumnName(int column)
		{
			return iColumnNames[column];
		}
	public int getRowCount()
		{
			return iData.length;
		}
	public Vector getSelectedDFRDs()
		{
			Vector selectedDFRDs = new Vector();
			
			for (int i=0;i<iData.length;i++)
				{
					// A flag counts as ticked only when it equals Boolean true, so values written
					// through setValueAt must be Booleans.
					if (iData[i][1].equals(new Boolean(true)))
						{
							selectedDFRDs.add(iData[i][0]);
						}
					}
			return selectedDFRDs;
		}
    public Object getValueAt(int row, int column)
    	{
			return iData[row][column];
    	}
    public boolean isCellEditable(int row, int column)
    	{
			if (column == 1)
				{
					return true;
				}
			else
				{
					return false;
				}
    	}
	/**
	 * Builds an array one row shorter; a name that is in no row changes nothing. The match is
	 * trimmed, case-insensitive, and only the first match is removed.
	 */
	public void removeRow(String aDFRDToRemove)
		{			
			Object[][] newData = new Object[Math.max(iData.length-1,0)][2];
			
			//Shunt all rows up to the value equal to the DFRD to match.
			int k = 0;
			for (k=0;k<iData.length;k++)
				{
					// Example with rows A, B, C and the name "b": row A is copied, the loop stops
					// at k = 1, and the second loop moves C up, leaving A, C.
					if (((String)iData[k][0]).trim().equalsIgnoreCase(aDFRDToRemove.trim()))
						{
							break;
						}
					else
						{
							// When no row matches, k reaches the last old row, which has no slot
							// in the shorter array, so the method returns leaving iData unchanged;
							// with three rows and no match it returns at k = 2.
							if (k == newData.length) return;
							newData[k][0] = iData[k][0];
							newData[k][1] = iData[k][1];
						}
					}
				//Shunt final rows.
				for (int i=k;(i+1)<iData.length;i++)
					{
						newData[i][0] = iData[i+1][0];
						newData[i][1] = iData[i+1][1];
					}
				iData = newData;
				fireTableDataChanged();				
		}
	public void setAllSelected()
		{
			for (int i=0;i<iData.length; i++)
				{
					iData[i][1] = new Boolean(true);
					fireTableDataChanged();
				}
		}
	public void setAllUnselected()
		{
			for (int i=0;i<iData.length; i++)
				{
					iData[i][1] = new Boolean(false);
					fireTableDataChanged();
				}			
		}
	public void setSelected(String aDFRD)
		{
			for (int i=0;i<iData.length;i++)
				{
					// Only the stored name is trimmed; the argument is compared as given, ignoring
					// case, and only the first match is ticked.
					if (((String)iData[i][0]).trim().equalsIgnoreCase(aDFRD))
						{
							//Shown as selected.
							iData[i][1] = new Boolean(true);
							fireTableDataChanged();
							break;
						}
				}
		}
    public void setValueAt(Object aValue, int row, int column)
		{
			iData[row][column] = aValue;
			fireTableCellUpdated(row,column);
		}
	}
