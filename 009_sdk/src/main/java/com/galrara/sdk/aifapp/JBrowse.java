package com.galrara.sdk.aifapp;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.Serializable;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollBar;

//--------------------------------------------------------------------------
// Virtual browse box (data grid).
//--------------------------------------------------------------------------

public abstract class JBrowse extends JPanel implements Serializable
{
    /**
     * Virtual grid that paints only the rows and fields in view. Subclasses draw every cell and
     * title through paintData, and may override loadData and unloadData to keep a buffer of rows
     * around the visible window.
     */
    private Color m_crGridColor = Color.lightGray;           //:grid color
    private int   m_nFieldCount = 1;                         //:number of fields
    protected   int   m_nRowCount = 0;                       //:total number of data rows in set
    private int   m_nRowHeight = 18;                         //:height of an individual row
    private int[] m_nFieldWidth;                             //:width of a field
    private int   m_nTitleHeight = 18;                       //:title height
    private int   m_nTopRow = 0;                             //:first row shown in video window
    private int   m_nLeftOffset = 0;                         //:horizontal video scroll
    private JScrollBar m_horzScroll;                         //:video scrolling control bars
    private JScrollBar m_vertScroll;
    private int   m_nCaretRow = 0;                           //:caret row number
    private int   m_nVideoRows = 0;                          //:number of rows in video window (including partial last row)
    /**
     * With the default of 4 and 11 video rows, a full buffer holds 4+11+4 = 19 rows.
     */
    private int   m_nMoreRows = 4;                           //:num of rows to load to buffer to each edge
    private int   m_nRowWidth = 0;                           //:total row width
    private int   m_nColumnResizing = -1;                    //:indicates resizing a column
    private Point m_ptOldPoint = new Point(-1,-1);           //:last mouse position
    private boolean m_bHeaderVisible = true;                 //:header is visible
    /**
     * A value of -1 in this or m_nNumOld means nothing is loaded yet, so calculateRowsToLoad loads
     * the whole window instead of a delta.
     */
    private int   m_nStartOld = -1;                          //:current start pos
    private int   m_nNumOld = -1;                            //: ...and number of rows currently loaded
    private int   m_nVertPos = 0;                            //:requested vertical scroll pos
    private boolean m_fCtrlPressed = false;
    private boolean m_fShiftPressed = false;
    private boolean m_fExplorerStyle = false;           //:fill title area past last field
    private boolean m_fGridVisible = true;                   //:grid visible at all
    private int   m_nStartSelRow = -1;                       //:start selection row
    private int   m_nLastReturnedRow = -1;                   //:last returned row via getFirst/NextSelRow
    /**
     * Holds Integer pairs: element 2k is the first row and 2k+1 the last row of range k, both
     * inclusive. For example, rows 2 to 5 plus row 9 are stored as [2,5,9,9]. Every setSize call
     * keeps the size even.
     */
    private Vector m_selection = new Vector();               //:flattened list of ranges of selection
    private boolean m_fSelFlag = false;                      //:used in getFirst/NextSelRow
    private boolean m_fExtendedSelection = true;          //:extended selection style
    private boolean m_fEnableSmartRepaint = false;           //:smart repaint flag
    private Color m_crTextColor = Color.black;               //:text color

    public JBrowse()
    {
        // Must run before anything reads m_nFieldWidth, so the array starts matching
        // m_nFieldCount.
        init();
        setBackground(Color.white);

        setLayout(new BorderLayout());
        m_horzScroll = new JScrollBar(JScrollBar.HORIZONTAL);
        m_horzScroll.setVisible(false);
        add(m_horzScroll,BorderLayout.SOUTH);
        m_vertScroll = new JScrollBar(JScrollBar.VERTICAL);
        m_vertScroll.setVisible(false);
        add(m_vertScroll,BorderLayout.EAST);
    }

    /**
     * Merges the inclusive range nRow1..nRow2 into m_selection by scanning the pairs in ascending
     * order. Callers pass nRow1 <= nRow2, which selRowRange enforces. The first matching case ends
     * the scan, and if none matches the range is appended after the last pair.
     */
    private void addSelRange(int nRow1, int nRow2, boolean bPaint)
    {
        int i,nRows;
        Integer iFirstRow, iLastRow;
        int nFirstRow, nLastRow;

//:       INIT.
        nRows = m_selection.size()/2;

//:       FIND WHERE RANGE FALLS.
        if (nRows != 0)  //:SOME SELECTION RANGES.
        {
            for (i = 0; i < nRows; i++)         //: i = ZERO RELATIVE RANGE.
            {
                iFirstRow = (Integer) m_selection.elementAt(i*2+0);
                iLastRow  = (Integer) m_selection.elementAt(i*2+1);
                nFirstRow = iFirstRow.intValue();
                nLastRow  = iLastRow.intValue();

                if ((nRow1 > nFirstRow) && (nRow2 < nLastRow))  //:RANGE CONTAINED IN CURRENT RANGE.
                {
                //:   NEW RANGE ALREADY SELECTED BY CURRENT RANGE.
                    break;
                }
                else if ((nRow1 < nFirstRow) && (nRow2 >= nLastRow)) //:CURRENT RANGE CONTAINED IN NEW RANGE.
                {
                //:   CHANGE FIRST AND LAST POS TO REFLECT NEW SELECTION RANGE.
                    m_selection.setElementAt(new Integer(nRow1),i*2+0);
                    m_selection.setElementAt(new Integer(nRow2),i*2+1);
                    break;
                }
                else if ((nRow1 <= nFirstRow) && (nRow2 > nLastRow))  //:OLD RANGE CONTAINED IN NEW RANGE (LAST POS).
                {
                //:   CHANGE LAST POS TO REFLECT NEW SELECTION RANGE.
                    m_selection.setElementAt(new Integer(nRow2),i*2+1);
                    break;
                }
                else if (nRow1 < nFirstRow) //:TARGET RANGE INSERTS BEFORE THIS RANGE
                {
                //:   ADD NEW RANGE TO SELECTION.
                    nRows++;
                    m_selection.setSize(nRows*2);
                    // When i is the last pair, j starts at 0. When the vector had just grown past
                    // i, the loop does not run.
                    for (int j = nRows-i-1-1; j >= 0; j--)  //:USING INEQUALITY ALSO CLOSES INVALID LOOP.
                    {
                        m_selection.setElementAt(m_selection.elementAt((j+i)*2+0),(j+i+1)*2+0);
                        m_selection.setElementAt(m_selection.elementAt((j+i)*2+1),(j+i+1)*2+1);
                    }
                    m_selection.setElementAt(new Integer(nRow1),i*2+0);
                    m_selection.setElementAt(new Integer(nRow2),i*2+1);
                    break;
                }
                else if (nRow1 == nFirstRow && nRow2 == nLastRow)  //:EXACT CURRENT RANGE WAS SELECTED
                {
                //:   NOTHING THAT NEEDS TO BE DONE. WE ARE ALREADY SELECTED.
                    break;
                }
            }

            // i reaches nRows only if the loop ended without a break.
            if (i == nRows)     //:SELECTED RANGE BEYOND ALL CURRENT SELECTION RANGES
            {
            //:   ADD NEW RANGE TO SELECTION.
                m_selection.setSize((nRows+1)*2);
                m_selection.setElementAt(new Integer(nRow1),nRows*2+0);
                m_selection.setElementAt(new Integer(nRow2),nRows*2+1);
            }
        }
        else    //:FIRST SELECTION RANGE.
        {
        //:   ADD NEW RANGE TO SELECTION.
            m_selection.setSize(2);
            m_selection.setElementAt(new Integer(nRow1),0);
            m_selection.setElementAt(new Integer(nRow2),1);
        }

//:       TELL USER TO REPAINT SELECTED RANGE IF ACCEPTABLE.
        if (bPaint)
        {
            invalidateRangeIfVisible(nRow1, nRow2);
        }
    }

