package com.galrara.sdk.cshlpcmp;

import java.util.Vector;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * CHighlightableJTable is the class used to create highlighted tables.
 * <br>Specific highlight renderer can be set using setHighlightCellRenderer.
 * <br>Highlighted rows can be changed using addRowHighlight() and removeRowHighlight()
 */

public class CHighlightableJTable extends JTable 
{
    /**
     * Holds row count
     */
    private int iRows = 0;
    
    /**
     * Highlighted rows' array
     */
    private boolean[] iHighlightRows;
    
    /**
     * Highlight listeners' list
     */
    private Vector iListener = new Vector();
    
    /**
     * Highlight cell renderer
     */
    private TableCellRenderer iRenderer = null;
    
    /**
     * Default constructor.
     */
    public CHighlightableJTable() 
    {
        init();
    }
    /**
     * Constructor, passes arguments down to the parent.
     */
    public CHighlightableJTable(int numRows, int numColumns) 
    {
        // init() runs after super() so the row count comes from the model that was just installed.
        super(numRows, numColumns);
        init();
    }
    /**
     * Constructor, passes arguments down to the parent.
     */
    public CHighlightableJTable(Object[][] rowData, Object[] columnNames) 
    {
        super(rowData, columnNames);
        init();
    }
    
    /**
     * Constructor, passes arguments down to the parent.
     */
    public CHighlightableJTable(TableModel dm) 
    {
        super(dm);
        init();
    }
    
    /**
     * Constructor, passes arguments down to the parent.
     */
    public CHighlightableJTable(TableModel dm, TableColumnModel cm) 
    {
        super(dm, cm);
        init();
    }
    
    /**
     * Constructor, passes arguments down to the parent.
     */
    public CHighlightableJTable(TableModel dm, TableColumnModel cm, ListSelectionModel sm) 
    {
        super(dm, cm, sm);
        init();
    }
    
    /**
     * Constructor, passes arguments down to the parent.
     */
    public CHighlightableJTable(Vector rowData, Vector columnNames)
    {
        super(rowData, columnNames);
        init();
    }
    
    /**
     * Adds MHighlightListener to be notified about highlight changes
     * @param aListener Listener instance to add
     */
    public void addHighlightListener(MHighlightListener aListener)
    {
        iListener.add(aListener);
    }
    
    /**
     * Notifies listeners that highlighting is cancelled and resets the highlight data
     */
    public void update() 
    {
        // The cancel event goes out before init(), so listeners still receive the old highlight
        // array. Afterwards every row is cleared and the array is resized to the current row
        // count.
        fireEvent(CHighlightEvent.TEventType.KCancelled);
        init();
    }
    
    /**
     * Initialises the data needed to store highlight properties
     */
    private void init()
    {
        // Sizes the highlight array from the row count at this moment. Rows added to the model
        // later have no highlight slot until update() is called, and getCellRenderer treats them
        // as not highlighted.
        iRows = super.getRowCount();
        iHighlightRows = new boolean[iRows];
    }
    
    /**
     * Adds row highlight
     * @param aRow Row index to highlight
     */
    public void addRowHighlight(int aRow) 
    {
        // Out-of-range rows are ignored, but listeners are still notified.
        if (aRow >= 0 && aRow < iRows)
        {
            iHighlightRows[aRow] = true;
        }
        fireEvent(CHighlightEvent.TEventType.KGeneral);
    }
    
    /**
     * Removes row highlight
     * @param aRow Row index to remove highlight from
     */
    public void removeRowHighlight(int aRow)
    {
        // Out-of-range rows are ignored, but listeners are still notified.
        if (aRow >= 0 && aRow < iRows)
        {
            iHighlightRows[aRow] = false;
        }
        fireEvent(CHighlightEvent.TEventType.KGeneral);
    }
    
    /**
     * Sets highlight cell renderer
     * @param aRenderer Renderer to use for highlight
     */
    public void setHighlightCellRenderer(TableCellRenderer aRenderer)
    {
        iRenderer = aRenderer;
    }
    
    /* (non-Javadoc)
     * @see javax.swing.JTable#getCellRenderer(int, int)
     */
    public TableCellRenderer getCellRenderer(int row, int column)
    {
        // If row index is ok, the row is highlighted and a highlight renderer is set
        if (row >= 0 && row < iRows && iHighlightRows[row] && iRenderer != null)
        {
            // The bounds test must stay ahead of the array access. If JTable asks for a renderer
            // before init() runs, iRows is 0 and the null array is never touched.
            return iRenderer;
        }
        else
        {
            return super.getCellRenderer(row, column);
        }
    }
    
    /**
     * Fires highlight change event with specific event type
     * @param aType
     */
    private void fireEvent(CHighlightEvent.TEventType aType)
    {
        // Listeners are called in the order they were added, on the caller's thread.
        CHighlightEvent event = new CHighlightEvent(this, iHighlightRows, aType);
        for (int i = 0; i < iListener.size(); i++)
        {
            ((MHighlightListener)iListener.get(i)).highlightChanged(event);
        }
    }
}
