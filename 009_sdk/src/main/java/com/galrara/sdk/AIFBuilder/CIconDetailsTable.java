/*
 * Provides an editable Swing table of icon rows, each holding a name, a width and a height, stored
 * in iData as a Vector of three-element row Vectors that an anonymous AbstractTableModel reads on
 * every call. The add, move, remove, clear and replace methods change iData directly, fire
 * fireTableDataChanged and reselect the affected row. The add, move and remove methods first
 * commit any open cell edit. iEditFlag controls both cell editing and starting a drag, which wraps
 * the selected row in a CRowTransferable. The model takes its column count and classes from row 0,
 * so clearTable and removeRow always leave one row.
 */
package com.galrara.sdk.AIFBuilder;

import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceListener;
import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

class CIconDetailsTable extends JTable implements DragGestureListener, DragSourceListener
    {
    /**
     * Rows in display order, each a Vector of name (String), width (Integer) and height (Integer),
     * matching the column order the model and the new-row code assume; getData hands out this same
     * Vector and setData replaces it.
     */
    Vector iData;
    Vector iColumnNames;
    /**
     * When false, no cell is editable and no drag starts; the table starts out editable.
     */
    boolean iEditFlag = true;

    public CIconDetailsTable()
        {
        // Header labels come from the IconsDetailsTable bundle, in the same order as the elements
        // of each row.
        ResourceBundle labels = ResourceBundle.getBundle("IconsDetailsTable");
        iColumnNames = new Vector();
        iColumnNames.addElement(labels.getString("IconName_ColumnLabel"));
        iColumnNames.addElement(labels.getString("Width_ColumnLabel"));
        iColumnNames.addElement(labels.getString("Height_ColumnLabel"));

        // Seeds one blank row so the model has a row 0 to read column count and classes from.
        iData = new Vector();
        Vector row = new Vector();
        row.addElement("");
        row.addElement(new Integer(0));
        row.addElement(new Integer(0));
        iData.addElement(row);
        
        setModel(new AbstractTableModel()
            {
            public Class getColumnClass(int col)
                {
                // Row 0 supplies the class, so while it holds Integers, columns 1 and 2 report
                // Integer and JTable uses its number editor and renderer for them.
                return ((Vector)iData.elementAt(0)).elementAt(col).getClass();
                }

            public int getColumnCount()
                {
                // Counts row 0's elements rather than the header names, so iData must never be
                // empty.
                return ((Vector)iData.elementAt(0)).size();
                }

            public String getColumnName(int col)
                {
                return (String)iColumnNames.elementAt(col);
                }

            public int getRowCount()
                {
                return iData.size();
                }

            public Object getValueAt(int row, int col)
                {
                return ((Vector)iData.elementAt(row)).elementAt(col);
                }

            public boolean isCellEditable(int row, int col)
                {
                // One flag covers every cell; there is no per-row or per-column rule.
                if (iEditFlag)
                    return true;
                return false;
                }

            public void setValueAt(Object value, int row , int col)
                {
                Vector currentRow = (Vector)(iData.elementAt(row));
                // Width and height are parsed from the editor's text, so "32" is stored as Integer
                // 32, while "3x" throws and leaves the cell as it was.
                if ((col == 1) || (col == 2))
                    {
                    try
                        {
                        currentRow.setElementAt(new Integer(value.toString()), col);
                        this.fireTableCellUpdated(row, col);
                        }
                    catch (NumberFormatException ex)
                        {
                        // Puts the column header into the bundle's message pattern and shows it;
                        // no update event is fired, because nothing changed.
                        ResourceBundle errorMessages = ResourceBundle.getBundle("IconsDetailsTable");
                        MessageFormat messageFormat = new MessageFormat(errorMessages.getString("InvalidDataInTable_Error"));
                        Object[] arguments = {getColumnName(col)};
                        String message = messageFormat.format(arguments);
                        JOptionPane.showMessageDialog(null, message);
                        }
                    }
                else
                    {
                    // The name column stores the value exactly as given.
                    currentRow.setElementAt(value, col);
                    this.fireTableCellUpdated(row, col);
                    }
                }
            });

        //Blocks column reordering altogether
        this.getTableHeader().setReorderingAllowed(false);

        //DnD stuff
        DragSource dragSource = DragSource.getDefaultDragSource();
        // Registers the table itself as the gesture listener, so a drag that starts on the table
        // reaches dragGestureRecognized.
        dragSource.createDefaultDragGestureRecognizer(this, DnDConstants.ACTION_COPY_OR_MOVE, this);
        }

    /**
     * Inserts a blank row at index row, which pushes the old row down, then selects the new row; a
     * negative index does nothing.
     */
    public void addRowAbove(int row)
        {
        //Stop current cell edit
        if (this.getEditingColumn() >= 0)
            this.getCellEditor().stopCellEditing();

        // The edit was committed above, so it lands in the row it started on before the insert
        // shifts the indexes.
        if (row >= 0)
            {
            //Warning: Any change to the order of the columns requires a change to the new row creation code.
            Vector newRow = new Vector();
            // Blank row: empty name, zero width and zero height, the same as the seed row.
            newRow.addElement("");
            newRow.addElement(new Integer(0));
            newRow.addElement(new Integer(0));

            iData.insertElementAt(newRow, row);
            ((AbstractTableModel)(this.getModel())).fireTableDataChanged();

            this.setRowSelectionInterval(row, row);
            }
        }

    /**
     * Inserts a blank row right after row and selects it; with 3 rows and row 2, the new row is
     * appended as index 3.
     */
    public void addRowBelow(int row)
        {
        //Stop current cell edit
        if (this.getEditingColumn() >= 0)
            this.getCellEditor().stopCellEditing();

        if (row >= 0)
            {
            //Warning: Any change to the order of the columns requires a change to the new row creation code.
            Vector newRow = new Vector();
            newRow.addElement("");
            newRow.addElement(new Integer(0));
            newRow.addElement(new Integer(0));

            //Add or insert depending on if selected row is the last row
            if (row == this.getRowCount() - 1)
                iData.addElement(newRow);
            else
                iData.insertElementAt(newRow, row+1);

            ((AbstractTableModel)(this.getModel())).fireTableDataChanged();

            this.setRowSelectionInterval(row+1, row+1);
            }
        }

    public void clearTable()
        {
        //Discard any open edit, since its row may not exist after clearing
        if (this.getEditingColumn() >= 0)
            this.getCellEditor().cancelCellEditing();
        // Assigns a new Vector rather than emptying the old one, so a Vector handed out earlier by
        // getData keeps its rows.
        iData = new Vector();
        Vector row = new Vector();
        row.addElement("");
        row.addElement(new Integer(0));
        row.addElement(new Integer(0));
        iData.addElement(row);
        ((AbstractTableModel)(this.getModel())).fireTableDataChanged();
        } 

    /**
     * The drop-end, enter, exit, over and action-change callbacks need no work on the source side.
     */
    public void dragDropEnd(java.awt.dnd.DragSourceDropEvent event)
        {
        }

    public void dragEnter(java.awt.dnd.DragSourceDragEvent event)
        {
        }

    public void dragExit(java.awt.dnd.DragSourceEvent event)
        {
        }

    public void dragGestureRecognized(DragGestureEvent evt)
        {
        if (iEditFlag)
            {
            // The dragged row is the table's current selection.
            int dragSourceRow = this.getSelectedRow();
            Vector row = (Vector)iData.elementAt(dragSourceRow);
            // Passes the live row Vector, not a copy, with the move-drop cursor and this table as
            // the source listener.
            evt.startDrag(DragSource.DefaultMoveDrop, new CRowTransferable(row), this);
            }
        }

    public void dragOver(java.awt.dnd.DragSourceDragEvent event)
        {
        }

    public void dropActionChanged(java.awt.dnd.DragSourceDragEvent event)
        {
        }

    public Vector getData()
        {
        // Returns the live backing Vector; changes made through it fire no table events.
        return iData;
        }

    public void moveDown(int row)
        {
        // A lone row or the last row has nothing below it to swap with.
        if ((this.getRowCount() == 1) || (row + 1 == this.getRowCount()))
            return;

        //Stop current cell edit
        if (this.getEditingColumn() >= 0)
            this.getCellEditor().stopCellEditing();

        Vector rowUp = (Vector)iData.elementAt(row);
        Vector rowDown = (Vector)iData.elementAt(row+1);

        // Swaps the two row references in place; for row 1 in A,B,C the order becomes A,C,B and
        // row 2 is selected.
        iData.setElementAt(rowUp, row+1);
        iData.setElementAt(rowDown, row);

        ((AbstractTableModel)(this.getModel())).fireTableDataChanged();

        this.setRowSelectionInterval(row+1, row+1);
        }

    public void moveUp(int row)
        {
        // Row 0 cannot move any higher.
        if (row == 0)
            return;

        //Stop current cell edit
        if (this.getEditingColumn() >= 0)
            this.getCellEditor().stopCellEditing();

        Vector rowUp = (Vector)iData.elementAt(row);
        Vector rowDown = (Vector)iData.elementAt(row-1);

        // Mirror of moveDown: row 2 in A,B,C gives A,C,B, with row 1 selected.
        iData.setElementAt(rowUp, row-1);
        iData.setElementAt(rowDown, row);

        ((AbstractTableModel)(this.getModel())).fireTableDataChanged();

        this.setRowSelectionInterval(row-1, row-1);
        }

    /**
     * At least one row always remains, since the model reads row 0; the row above the removed one,
     * or the new first row, is selected.
     */
    public void removeRow(int row)
        {
        if (this.getRowCount() == 1)
            return;

        //Stop current cell edit
        if (this.getEditingColumn() >= 0)
            this.getCellEditor().stopCellEditing();

        System.out.println(iData.size());
        iData.remove(row);
        System.out.println(iData.size());

        ((AbstractTableModel)(this.getModel())).fireTableDataChanged();

        int selectRow = (row > 0) ? row - 1 : 0;
        this.setRowSelectionInterval(selectRow, selectRow);
        }

    /**
     * Uses the caller's Vector itself as the backing store. Its rows must follow the name, width,
     * height layout, and it must not be empty, because the model reads row 0.
     */
    public void setData(Vector data)
        {
        iData = data;
        ((AbstractTableModel)(this.getModel())).fireTableDataChanged();
        this.clearSelection();
        }

    public void setEditFlag(boolean flag)
        {
        // Takes effect at the next edit or drag check; no event or repaint is fired.
        iEditFlag = flag;
        }

    /**
     * Removes oldIndex first, so newIndex counts positions after the removal; with A,B,C, oldIndex
     * 0 and newIndex 2 gives B,C,A. The given row is inserted as it is and need not be the object
     * that was removed.
     */
    public void setRowData(Vector row, int newIndex, int oldIndex)
        {
        iData.removeElementAt(oldIndex);
        iData.insertElementAt(row, newIndex);
        ((AbstractTableModel)(this.getModel())).fireTableDataChanged();
        this.setRowSelectionInterval(newIndex, newIndex);
        }
    }