    /**
     * Sums the widths of fields 0..nNumFields-1, which is the unscrolled left x of field
     * nNumFields. For example, widths 100,50,80 give 150 for nNumFields 2. nNumFields must not
     * exceed m_nFieldCount.
     */
    private int calcRowWidth(int nNumFields)
    {
        int i,nWidth = 0;

        for (i = 0; i < nNumFields; i++)                //: nNumFields IS ONE RELATIVE.
        {
            nWidth += m_nFieldWidth[i];
        }

        return(nWidth);
    }

    /**
     * Counts the whole rows below the title plus one for a cut-off last row. For example, height
     * 200, title 18 and row 18 give 182/18 = 10, returned as 11. A zero row height returns 0
     * instead of dividing by zero.
     */
    private int calcVideoRows()
    {
        int nVideoRows;
        Dimension size;
        Dimension size1;

        size = getSize();
        if (m_horzScroll.isVisible())
         {
            size1 = m_horzScroll.getSize();
            size.height -= size1.height;
        }

        if (m_nRowHeight > 0)
        {
            nVideoRows = ((size.height-m_nTitleHeight)/m_nRowHeight);
            nVideoRows++;
        }
        else nVideoRows = 0;

        return(nVideoRows);
    }

    /**
     * Computes the buffer window as the video rows plus m_nMoreRows on each side, clamped to the
     * row count. It then calls loadData and unloadData only for rows that differ from the last
     * window that loaded. For example, top row 10, 11 video rows and 100 rows give start 6, end 24
     * and count 19.
     */
    private void calculateRowsToLoad()
    {
        int i;
        boolean bSuccess = false;
        int nStartNew, nNumNew, nTotalNew, nEndNew = 0;

        nNumNew = m_nVideoRows+m_nMoreRows+m_nMoreRows;
        nStartNew = m_nTopRow-m_nMoreRows;
        nEndNew = nStartNew+nNumNew-1;
        // Near the end the start is pulled back rather than shrinking the window.
        if (nEndNew >= m_nRowCount)  //:LAST ROW ? (MAY ALSO BE FIRST ROW).
        {
            i = nEndNew-m_nRowCount+1;
            nStartNew -= i;
            nEndNew = m_nRowCount-1;
        }
        if (nStartNew < 0)
        {
            nStartNew = 0;
        }
        nTotalNew = nEndNew-nStartNew+1;

        if (m_nStartOld == -1 || m_nNumOld == -1)  //:FIRST PASS.
        {
            bSuccess = loadData(nStartNew,nTotalNew);
        }
        else    //:NEW ROWS.
        {
            int nOldEnd = m_nStartOld+m_nNumOld-1;
            int nMoreRowsMax = m_nMoreRows+m_nVideoRows+m_nMoreRows;

            // When the windows are disjoint, the whole old range is released before the new one is
            // loaded.
            if (nStartNew > nOldEnd || nEndNew < m_nStartOld)   //:NEW ROWS COMPLETELY DIFFERENT.
            {
                unloadData(m_nStartOld,m_nNumOld);
                bSuccess = loadData(nStartNew,nTotalNew);
            }
            else    //:SOME ROWS OVERLAP.
            {
                // A positive nDiffTop means the window start moved down, and a positive
                // nDiffBottom means its end moved down.
                int nDiffTop = nStartNew-m_nStartOld;
                int nDiffBottom = nEndNew-nOldEnd;

                if (nDiffTop == 0 && nDiffBottom == 0)  //:EXACT SAME AS BEFORE.
                {
                    bSuccess = true;
                }
                else if (nDiffTop >= 0 && nDiffBottom > 0)      //:DROPPING OFF TOP, PICKING UP BOTTOM.
                {
                    if (m_nNumOld+nDiffTop > nMoreRowsMax)
                    {
                        unloadData(m_nStartOld,nDiffTop);
                    }
                    bSuccess = loadData(nOldEnd+1,nDiffBottom);
                }
                else if (nDiffTop < 0 && nDiffBottom <= 0)      //:DROPPING OFF BOTTOM, PICKING UP TOP.
                {
                    if (m_nNumOld-nDiffBottom > nMoreRowsMax)
                    {
                        unloadData(nOldEnd+nDiffBottom+1,-nDiffBottom);
                    }
                    bSuccess = loadData(nStartNew,-nDiffTop);
                }
                else if (nDiffTop > 0 && nDiffBottom < 0)       //:DROPPING OFF TOP AND BOTTOM.
                {
                    unloadData(m_nStartOld,nDiffTop);
                    unloadData(nOldEnd+1,-nDiffBottom);
                    bSuccess = true;
                }
                else if (nDiffTop < 0 && nDiffBottom > 0)     //:PICKING UP TOP AND BOTTOM.
                {
                //:   LOAD TOP BEFORE BOTTOM.
                    bSuccess = loadData(nStartNew,-nDiffTop);
                    if(bSuccess)
                    {
                        bSuccess = loadData(nOldEnd+1,nDiffBottom);
                    }
                }
            }
        }

        // On failure the recorded range stays as it was, so the next call measures its delta
        // against the last window that loaded.
        if (bSuccess)       //:UPDATE CURRENT DATA RANGE.
        {
            m_nStartOld = nStartNew;
            m_nNumOld = nTotalNew;
        }
    }

