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

/** This is a data model for the JTables which display a list of input
 * files and their details. This model is only suitable for short lists,
 * and does not handle cell editing, or any dynamic functionality.
 */
public class CFileTableDriver extends AbstractTableModel {

  /**
   * The table always shows four columns: folder, file, modified date and size.
   */
  private CDOSFileList iData;
  private String[] iHeadings = {"Folder", "File", "Modified", "Size(bytes)"};
  /**
   * Sample widest values, one per column, used only to size the columns in init. Month 4 is May.
   */
  private final Object[] iLongVals = { "d:\\really\\quite\\a\\deeply\\nested\\path\\with spaces in\\", "big long filename.rtf", new GregorianCalendar(2000, 4, 30, 18, 55, 55).getTime(), new Integer(888888888) };
  private JTable iTable;
	private boolean iShowBaseDir = true;

	/** Initialises the table driver, and uses the data object and headings to
	 * set the initial column sizes of the table.
	 * @param aData - the list of files to be displayed.
	 * @param aTable - the table which will display the files; used to work out 
	 * the correct column widths. Sets the column widths only, does not change
	 * anything else.
	 * @param aShowBaseDirectory - adds the base directory to the displayed folder 
	 * name of each file if set.
	 */
  public void init(CDOSFileList aData, JTable aTable, boolean aShowBaseDirectory) {
    // Must be called after the table has its columns. The widths are set once here.
    iTable = aTable;
		// false displays source directory alone; true shows getDirectory()+item directory
		iShowBaseDir = aShowBaseDirectory;
    setData(aData);
    // resize column widths appropriately now available width is known
    // this won't change otherwise.
    for (int i=0; i<getColumnCount(); i++) {
      TableColumn column = aTable.getColumnModel().getColumn(i);
      TableCellRenderer headerRenderer = column.getHeaderRenderer();
      if (headerRenderer == null)
        headerRenderer = aTable.getTableHeader().getDefaultRenderer();
      Component compo = headerRenderer.getTableCellRendererComponent(null, iHeadings[i], false, false, 0, 0);
      int headerWidth = compo.getPreferredSize().width;
      Object longVal = iLongVals[i];
			// date doesn't display unless converted to string
      if (longVal.getClass().getName().equals("java.util.Date"))
        longVal = DateFormat.getDateTimeInstance().format(longVal);
			// now prepare the cell renderer with a loooong string
      compo = aTable.getDefaultRenderer(getColumnClass(i)).getTableCellRendererComponent(aTable, longVal, false, false, 0, 0);
      int cellWidth = compo.getPreferredSize().width;
			// and use the wider
      column.setPreferredWidth(Math.max(headerWidth, cellWidth));
    }    
  }
  
	/** Changes the displayed data. Does not replace the contents of the parameter object
	 * @param aData - data to be displayed - may be null
	 */
  public void setData(CDOSFileList aData) {
    // Each call adds a listener to the given list. Any data or property change then refreshes the
    // whole table.
    iData = aData;
    fireTableChanged(new TableModelEvent(this));
    if (iData != null) {
      iData.addDataListener(
        new DataListener() {
          public void dataChanged() {
            fireTableChanged(new TableModelEvent(CFileTableDriver.this));
          }
          public void propertiesChanged() {
            fireTableChanged(new TableModelEvent(CFileTableDriver.this));
          }
        }
      );
    }
  }
  
	/** Accessor for the number of files in the list. Returns 0 if no files loaded.
	 */
  public int getRowCount() {
    if (iData == null) return 0;
    else return iData.getFiles().length;
  }
  
	/** Accessor for the number of columns displayed.
	 */
  public int getColumnCount() {
    return iHeadings.length;
  }
  
	/** Returns the data class for a column.
	 */
  public Class getColumnClass(int aCol) {
    // The class comes from the heading text, so every column reports String.
    Class rawClass = iHeadings[aCol].getClass();
    if (rawClass.getName().equals("java.util.Date"))
      return (new String()).getClass(); // to permit proper conversion
    else
      return rawClass;
  }
  
	/** Returns the displayed value at the given row and column
	 */
  public Object getValueAt(int aRow, int aCol) {
		final int FOLDER_COL = 0;
		final int FILE_COL = 1;
		final int MODIFIED_DATE_COL = 2;
		final int FILE_SIZE_COL = 3;
	
		// loaded yet? If not, return something sensible
    if (iData == null) return null;

		// find the row we're looking at. This is a full filename
		String fullFilename = iData.getFiles()[aRow];
		// split the filename by folder and filename
		File justExt = new File(fullFilename);
		String noPathFilename = justExt.getName();
		String just_difference = justExt.getParent();
        if (just_difference == null)
          just_difference = "";
        else if ((!just_difference.equals("")) && (just_difference.charAt(just_difference.length()-1)!=File.separatorChar))
          just_difference += File.separator;

		// return requested data
    switch (aCol) {
      case FILE_COL: return noPathFilename;
			case FOLDER_COL: if (iShowBaseDir) return iData.getDirectory()+(just_difference); else return (just_difference);
      case FILE_SIZE_COL:
				try {
					return iData.getSize(fullFilename);
				} catch (EntryNotFoundException aE) {
					// shouldn't happen, but this avoids breaking the table
					return null;
				}
      // Returned as a string to match the String column class; null when the list has no date.
      case MODIFIED_DATE_COL:
				try {
					Date modDate = iData.getModifiedDate(fullFilename);
					if (modDate == null)
						return null;
					else 
						return DateFormat.getDateTimeInstance().format(modDate);
				} catch (EntryNotFoundException aE) {
					// shouldn't happen, but this avoids breaking the table
					return null;
				}
        default: return null;
    }   
  }
  
	/** returns the displayed name for the given column
	 */
  public String getColumnName(int aCol) {
    return iHeadings[aCol];
  }
  
}
