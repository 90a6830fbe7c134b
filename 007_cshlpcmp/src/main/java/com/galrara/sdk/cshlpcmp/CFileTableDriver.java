package com.galrara.sdk.cshlpcmp;

import java.awt.Component;
import java.io.File;
import java.text.DateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Table model reporting on a CDOSFileList, with Date and String for the file information.
 */
public class CFileTableDriver extends AbstractTableModel
{
	private CDOSFileList iData;
	private String[] iHeadings =
	{
		"Folder",
		"File",
		"Modified",
		"Size(bytes)"
	};
	/**
	 * The widest sample value for each column, in iHeadings order, used only to size the columns.
	 */
	private final Object[] iLongVals =
	{
		"d:\\really\\quite\\a\\deeply\\nested\\path\\with spaces in\\",
		"big long filename.rtf",
		new GregorianCalendar(2000, 4, 30, 18, 55, 55).getTime(),
		new Integer(888888888)
	};
	private JTable iTable;
	private boolean iShowBaseDir = true;

	public CFileTableDriver()
	{
		super();
	}

	/**
	* Initialise the object, giving it the data to use and the table to clean up once known
	**/
	public void init(CDOSFileList aData, JTable aTable, boolean aShowBaseDir)
	{
		iTable = aTable;
		iShowBaseDir = aShowBaseDir;
		setData(aData);
		packColumns();
	}

	/**
	 * Sets the width of all the columns in the associated JTable to be exactly
	 * large enough to fit in the largest value. To work it needs the table, which
	 * must have been set with method init().
	 */
	public void packColumns()
	{
		int c;
		int width;
		int bestWidth;

		// Each column gets the larger of its heading width and its sample value width.
		for (c = 0; c < getColumnCount(); c++)
		{
			TableColumn col = iTable.getColumnModel().getColumn(c);

			TableCellRenderer renderer = col.getHeaderRenderer();
			if (renderer == null)
			{
				renderer = iTable.getTableHeader().getDefaultRenderer();
			}
			Component comp = renderer.getTableCellRendererComponent(null,
				 iHeadings[c], false, false, 0, 0);
			width = comp.getPreferredSize().width;
			Object value = iLongVals[c];
			// The date sample is formatted to text first, the same way getValueAt() shows dates.
			if (value.getClass().getName().equals("java.util.Date"))
			{
				value = DateFormat.getDateTimeInstance().format(value);
			}
			comp = iTable.getDefaultRenderer(getColumnClass(c))
				.getTableCellRendererComponent(iTable, value, false, false, 0, 0);
			bestWidth = Math.max(width, comp.getPreferredSize().width);

			col.setPreferredWidth(bestWidth);
		}
	}

	/**
	* Sets the file list upon which this class is to base its information.
	**/
	public void setData(CDOSFileList aData)
	{
		iData = aData;

		// Fired before the listener is attached. With null data the table shows zero rows.
		this.fireTableChanged(new TableModelEvent(this));
		if (iData != null)
		{
			iData.addDataListener(new DataListener()
			{
				public void dataChanged()
				{
					(CFileTableDriver.this).fireTableChanged(
						new TableModelEvent(CFileTableDriver.this));
				}

				public void propertiesChanged()
				{
					(CFileTableDriver.this).fireTableChanged(
						new TableModelEvent(CFileTableDriver.this));
				}
			});
		}
	}

	/**
	* Returns the number of rows, which is the number of files in the list.
	**/
	public int getRowCount()
	{
		if (iData == null)
		{
			return 0;
		}
		else
		{
			return iData.getFiles().length;
		}
	}

	/**
	* Returns the number of columns: folder, filename, modified date and file size in bytes.
	**/
	public int getColumnCount()
	{
		return iHeadings.length;
	}

	/**
	* Returns the class of object in column i. Since this class uses a mixed set of DateTime objects etc.,
	* this is the string class whatever column is chosen.
	**/
	public Class getColumnClass(int aColumn)
	{
		// Every heading is a String, so every column reports String and cells use the default text
		// renderer.
		Class result = iHeadings[aColumn].getClass();

		if (result.getName().equals("java.util.Date"))
		{
			result = new String().getClass();
		}

		return result;
	}

	/**
	* Returns the value for the file in the given row and column.
	**/
	public Object getValueAt(int aRow, int aColumn)
	{
		if (iData == null)
		{
			return null;
		}

		String directory;
		String name;
		String filename = iData.getFiles()[aRow];

		//Use File to parse out the path and filename.
		File file = new File(filename);

		name = file.getName();
		// getParent() is null for a bare name. A separator is appended so folder and name
		// concatenate: "sub\a.rtf" gives "sub\" and "a.rtf".
		directory = file.getParent();

		//Deal with empty result from getParent() case
		if (directory == null)
		{
			directory = "";
		}
		else if ((!directory.equals("")) &&
			(directory.charAt(directory.length() - 1) != File.separatorChar))
		{
			directory = directory + File.separator;
		}

		switch (aColumn)
		{
			case 0:
				{
					if (iShowBaseDir)
					{
						// The list's base directory is prefixed, e.g. "C:\rtf\" + "sub\".
						return iData.getDirectory() + directory;
					}
					else
					{
						return directory;
					}
				}

			case 1:
				{
					return name;
				}

			case 2:
				{
					try
					{
						//Image dates may not exist; test for null and return an unknown quantity.
						Date modifiedDate = iData.getModifiedDate(filename);
						// A null value shows as an empty cell.
						if (modifiedDate == null)
						{
							return null;
						}
						else
						{
							return DateFormat.getDateTimeInstance().format(modifiedDate);
						}
					}
					//Case where file is new
					catch (EntryNotFoundException exc)
					{
						return null;
					}

				}

			case 3:
				{
					try
					{
						return iData.getSize(filename);
					}
					//Case where file is new
					catch (EntryNotFoundException exc)
					{
						return null;
					}
				}
		}

		return null;
	}

	public String getColumnName(int aColumn)
	{
		return iHeadings[aColumn];
	}
}