    /**
     * Recomputes the row width and video rows after any change to fields, sizes, header or row
     * count, then clamps the top row and refreshes the buffer.
     */
    private void checkAfterResize()
    {
        Dimension size;

        m_nRowWidth = calcRowWidth(m_nFieldCount);

        size = getSize();
        // When every field fits, horizontal scrolling is reset.
        if (m_nRowWidth < size.width)
        {
            m_nLeftOffset = 0;
        }

        m_nVideoRows = calcVideoRows();

        // The bound includes one more row because the last video row may be cut off. For example,
        // 50 rows and 11 video rows allow a top row of at most 40, so rows 40..49 fill the ten
        // whole rows.
        if (m_nTopRow > m_nRowCount-m_nVideoRows)
        {
            m_nTopRow = m_nRowCount-m_nVideoRows+1;
        }
        // With fewer rows than the window, the bound above is negative.
        if (m_nTopRow < 0)
        {
            m_nTopRow = 0;
        }

        // With zero fields nothing is loaded or repainted.
        if(m_nFieldCount > 0)
        {
            calculateRowsToLoad();
            repaint();
        }
    }

    /**
     * Makes m_nVertPos the new top row, updates the buffer and repaints. With smart repaint and a
     * move smaller than the window, pixels that are still valid are shifted with copyArea and only
     * the uncovered strip is repainted.
     */
    protected void checkAfterVScroll()
    {
        int i,j;
        int nNumRows;

        if (m_nVertPos != m_nTopRow)       //:TOP ROW DELTA?
        {
            int nDiff = m_nVertPos-m_nTopRow;
            m_nTopRow = m_nVertPos;
            calculateRowsToLoad();

            i = nDiff > 0 ? nDiff : -nDiff;             //:ABSOLUTE ROW DELTA.
            if (i < m_nVideoRows && m_fEnableSmartRepaint)       //:SMART REPAINT ?
            {
                Dimension size;

                size = getSize();
                Graphics g = getGraphics();
             //:   REPAINT ONLY NEW DATA/CARETED ROWS IF TOP POS CHANGES.
                nNumRows = m_nVideoRows-i;     j = nDiff*m_nRowHeight;
                if (nDiff > 0)
                {
                    g.copyArea(0,m_nTitleHeight+j,size.width,nNumRows*m_nRowHeight,0,-j);
                    repaint(0,nNumRows*m_nRowHeight+m_nTitleHeight,size.width,nDiff*m_nRowHeight-1);       //:PAINT NEW AREA.
                    // Also redraws the row at top+videoRows-2, the last whole row in the window.
                    invalidateRow(m_nTopRow+m_nVideoRows-2);
                }
                else
                {
                    g.copyArea(0,m_nTitleHeight,size.width,nNumRows*m_nRowHeight,0,-j);
                    repaint(0,m_nTitleHeight,size.width,-j-1);                                 //:PAINT NEW AREA.
                }
                g.dispose();
            }
            else
            {
            //:   REPAINT EVERY ROW, SINCE EVERY ROW IS DIFFERENT, OR USER DOES
            //:   NOT WANT SMART REPAINT.
                repaint();
            }
        }
    }

    private void checkScrollbars()
    {
        boolean xSave,ySave,xState,yState;
        Dimension size;
        Dimension size1;

        xState = m_horzScroll.isVisible();      //:INIT.
        yState = m_vertScroll.isVisible();
        xSave = false; ySave = false;

        size = getSize();
        if (m_nRowWidth > size.width)
        {
            xSave = true;
        }
        if (m_nRowCount > m_nVideoRows-1)
        {
            ySave = true;
        }

        if (!xSave)
        {
            m_nLeftOffset = 0;
        }
        
        if (xSave != xState)
        {
            m_horzScroll.setVisible(xSave);
        }
        if (ySave != yState)
        {
            m_vertScroll.setVisible(ySave);
        }

        validate();

        //:SET SCROLL BAR POSITIONS.
        size1 = m_vertScroll.getSize();
        m_horzScroll.setValues(m_nLeftOffset,size.width - (ySave ? size1.width : 0),0,m_nRowWidth);
        m_vertScroll.setValues(m_nTopRow,(size.height-m_nTitleHeight-(xSave ? size1.width : 0)) / m_nRowHeight,0,m_nRowCount);
        m_horzScroll.setUnitIncrement(10);
        m_horzScroll.setBlockIncrement(100);
        m_vertScroll.setUnitIncrement(1);
        m_vertScroll.setBlockIncrement(m_nVideoRows-2);
    }

    public void clearSelection() { removeSelection(true); }

    public void enableSmartRepaint(boolean bSmartRepaint)
    {
        m_fEnableSmartRepaint = bSmartRepaint;
        repaint();
    }

