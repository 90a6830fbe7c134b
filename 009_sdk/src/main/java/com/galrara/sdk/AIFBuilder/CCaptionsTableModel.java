package com.galrara.sdk.AIFBuilder;

import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Each row is a two-element Vector of language and caption. Only the caption column can be edited.
 */
public class CCaptionsTableModel extends AbstractTableModel
	{
	private Vector iData;
	private Vector iColumnNames;

	public CCaptionsTableModel()
		{
			// A new model starts with one blank row.
			iData = new Vector();
			iColumnNames = new Vector();

			ResourceBundle labels = ResourceBundle.getBundle("CaptionsTable");		  

			//Add column headings to the iColumnNames list.
			iColumnNames.addElement(labels.getString("CaptionLanguages_Label"));
			iColumnNames.addElement(labels.getString("Captions_Label"));

			//Add an empty row to iData.
			Vector v = new Vector();
			for (int i=0; i<2; i++)
				{
					v.addElement("");
				}
			iData.addElement(v);
	}
	public void addRow()
		{
			//Adds an empty row to the table model
			Vector v = new Vector();
			for (int i=0; i<2; i++)
				{
					v.addElement("");
				}
			iData.addElement(v);
			fireTableDataChanged();
		}
	public void addToData(String aLanguage, String aCaption)
		{
			Vector v = new Vector();
			v.addElement(aLanguage);
			v.addElement(aCaption);
			iData.addElement(v);
			//Need to fire table changed to update table model.
			fireTableDataChanged();
		}
	/**
	 * Both cells are blanked and the row is kept.
	 */
	public void clearRow(int aRow)
		{
			Vector v = (Vector)iData.elementAt(aRow);
			for (int i=0; i<2; i++)
					{
						v.setElementAt("", i);
					}
			fireTableDataChanged();
		}
    public Class getColumnClass(int columnIndex)
    	{
			// Returns the class of the heading, so both columns report String.
			return iColumnNames.elementAt(columnIndex).getClass();
    	}
	public int getColumnCount()
		{
			return iColumnNames.size();
		}
	public String getColumnName(int column)
		{
			return (String)iColumnNames.elementAt(column);
		}
	public Vector getData()
		{
			// Returns the live vector. Changes made through it fire no table events.
			return iData;
		}
	public Vector getLanguages()
		{
			Vector v = new Vector();
			for (int i=0;i<iData.size();i++)
				{
					// Languages come out in row order, and blank rows are included.
					v.addElement(((Vector)iData.elementAt(i)).elementAt(0));
				}
			return v;											
		}
	public int getRowCount()
		{
			return iData.size();
		}
    public Object getValueAt(int row, int column)
    	{
			return ((Vector)iData.elementAt(row)).elementAt(column);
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
	public void removeAllRows()
		{
			//Removes all rows from the table model and replaces it with an empty
			//row.
			iData = new Vector();
			Vector v= new Vector();
			for (int i=0;i<2;i++)
				{
					v.addElement("");
				}
			iData.addElement(v);
			fireTableDataChanged();
	}
	public void removeRow(int aRowNumber)
		{
			// Indexes at or past the row count are ignored. A negative index is passed to Vector.
			if (aRowNumber >= iData.size())
				{
					return;
				}
			else
				{
					iData.remove(aRowNumber);
					fireTableDataChanged();
				}
		}
	public void setFirstRow(String aLanguage, String aTranslation)
		{
			//Replaces the model with a vector containing the argument
			//values passed through.
			Vector firstRow = new Vector();
			firstRow.addElement(aLanguage);
			firstRow.addElement(aTranslation);
			Vector newData = new Vector();
			newData.addElement(firstRow);
			iData = newData;
			fireTableDataChanged();
    	}
    public void setRowData(Vector aRowData, int aInsertIndex, int aRemoveIndex)
    	{
			//Moves a row: removes it at one index and inserts it at another.
			iData.removeElementAt(aRemoveIndex);
			// The insert happens after the removal, so aInsertIndex counts positions in the
			// shortened list. For example, moving row 0 to the end of three rows needs index 2.
			iData.insertElementAt(aRowData, aInsertIndex);
			fireTableDataChanged();
    	}
    	
    public void setValueAt(Object aValue, int row, int column)
		{
			((Vector)iData.elementAt(row)).setElementAt(aValue, column);
			fireTableCellUpdated(row,column);
		}
	public void updateAllRows(Vector aLanguage)
		{
			String langsSet = (getRowCount() == 0) ? "" : (String)getValueAt(0,0);
			String textSet = (getRowCount() == 0) ? "" : (String)getValueAt(0,1);
			
			//When the table only holds the empty default row, it is
			//replaced by the chosen languages.
			if ((getRowCount() == 1) && (langsSet.trim().length() == 0) && (textSet.trim().length() == 0))
				{
					Vector newTable = new Vector();
					for (int i=0;i<aLanguage.size();i++)
						{
							Vector v = new Vector();
							//Set language and empty text.
							v.addElement(aLanguage.elementAt(i));
							v.addElement("");
							newTable.addElement(v);
						}
					iData = newTable;
				}
			else
				{
					// Rows are appended without checking for languages already in the table.
					for (int i=0;i<aLanguage.size(); i++)
						{
							//Add a row for the language with empty text.
							Vector v=new Vector();
							v.addElement(aLanguage.elementAt(i));
							v.addElement("");
							iData.addElement(v);
						}
				}
			fireTableDataChanged();
		}
	}