    private void extendSelection(int i)
    {
        int nRow1;
        boolean bCtrl, bShift;

        onSelChanging();

        bCtrl = m_fCtrlPressed && m_fExtendedSelection;
        bShift = m_fShiftPressed && m_nStartSelRow != -1 && m_fExtendedSelection;

        if (bCtrl && bShift)
        {
            nRow1 = m_nStartSelRow;
            selRowRange(true,nRow1,i,true);
        }
        else if (bCtrl && !bShift)
        {
            if (!isRowSelected(i))
            {
                selectRow(i,true,true);
            }
            else
            {
                selectRow(i,false,true);         //:TOGGLE.
            }
            m_nStartSelRow = i;
        }
        else if (!bCtrl && bShift)
        {
            nRow1 = m_nStartSelRow;
            selRowRange(true,nRow1,i,true);
        }
        else
        {
            setSel(-1,false,true); //:UNSELECT ALL.
            selectRow(i,true,true);
            m_nStartSelRow = i;
        }

        validate();
        m_fSelFlag = true;
        onSelChanged();
    }

    public int getCaretRow()
    {
        return(m_nCaretRow);
    }

    /**
     * Maps an x coordinate, corrected for horizontal scroll, to a field. Anything left of field 0
     * gives 0, and anything past the next-to-last field's right edge gives the last field. For
     * example, widths 100,50,80 with no scroll map x 120 to field 1.
     */
    protected int getFieldFromPoint(Point point)
    {
        int i,nLeft,nRight;

        nLeft = -m_nLeftOffset;
        for (i = 0; i < m_nFieldCount-1; i++)
        {
            nRight = nLeft+m_nFieldWidth[i];
            if (point.x <= nRight-1)
            {
                return(i);
            }
            nLeft += m_nFieldWidth[i];
        }

        return(m_nFieldCount-1);
    }

    private int getFieldFromPointReverse(Point point)
    {
        int i,nRight;

        nRight = m_nRowWidth;
        for (i = m_nFieldCount-1; nRight > 0; i--)
        {
            nRight -= m_nFieldWidth[i];
            if (nRight < point.x+m_nLeftOffset)
            {
                return(i);
            }
        }

        return(0);
    }

    public int getLeftOffset() { return(m_nLeftOffset); }

    /**
     * Returns the cell's top-left corner in component coordinates. For example, with title 18 and
     * row height 18, row m_nTopRow+2 has y 54.
     */
    private Point getPointFromField(int nRow, int nField)
    {
        int nLeft = calcRowWidth(nField) - m_nLeftOffset;
        int nTop = m_nTitleHeight+(nRow-m_nTopRow)*m_nRowHeight;
	
        return(new Point(nLeft,nTop));
    }

    private int getResizeColumn(int i)
    {
        for (; i < m_nFieldCount-1; i++)
        {
            if (m_nFieldWidth[i+1] != 0)
            {
                break;
            }
        }
        return(i);
    }

    /**
     * Division truncates toward zero. With an 18 px title, y 1..17 therefore map to m_nTopRow and
     * y 0 maps to the row before it. paint clamps such results to the top row.
     */
    protected int getRowFromPoint(Point point)
    {
        if (m_nRowHeight > 0)
        {
            return((point.y-m_nTitleHeight)/m_nRowHeight+m_nTopRow);
        }
        else return(0);
    }

    private Rectangle getRowRect(int nRow)
    {
        Point point = getPointFromField(nRow, 0);
        // The height stops one pixel short of the grid line drawn on the row's last pixel line.
        return(new Rectangle(0, point.y, m_nRowWidth, m_nRowHeight-1));
    }

    public boolean getSmartRepaint() { return(m_fEnableSmartRepaint); }

    public int getTopRow() { return m_nTopRow; }

    private void init()
    {
        // Starts with one field 100 px wide until setFieldCount replaces the array.
        m_nFieldWidth = new int[m_nFieldCount];    //:one per field
        m_nFieldWidth[0] = 100;                             //:arbitrary width
    }

    private void invalidateRange(int nStartRow, int nEndRow)
    {
        for (int i = nStartRow; i <= nEndRow; i++)
        {
            invalidateRow(i);
        }
    }

    private void invalidateRangeIfVisible(int nStartRow, int nEndRow)
    {
        for (int i = nStartRow; i <= nEndRow; i++)
        {
            if (isRowPartiallyVisible(i))
            {
                invalidateRow(i);
            }
        }
    }

    private void invalidateRow(int nRow)
    {
        Rectangle rect;
        Dimension size;

        size = getSize();
        rect = getRowRect(nRow);         //:CALCULATE PAINT RECTANGLE.
        rect.x = 0;
        // Uses the full component width so the area right of the last field is redrawn as well.
        rect.width = size.width;
        repaint(rect.x, rect.y, rect.width, rect.height);
    }

    private boolean isInTitleArea(Point point)
    {
        return(((point.y >= 0) && (point.y < m_nTitleHeight)));
    }

    private boolean isRowCareted(int nRow)
    {
        return(nRow == m_nCaretRow);
    }

    /**
     * Includes the cut-off last video row. For example, top 10 with 11 video rows covers rows
     * 10..20, while isRowVisible covers 10..19.
     */
    private boolean isRowPartiallyVisible(int nRow)
    {
        int nPartialLast;

        if (isValidRow(nRow))
        {
            nPartialLast = m_nVideoRows;
            return((nRow >= m_nTopRow) && (nRow < m_nTopRow+nPartialLast));
        }
        else return(false);
    }

    private boolean isRowSelected(int nRow)
    {
    //:CHECKS TARGET ROW WITHIN ANY RANGE SPECIFIED IN LIST OF SELECTION RANGES.
        int i,nFirstRow, nLastRow;
        int nRows;
        Integer iFirstRow, iLastRow;

        nRows = m_selection.size()/2;
        for (i = 0; i < nRows; i++)
        {
            iFirstRow = (Integer) m_selection.elementAt(i*2+0);
            iLastRow  = (Integer) m_selection.elementAt(i*2+1);
            nFirstRow = iFirstRow.intValue();
            nLastRow  = iLastRow.intValue();

            if (nFirstRow <= nRow && nRow <= nLastRow)
            {
                return(true);
            }
        }

        return(false);
    }

    private boolean isRowVisible(int nRow)
    {
        if (isValidRow(nRow))
        {
            return((nRow >= m_nTopRow) && (nRow < m_nTopRow+m_nVideoRows-1));
        }
        else return(false);
    }

    private boolean isValidRow(int nRow)
    {
        return((nRow >= 0 && nRow < m_nRowCount));
    }

    /**
     * Receives the first row and the count to bring into the buffer. Returning false leaves the
     * recorded range unchanged. This default always returns false, so m_nStartOld stays -1 and
     * every call is treated as a first pass.
     */
    protected boolean loadData(int nStartRow, int nRows)
    {
        return(false);
    }

    private int normalizeLeftOffset(int nLeftOffset)
    {
        Dimension vertSize;
        Dimension size;
        int nOffset,nVertWidth;
        boolean bVert;

        vertSize = m_vertScroll.getSize();
        size = getSize();
        bVert = m_vertScroll.isVisible();                            //:CHECK IF VERT. SCROLLBAR VISIBLE.
        nVertWidth = bVert ? vertSize.width : 0;
        nOffset = m_nRowWidth-(size.width-nVertWidth);
        if (nLeftOffset > nOffset)
        {
            nLeftOffset = nOffset;
        }
        if (nLeftOffset < 0)
        {
            nLeftOffset = 0;
        }
        return(nLeftOffset);
    }

    private int normalizeRow(int nRow)
    {
        if (nRow > m_nRowCount-1)
        {
            nRow = m_nRowCount-1;
        }
        if (nRow < 0)
        {
            nRow = 0;
        }
        return(nRow);
    }

    private int normalizeTopRow(int nTopRow)
    {
        if (nTopRow > m_nRowCount-m_nVideoRows+1)
        {
            nTopRow = m_nRowCount-m_nVideoRows+1;
        }
        if (nTopRow < 0)
        {
            nTopRow = 0;
        }
        return(nTopRow);
    }

    protected void onSelChanged() { };       //:CALLED AFTER SELECTION CHANGED.

    protected void onSelChanging() { };      //:CALLED BEFORE SELECTION CHANGES.

    /**
     * Paints only what touches the clip rectangle: the background, the title row, then for each
     * row its data, selection highlight and caret, and last the scroll bars.
     */
    public void paint(Graphics g)
    {
        int i,nField1,nField2,nRow1,nRow2,nNumRows;
        Point point1;
        Point point2;
        Rectangle rect;

        super.paintComponent(g);
        g.setColor(m_crTextColor);             //:USER FOREGROUND,BACKGROUND COLORS.
        rect = g.getClipBounds();
        point1 = new Point(rect.x,rect.y);
        point2 = new Point(rect.x+rect.width,rect.y+rect.height);

        //:CALCULATE ROW AND COLUMN TO START PAINTING.
        nRow1 = getRowFromPoint(point1);
        nRow2 = getRowFromPoint(point2);
        if (nRow1 < m_nTopRow)
        {
            nRow1 = m_nTopRow;
        }
        nNumRows = (nRow2-nRow1)+1;
        // Keeps painting within the row count. For example, with 15 rows, nRow1 10 and a clip
        // spanning 11 rows, only 5 rows are painted.
        if (nRow1+nNumRows >= m_nRowCount)
        {
            nNumRows = m_nRowCount-nRow1;
        }
        // Widens by one field on the left as well. The clamps below keep both indices within
        // 0..m_nFieldCount-1.
        nField1 = getFieldFromPoint(point1)-1;
        nField2 = getFieldFromPoint(point2)+1;      //:EXTRA FIELD MAY BE PARTIALLY VISIBLE.
        if (nField1 < 0)
        {
            nField1 = 0;
        }
        if (nField2 >= m_nFieldCount)
        {
            nField2 = m_nFieldCount-1;
        }

        if (m_bHeaderVisible)
        {
            paintTitleRow(g);                        //:TITLE ROW.
        }
        for (i = nRow1; i < nRow1+nNumRows; i++)    //:USE INEQUALITY IN CASE LESS TOTAL ROWS THAN VIDEO ROWS.
        {
        //:   PAINT COLUMN CONTENTS, FIELDS, TOP TO BOTTOM, LEFT TO RIGHT.
            paintRow(g,i,nField1,nField2);
         //:   PAINT RANGE SELECTION, IF ROW SELECTED.
            if (isRowSelected(i))
            {
                paintSelection(g,i);
            }
        //:   PAINT CARET.
            if (isRowCareted(i))
            {
                paintCaret(g,i);
            }
        }
        paintChildren(g);
    }

    private void paint3DRect(Graphics g, int left, int top, int right, int bottom)
    {
        g.setColor(Color.black);
        g.drawLine(left,bottom,right,bottom);
        g.drawLine(right,bottom,right,top);
        g.setColor(Color.gray);
        g.drawLine(left+1,bottom-1,right-1,bottom-1);
        g.drawLine(right-1,bottom-1,right-1,top+1);
        g.setColor(Color.lightGray);
        g.fillRect(left+1,top+1,right-left-2,bottom-top-2);
    }

    private void paintCaret(Graphics g, int nRow)
    {
       //:caret is not drawn.
    }

    /**
     * nRow is -1 for the title cell of nField. The rect's width and height slots hold its right
     * and bottom coordinates, not sizes.
     */
    protected abstract void paintData(Graphics g, int nRow, int nField, Rectangle rect);

    private void paintField(Graphics g, int nRow, int nField)
    {
        Rectangle rect;
        Point point;

        point = getPointFromField(nRow,nField);
        if (m_fGridVisible)
        {
            paintFieldBorder(g,point.x,point.y, point.x+m_nFieldWidth[nField]-1, point.y+m_nRowHeight-1);
        }

        // For example, a field at x 100 with width 50 and rows 18 high give width 49 and height
        // 17, the cell inside its grid lines.
        rect = new Rectangle(point.x,point.y,m_nFieldWidth[nField]-1,m_nRowHeight-1);
        paintData(g, nRow, nField, rect);
    }

    private void paintFieldBorder(Graphics g, int nLeft, int nTop, int nRight, int nBottom)
    {
        g.setColor(m_crGridColor);

        g.drawLine(nLeft,nBottom,nRight,nBottom);
        g.drawLine(nRight,nBottom,nRight,nTop);
    }

    private void paintRow(Graphics g, int nRow, int nField1, int nField2)
    {
        int i;

        g.setColor(m_crGridColor);

        // A zero-width field is skipped, which hides it from the data area.
        for (i = nField1; i <= nField2; i++)
        {
            if (m_nFieldWidth[i] > 0)  //:VISIBLE FIELD ?
            {
                paintField(g,nRow,i);
            }
        }
    }

    /**
     * XOR mode inverts the pixels paintRow already drew, so text stays visible under the
     * highlight. This is why the highlight must come after the row data.
     */
    private void paintSelection(Graphics g, int nRow)
    {
        Point point;

        g.setXORMode(Color.yellow);
        point = getPointFromField(nRow, 0);
        // point.x equals -m_nLeftOffset, so the fill starts at x 0 and ends at the scrolled right
        // edge of the last field.
        g.fillRect(point.x+m_nLeftOffset, point.y, m_nRowWidth-m_nLeftOffset, m_nRowHeight-1);
        g.setPaintMode();
    }

    private void paintTitleField(Graphics g, int nField)
    {
        int nLeft = calcRowWidth(nField) - m_nLeftOffset;
        int nRight = nLeft + m_nFieldWidth[nField];

        paint3DRect(g, nLeft, 0, nRight-1, m_nTitleHeight-1);

        Rectangle rBounds = new Rectangle(nLeft,0, m_nFieldWidth[nField]-1,m_nTitleHeight-1);
        paintData(g, -1, nField, rBounds);
    }

    private void paintTitleRow(Graphics g)
    {
        int i,nLeft,nRight;
        Dimension size;

        for (i = 0; i < m_nFieldCount; i++)
        {
            if (m_nFieldWidth[i] > 0)  //:VISIBLE FIELD ?
            {
                paintTitleField(g,i);
            }
            else   //:DRAW NON-VISIBLE FIELD AS 2 PIXELS.
            {
                nLeft = calcRowWidth(i)-m_nLeftOffset;
                g.setColor(Color.white);
                g.drawLine(nLeft, 4, nLeft, m_nTitleHeight-4);
                g.drawLine(nLeft-1, m_nTitleHeight-4, nLeft, m_nTitleHeight-4);
                g.drawLine(nLeft-2, 0, nLeft, 0);
                g.setColor(Color.lightGray);
                g.drawLine(nLeft-2, 1, nLeft, 1);
                g.drawLine(nLeft-2, 2, nLeft, 2);
                g.drawLine(nLeft-2, m_nTitleHeight-3, nLeft, m_nTitleHeight-3);
                g.drawLine(nLeft-2, m_nTitleHeight-2, nLeft, m_nTitleHeight-2);
                g.setColor(Color.gray);
                g.drawLine(nLeft, 3, nLeft-2, 3);
                g.drawLine(nLeft-2, 3, nLeft-2, m_nTitleHeight-4);
                g.drawLine(nLeft-2, m_nTitleHeight-2, nLeft, m_nTitleHeight-2);
                g.setColor(Color.black);
                g.drawLine(nLeft-1, 4, nLeft-1, m_nTitleHeight-5);
                g.drawLine(nLeft-2, m_nTitleHeight-1, nLeft, m_nTitleHeight-1);
            }
        }

        if (m_fExplorerStyle)
        {
            // Explorer style fills the header from the end of the last field across one more
            // component width.
            size = getSize();

            nRight = calcRowWidth(m_nFieldCount) - m_nLeftOffset;
            nLeft = nRight;
            nRight = nLeft + size.width;

            paint3DRect(g, nLeft, 0, nRight, m_nTitleHeight-1);
        }
    }

    private void removeSelRange(int nRow1, int nRow2, boolean bPaint)
    {
        int i,j,nRows;
        int nFirstRow, nLastRow;
        Integer iFirstRow, iLastRow;

        nRows = m_selection.size()/2;
        for (i = 0; i < nRows; i++)         //:i = ZERO RELATIVE RANGE.
        {
            iFirstRow = (Integer) m_selection.elementAt(i*2+0);
            iLastRow  = (Integer) m_selection.elementAt(i*2+1);
            nFirstRow = iFirstRow.intValue();
            nLastRow  = iLastRow.intValue();

            if (nRow1 == nRow2)
            {
               if (nRow1 == nFirstRow)                      //:TARGET ROW 1 EQUAL TO START POS IN CURRENT RANGE
               {
                  m_selection.setElementAt(new Integer(nRow2+1),i*2+0);          //:MOVE START POS OVER BY 1.
                  break;
               }
               else if (nRow2 == nLastRow)
               {
                  m_selection.setElementAt(new Integer(nRow1-1),i*2+1);        //:TARGET ROW EQUAL TO END POS, MOVE END POS BACK BY 1.
                  break;
               }
               else if ((nRow1 > nFirstRow) && (nRow2 < nLastRow))          //:TARGET RANGE CAUSES SPLIT OF CURRENT RANGE
               {
                  nRows++;
                  m_selection.setSize(nRows*2);
                  for (j = 0; j < (nRows-i-1); j++)     //:USING INEQUALITY ALSO CLOSES INVALID LOOP.
                  {
                      m_selection.setElementAt(m_selection.elementAt((nRows-(j+1)-1)*2+0),(nRows-(j+1))*2+0);
                      m_selection.setElementAt(m_selection.elementAt((nRows-(j+1)-1)*2+1),(nRows-(j+1))*2+1);
                  }
                  m_selection.setElementAt(new Integer(nRow2-1),i*2+1);      //:NARROW CURRENT RANGE.
                  m_selection.setElementAt(new Integer(nRow1+1),(i+1)*2+0);  //:CREATE NEW RANGE.
                  break;
               }
            }
            else if ((nFirstRow < nRow1) && (nRow2 < nLastRow))        //:TARGET RANGE CAUSES SPLIT OF CURRENT RANGE
            {
               nRows++;
               m_selection.setSize(nRows*2);
               for (j = 0; j < (nRows-i-1); j++)
               {
                   m_selection.setElementAt(m_selection.elementAt((nRows-j-1)*2+0),(nRows-j)*2+0);
                   m_selection.setElementAt(m_selection.elementAt((nRows-j-1)*2+1),(nRows-j)*2+1);
               }
               m_selection.setElementAt(new Integer(nRow2-1),i*2+1);      //:NARROW CURRENT RANGE.
               m_selection.setElementAt(new Integer(nRow1+1),(i+1)*2+0);  //:CREATE NEW RANGE.
               break;
            }
            else if ((nFirstRow < nRow1) && (nRow2 == nLastRow))   //:TARGET ROW 2 EQUAL TO END POS IN CURRENT RANGE
            {
               m_selection.setElementAt(new Integer(nRow1-1),i*2+1);        //:MOVE END POS BACK BY 1.
               break;
            }
            else if ((nFirstRow == nRow1) && (nRow2 < nLastRow))   //:TARGET ROW 1 EQUAL TO START POS IN CURRENT RANGE
            {
               m_selection.setElementAt(new Integer(nRow2+1),i*2+0);          //:MOVE START POS OVER BY 1.
               break;
            }
            else if ((nFirstRow == nRow1) && (nRow2 == nLastRow))
            {
               // Removing a whole range shifts the later pairs down one slot, then trims two
               // elements.
               for (j = 0; j < (nRows-i-1); j++)
               {
                   m_selection.setElementAt(m_selection.elementAt((j+i+1)*2+0),(j+i)*2+0);
                   m_selection.setElementAt(m_selection.elementAt((j+i+1)*2+1),(j+i)*2+1);
               }
               m_selection.setSize((nRows-1)*2);        //:AMOUNT TO DELETE IS 1 RANGE, OR TWO INTEGERS.
               break;
            }
        }

        //:ANY ROWS REMOVED LET USER KNOW AREA THAT NEEDS TO BE REPAINTED.
        if (bPaint)
        {
            invalidateRangeIfVisible(nRow1, nRow2);
        }
    }

    private void removeSelection(boolean bPaint)
    {
        // Clears the anchor row used for range extension.
        m_nStartSelRow = -1;

        if (bPaint)
        {
            for (int i = 0; i < m_nVideoRows; i++)
            {
                if (isRowSelected(m_nTopRow+i))
                {
                    invalidateRow(m_nTopRow+i);
                }
            }
        }
        m_selection.setSize(0);  //:resets selection info to zero.
    }

    /**
     * Accepts the ends in either order, so (7,3) is handled as 3..7. Returns -1 with no change if
     * either end lies outside 0..m_nRowCount-1.
     */
    private int selRowRange(boolean bSelect, int nRow1, int nRow2, boolean bPaint)
    {
        int nSwap;
        boolean bSuccess;

     //:ORDER THE RANGE ENDS.
        nSwap = nRow1;
        if (nRow1 > nRow2)
        {
            nRow1 = nRow2;
            nRow2 = nSwap;
        }

     //:CHECK THAT TARGET RANGE SPECIFIES ONLY VALID ROWS.
        bSuccess = nRow1 >= 0;
        bSuccess = bSuccess && (nRow2 < m_nRowCount);
        if (!bSuccess)              //:RANGE OUTSIDE ROW COUNT.
        {
            return(-1);
        }

        if (bSelect)    //:SELECTING RANGE.
        {
            addSelRange(nRow1,nRow2,bPaint);
        }
        else               //:UNSELECTING RANGE.
        {
            removeSelRange(nRow1,nRow2,bPaint);
        }

        return(0);
    }

    public void selectAll(boolean bPaint)
    {
        //:ANY ROWS ADDED LET USER KNOW AREA NEEDS TO BE REPAINTED.
        if (bPaint)
        {
            for (int i = 0; i < m_nVideoRows; i++)
            {
                if (!isRowSelected(m_nTopRow+i))
                {
                    invalidateRow(m_nTopRow+i);
                }
            }
        }

        // Stores all rows as a single range. With zero rows this gives 0..-1, which isRowSelected
        // never matches.
        m_selection.setSize(2);  //:all rows selected as one range of 2 elements.
        m_selection.setElementAt(new Integer(0),0);
        m_selection.setElementAt(new Integer(m_nRowCount-1),1);
    }

    public boolean selectRow(int nRow, boolean select, boolean bPaint) {
    //:RETURNS TRUE IF ROW VALID AND (UN)SELECTED, OR FALSE IF NOT (ERROR).
        return(selRowRange(select, nRow, nRow, bPaint) == 0);
   }

    public void setCaretRow(int i)
    {
        if (i != m_nCaretRow)
        {
            int nOld = m_nCaretRow;         //:REMEMBER OLD ROW FOR REPAINT.
            if (i != -1)
            {
                m_nCaretRow = i;
                // Clamped to 0..m_nRowCount-1. With zero rows the caret becomes 0.
                m_nCaretRow = normalizeRow(m_nCaretRow);
                if (isRowPartiallyVisible(m_nCaretRow))
                {
                    invalidateRow(m_nCaretRow);       //:REPAINT NEW ROW.
                }
                if (isRowPartiallyVisible(nOld))
                {
                    invalidateRow(nOld);              //:REPAINT OLD ROW.
                }
            }
            else     //:TURNING OFF CARET.
            {
                m_nCaretRow = -1;
                if (isRowPartiallyVisible(nOld))
                {
                    invalidateRow(nOld);              //:REPAINT OLD ROW BECAUSE NO LONGER CARETED.
                }
            }
        }
    }

    /**
     * Resets every width to 100, including custom ones. Zero fields leave an empty array and no
     * loading. A negative count throws NegativeArraySizeException.
     */
    public void setFieldCount(int nFieldCount)
    {
        if (nFieldCount != m_nFieldCount)
        {
            m_nFieldCount = nFieldCount;          //:SIZE ARRAY TO MATCH.
            m_nFieldWidth = new int[m_nFieldCount];
            for (int i = 0; i < m_nFieldCount; i++)
            {
                m_nFieldWidth[i] = 100;       //:DEFAULT WIDTHS.
            }
            checkAfterResize();
        }
    }

    /**
     * An index outside the array is ignored. A width of 0 hides the field and shows a header
     * marker instead.
     */
    public void setFieldWidth(int nField, int nWidth)
    {
        if (nField >= 0 && nField < m_nFieldWidth.length)
        {
            m_nFieldWidth[nField] = nWidth;
         //:check if resize makes some fields unseen, causing rest to start at left offset zero, leaving blank area on right.
            checkAfterResize();
        }
    }

    public void setGridColor(Color crGrid)
    {
        m_crGridColor = crGrid;
        repaint();
    }

    public void setHeaderVisible(boolean bHeaderVisible)
    {
        if (m_bHeaderVisible != bHeaderVisible)
        {
            m_bHeaderVisible = bHeaderVisible;
            if (m_bHeaderVisible)
            {
                // Every y mapping reads m_nTitleHeight, so rows move up into the header space when
                // it is 0.
                m_nTitleHeight = 18;
            }
            else
            {
                m_nTitleHeight = 0;
            }
         //:check if resizing header keeps data browse from being seen.
            checkAfterResize();
        }
    }

    public void setLeftOffset(int nLeftOffset)
    {
        // Stored as given, without clamping or repaint.
        m_nLeftOffset = nLeftOffset;
    }

    public void setRowCount(int nRowCount)
    {
        m_nRowCount = nRowCount;
    	
        //:RESET ALL STATE VARIABLES.
        m_nTopRow = 0;
        m_nLeftOffset = 0;
        m_nCaretRow = 0;
        m_nVertPos = 0;
        m_nStartSelRow = -1;
        m_nLastReturnedRow = -1;
        m_fSelFlag = false;
        // With the loaded range marked empty, the next load starts from scratch instead of diffing
        // against rows from the old count.
        m_nStartOld = -1;
        m_nNumOld = -1;
    	
        clearSelection();
    	
        checkAfterResize();
    }


    public void setRowHeight(int nHeight)
    {
        // A zero height makes calcVideoRows and getRowFromPoint return 0.
        m_nRowHeight = nHeight;
    	
        //:recalculate layout for the new row height.
        checkAfterResize();
    }

    public void setRowVisible(int nRow)
    {
        int nOffset;

        // m_nVideoRows stays 0 until a layout pass has run checkAfterResize.
        if (m_nVideoRows > 0)  //:WINDOW MUST BE REALIZED.
        {
            if (!isRowVisible(nRow))
            {
            //:   MOVE ROW INTO VIEWING TO NEAREST EXTREME, CALCULATED FROM CURRENT TOP.
                nOffset = nRow-m_nTopRow;
                // For example, with top 10, 11 video rows and target row 25, the offset 15 exceeds
                // 9 and becomes 6. The new top is 16, so rows 16..25 are whole.
                if (nOffset > m_nVideoRows-2)
                {
                    nOffset -= m_nVideoRows-2;      //:FROM BOTTOM, SO ROWS MOVE UP AT TOP REVEALING MORE BELOW.
                }
                // Limits the top row to the same maximum as normalizeTopRow.
                if ((m_nTopRow+nOffset)+m_nVideoRows-1 > m_nRowCount)
                {
                    nOffset = (m_nRowCount-m_nVideoRows+1)-m_nTopRow;
                }
                setTopRow(m_nTopRow+nOffset);
            }
        }
    }

    public int setSel(int nRow, boolean bSelect, boolean bPaint)
    {
        int i,nRTop,nRBot;

        // -1 means every row. Row numbers at or past the row count return -1.
        if (nRow == -1)         //:SPECIAL CASE FOR ALL ROWS.
        {
            nRTop = m_nTopRow;
            nRBot = m_nTopRow+m_nVideoRows+1;       //: +1 IN CASE OF PARTIAL ROWS OFF SCREEN
            
            for (i = nRTop; i <= nRBot; i++)
            {
                if (isRowSelected(i) != bSelect)      //:REDRAW ONLY IF ACTUALLY CHANGING DISPLAY COLOR ATTRIBUTE
                {
                    if (bPaint)
                    {
                        invalidateRow(i);
                    }
                }
            }

            if (bSelect)
            {
                selectAll(bPaint);
            }
            else    //:UNSELECT.
            {
                removeSelection(bPaint);
            }
         }
         else if (nRow < m_nRowCount)
         {
            selectRow(nRow,bSelect,bPaint);
         }
         else
         {
            return (-1); //:ROW COUNT OUT OF RANGE.
         }
        return(0);
    }

    public void setTopRow(int nTopRow)
    {
        // Rows outside 0..m_nRowCount-1 are ignored. A valid row is then clamped so the last page
        // stays full.
        if (isValidRow(nTopRow))
        {
            m_nVertPos = nTopRow;
            m_nVertPos = normalizeTopRow(m_nVertPos);
            m_vertScroll.setValue(m_nVertPos);              //:SETS SCROLLBAR INDEX
            checkAfterVScroll();                 //:REDRAW
        }
    }

    /**
     * Receives ranges that have left the buffer. This default does nothing.
     */
    protected void unloadData(int nStartRow, int nRows) {}

    private boolean wantColumnResize(Point point)
    {
        int i,nOffset;

        if (isInTitleArea(point))
        {
            for (i = 0; i < m_nFieldCount; i++)
            {
                nOffset = calcRowWidth(i+1)-m_nLeftOffset;
                if ((point.x >= nOffset-3) && (point.x < nOffset+4))
                {
                    return(true);
                }
            }
        }

        return(false);
    }
}
