/*
 * Abstract Swing panel that draws rows of fields as a grid under an optional header. It keeps a
 * caret row and a multi-range row selection, and it holds a horizontal and a vertical scroll bar.
 * Subclasses draw each cell and each header cell through paintData. They can override loadData and
 * unloadData to hold a window of rows a few rows wider than the screen. Layout setters funnel into
 * checkAfterResize, which recomputes geometry, requests the load window and repaints. Vertical
 * moves go through setTopRow, which sets m_nVertPos before checkAfterVScroll adopts it as the top
 * row.
 */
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

/**
 * Subclasses must implement paintData. The selection and loading hooks are no-ops unless
 * overridden.
 */
public abstract class JBrowse extends JPanel implements Serializable
{
    // colors variables
    private Color m_crGridColor = Color.lightGray;


    // columns variables
    private int m_nFieldCount = 1;
    /**
     * Total number of rows. Valid indices run from 0 to m_nRowCount - 1, which isValidRow checks.
     */
    protected int m_nRowCount = 0;
    /**
     * Row height in pixels. getRowFromPoint and calcVideoRows divide by it only when it is
     * positive and return 0 otherwise.
     */
    private int m_nRowHeight = 18;
    /**
     * Width in pixels of each field, indexed by field. A width of 0 hides the field: paintRow
     * skips it and paintTitleRow draws a narrow marker at its place.
     */
    private int [] m_nFieldWidth;
    /**
     * Header height: 18 when the header is shown and 0 when hidden. Every row's y coordinate is
     * pushed down by it.
     */
    private int m_nTitleHeight = 18;
    /**
     * Index of the row drawn just below the header.
     */
    private int m_nTopRow = 0;
    /**
     * Horizontal scroll in pixels, subtracted from every field's x position.
     */
    private int m_nLeftOffset = 0;
    private JScrollBar m_horzScroll;
    private JScrollBar m_vertScroll;

    /**
     * Row with the caret, or -1 for no caret.
     */
    private int m_nCaretRow = 0;
    /**
     * Rows that fit on screen, counting one partly cut row at the bottom because calcVideoRows
     * adds 1. Fully visible rows number m_nVideoRows - 1.
     */
    private int m_nVideoRows = 0;

    /**
     * Sum of all field widths, recomputed by checkAfterResize.
     */
    private int m_nRowWidth = 0;
    private int m_nColumnResizing = -1;
    private Point m_ptOldPoint = new Point(-1,-1);
    private boolean m_bHeaderVisible = true;

    // this vars is used to load data.
    private int m_nMoreRows = 4;
    /**
     * Start and count of the last row window that loadData accepted. The window reaches
     * m_nMoreRows rows above and below the screen. The value -1 means nothing is recorded, so
     * calculateRowsToLoad does a fresh load.
     */
    private int m_nStartOld = -1;
    private int m_nNumOld = -1;

    // scroll position
    private int m_nVertPos = 0;

    // selection
    private boolean m_fCtrlPressed = false;
    /**
     * Modifier flags read by extendSelection to choose between replacing, toggling and extending
     * the selection.
     */
    private boolean m_fShiftPressed = false;

    // attrs
    private boolean m_fExplorerStyle = false;
    /**
     * When true, paintField draws each cell's right and bottom grid lines.
     */
    private boolean m_fGridVisible = true;

    // selection var
    private int m_nStartSelRow = -1;
    /**
     * Selection ranges stored as consecutive Integer pairs: element 2i is the first row and
     * element 2i+1 the last row, both inclusive.
     */
    private int m_nLastReturnedRow = -1;
    private Vector m_selection = new Vector();
    /**
     * When false, extendSelection ignores Ctrl and Shift, so each row choice replaces the whole
     * selection.
     */
    private boolean m_fSelFlag = false;
    private boolean m_fExtendedSelection = true;

    /**
     * When true, short vertical scrolls copy the still-visible pixels and repaint only the exposed
     * strip.
     */
    private boolean m_fEnableSmartRepaint = false;

    // text color.
    private Color m_crTextColor = Color.black;

    // constructor
    public JBrowse()
    {
        // init must run first so that m_nFieldWidth exists before any layout code reads it.
        init();

        setBackground(Color.white);

        setLayout(new BorderLayout());

        m_horzScroll = new JScrollBar(JScrollBar.HORIZONTAL);
        // Both scroll bars start hidden. checkScrollbars shows them only when the content is
        // larger than the panel.
        m_horzScroll.setVisible(false);
        this.add(m_horzScroll, BorderLayout.SOUTH);

        m_vertScroll = new JScrollBar(JScrollBar.VERTICAL);
        m_vertScroll.setVisible(false);
        this.add(m_vertScroll, BorderLayout.EAST);
    }

    public int getLeftOffset()
    {
        return m_nLeftOffset;
    }

    public void setLeftOffset(int nLeftOffset)
    {
        // Stores the offset without clamping or repainting. normalizeLeftOffset computes the
        // allowed range separately.
        this.m_nLeftOffset = nLeftOffset;
    }

    public boolean getSmartRepaint()
    {
        return m_fEnableSmartRepaint;
    }

    
    public void setGridColor(Color crGridColor)
    {
        m_crGridColor = crGridColor;
        // A full repaint is needed because grid lines are drawn in every cell.
        repaint();
    }

    public void setFieldCount(int nFieldCount)
    {
        // Only a change of count rebuilds the width array, and every field then gets 100 pixels,
        // so earlier custom widths are lost. Passing the current count keeps the widths as they
        // are.
        if(nFieldCount != m_nFieldCount)
        {
            m_nFieldCount = nFieldCount;

            //resize fields
            m_nFieldWidth = new int[m_nFieldCount];
            for(int i = 0; i < m_nFieldCount; i++)
            {
                m_nFieldWidth[i] = 100;
            }
            
            checkAfterResize();
        }
    }

    public void setRowCount(int nRowCount)
    {
        // A new row count is treated as a new data set, so scroll position, caret, selection and
        // the loaded window are all reset.
        m_nRowCount = nRowCount;
        
        // reset top row offset.
        m_nTopRow = 0;

        // reset left offset
        m_nLeftOffset = 0;

        // reset caret row
        m_nCaretRow = 0;

        // reset scrollbar visible row.
        m_nVertPos = 0;

        // clear selection
        m_nStartSelRow = -1;
        m_nLastReturnedRow = -1;
        m_fSelFlag = false;

        // it will reset record loaded.
        m_nStartOld = -1;
        // With -1 recorded, the next calculateRowsToLoad calls loadData for the full window
        // without calling unloadData for the old one.
        m_nNumOld = -1;

        // Runs after m_nTopRow is reset, so removeSelection repaints selected rows counted from
        // the top of the new view.
        clearSelection();

        checkAfterResize();
    }


    /**
     * The new caret row is clamped into range. Old and new rows are repainted only if on screen.
     * -1 turns the caret off and repaints the old row.
     */
    public void setCaretRow(int nRow)
    {
        // The old caret row is kept so that both rows can be repainted. With 10 rows, a request
        // for row 15 becomes row 9 through normalizeRow.
        if(nRow != m_nCaretRow)
        {
            int nCaretRow = m_nCaretRow;

            if(nRow != -1)
            {
                m_nCaretRow = normalizeRow(nRow);
                if(isRowPartiallyVisible(m_nCaretRow))
                {
                    invalidateRow(m_nCaretRow);
                }

                if(isRowPartiallyVisible(nCaretRow))
                {
                    invalidateRow(nCaretRow);
                }
            }
            else
            {
                m_nCaretRow = -1;
                if(isRowPartiallyVisible(nCaretRow))
                {
                    invalidateRow(nCaretRow);
                }
            }
            
        }
    }

    private int normalizeRow(int nRow)
    {
        // Clamps into 0..m_nRowCount - 1. The lower bound is checked second, so an empty table
        // gives row 0, not -1.
        if(nRow > m_nRowCount - 1)
        {
            nRow = m_nRowCount - 1;
        }

        if(nRow < 0)
        {
            nRow = 0;
        }

        return nRow;
    }

    private int normalizeTopRow(int nRow)
    {
        // The upper bound puts the last row on the last fully visible line. With 100 rows and
        // m_nVideoRows 11 (10 full rows), the top row is at most 90, which shows rows 90 to 99.
        if(nRow > m_nRowCount - m_nVideoRows + 1)
        {
            nRow = m_nRowCount - m_nVideoRows + 1;
        }

        if(nRow < 0)
        {
            nRow = 0;
        }
        return nRow;
    }

    private int normalizeLeftOffset(int nValue)
    {
        Dimension dimScroll =  m_vertScroll.getSize();
        Dimension dim = getSize();
        boolean bVisible = m_vertScroll.isVisible();
        // The largest offset is the row width minus the panel width, less the vertical bar's width
        // when that bar is shown. A 500-pixel row in a 400-pixel panel with a 16-pixel bar gives
        // 116. A row narrower than the panel gives a negative maximum, which the next check raises
        // to 0.
        int nMax = m_nRowWidth - (dim.width - (bVisible?dimScroll.width:0 ));

        if(nValue > nMax)
        {
            nValue = nMax;
        }

        if(nValue < 0)
        {
            nValue = 0;
        }
        return nValue;
    }

    public int getCaretRow()
    {
        return m_nCaretRow;
    }


    public void setRowHeight(int nRowHeight)
    {
        // No bounds are checked. A row height of 0 or less makes calcVideoRows return 0.
        m_nRowHeight = nRowHeight;
        checkAfterResize();
    }

    public void setHeaderVisible(boolean bVisible)
    {
        if(m_bHeaderVisible != bVisible)
        {
            m_bHeaderVisible = bVisible;

            // Toggling the header changes m_nTitleHeight, which moves every row, so geometry is
            // recomputed.
            if(m_bHeaderVisible)
            {
                m_nTitleHeight = 18;
            }
            else
            {
                m_nTitleHeight = 0;
            }
            
            checkAfterResize();
        }
    }


    public void setFieldWidth(int nField, int nWidth)
    {
        // An out-of-range field index is ignored without error. A width of 0 hides the field.
        if((nField >= 0) && (nField < m_nFieldWidth.length))
        {
            m_nFieldWidth[nField] = nWidth;
            checkAfterResize();
        }
    }

    // private functions
    private void init()
    {
        // Builds one 100-pixel field to match the initial m_nFieldCount of 1.
        m_nFieldWidth = new int[m_nFieldCount];

        m_nFieldWidth[0] = 100;
    }

    private void checkScrollbars()
    {
        boolean bHorzVisible = m_horzScroll.isVisible();
        boolean bVertVisible = m_vertScroll.isVisible();
        boolean bHorzScroll = false, bVertScroll = false;
        Dimension dim =  getSize();

        // check Horiz scrollbar
        if(m_nRowWidth > dim.width)
        {
            // The horizontal bar is needed when the fields together are wider than the panel.
            bHorzScroll = true;
        }

        // The vertical bar is needed when the rows outnumber the fully visible lines, which is
        // m_nVideoRows - 1.
        if(m_nRowCount > m_nVideoRows - 1)
        {
            bVertScroll = true;
        }

        if(!bHorzScroll)
        {
            // With no horizontal bar the content is shown from its left edge.
            m_nLeftOffset = 0;
        }

        if(bHorzScroll != bHorzVisible)
        {
            m_horzScroll.setVisible(bHorzScroll);
        }

        if(bVertScroll != bVertVisible)
        {
            m_vertScroll.setVisible(bVertScroll);
        }

        // for refresh visible attribute, ensure scroll bar size correct.
        this.validate();
        
        // Read after validate, which lays out the panel again, so a bar that has just become
        // visible already has its real size.
        Dimension dimScroll = m_vertScroll.getSize();

        // it is easy to just use visible flag. but when activate the scroll bar, size may not
        // surly correct for using visible flag.
        m_horzScroll.setValues(m_nLeftOffset, dim.width - (bVertScroll?dimScroll.width:0), 0, m_nRowWidth);
        // The visible row amount uses the area below the header, minus the horizontal bar, taking
        // the vertical bar's width as that bar's height. A 200-pixel panel with an 18-pixel
        // header, a 16-pixel bar and 18-pixel rows gives 166 / 18 = 9 rows.
        m_vertScroll.setValues(m_nTopRow, (dim.height - m_nTitleHeight - (bHorzScroll?dimScroll.width:0)) / m_nRowHeight, 0, m_nRowCount);

        m_horzScroll.setUnitIncrement(10);
        m_horzScroll.setBlockIncrement(100);
        m_vertScroll.setUnitIncrement(1);
        // A page step is one row less than the fully visible rows, so one row stays on screen
        // across a page move.
        m_vertScroll.setBlockIncrement(m_nVideoRows - 2);
    }


    /**
     * Order matters: the row width decides the left offset, and m_nVideoRows must be fresh before
     * the top row is clamped and the load window is worked out.
     */
    private void checkAfterResize()
    {
        // Adjust the offsets of the positioning
        m_nRowWidth = calcRowWidth(m_nFieldCount);

        // if the row width is less than the window, then we need to reset the Left Offset to 0.
        Dimension dim = getSize();
        // A row narrower than the panel cannot scroll sideways, so the left offset is reset.
        if(m_nRowWidth < dim.width)
        {
            m_nLeftOffset = 0;
        }

        m_nVideoRows = calcVideoRows();

        // determine how many rows are currently visible at the top
        if(m_nTopRow > m_nRowCount - m_nVideoRows)
        {
            // This pulls the top row back so the last row sits on the last full line. With 50
            // rows, m_nVideoRows 11 and top row 45, the top row becomes 40. With fewer rows than
            // lines the result is negative, and the next check raises it to 0.
            m_nTopRow = m_nRowCount - m_nVideoRows + 1;
        }

        if(m_nTopRow < 0)
        {
            m_nTopRow = 0;
        }

        // Nothing is loaded or painted when there are no fields.
        if(m_nFieldCount > 0)
        {
            calculateRowsToLoad();
            repaint();
        }
    }

    private int calcRowWidth(int nField)
    {
        // Adds the widths of fields before nField, which gives the left edge of field nField. With
        // widths 100, 50 and 80, calcRowWidth(2) is 150 and calcRowWidth(3) is the full 230.
        int x = 0;
        for(int i = 0; i < nField; i++)
        {
            x += m_nFieldWidth[i];
        }
        return x;
    }


    /**
     * Only rows and fields meeting the clip are drawn. Selection is painted after the row data,
     * because the data would otherwise cover it. The background is cleared first and the scroll
     * bars are painted last.
     */
    public void paint(Graphics g)
    {
        // Clears the background first, so rows outside the clip are not left half drawn.
        super.paintComponent(g);
        g.setColor(m_crTextColor);
        Rectangle rect = g.getClipBounds();
        Point ptFirst = new Point(rect.x, rect.y);
        Point ptLast = new Point(rect.x + rect.width, rect.y + rect.height);
        // The clip's corners become row indices. A clip edge lying in the header can map above the
        // top row, so the first row is raised to m_nTopRow.
        int nFirstRow = getRowFromPoint(ptFirst);
        int nLastRow = getRowFromPoint(ptLast);
        if(nFirstRow < m_nTopRow)
        {
            nFirstRow = m_nTopRow;
        }
        int nRowCount = nLastRow - nFirstRow + 1;
        // Caps the loop at the last row, so a clip reaching below the data does not draw rows that
        // do not exist.
        if(nFirstRow + nRowCount >= m_nRowCount)
        {
            nRowCount = m_nRowCount - nFirstRow;
        }
        // One extra field is painted on each side of the clip before the range is clamped to valid
        // fields.
        int nFirstField = getFieldFromPoint(ptFirst) - 1;
        int nLastField = getFieldFromPoint(ptLast) + 1;
        if(nFirstField < 0)
        {
            nFirstField = 0;
        }
        if(nLastField >= m_nFieldCount)
        {
            nLastField = m_nFieldCount -1;
        }
        if(m_bHeaderVisible)
        {
            // The header is drawn on every paint, whatever rows the clip covers.
            paintTitleRow(g);
        }
        for(int i = nFirstRow; i < nFirstRow + nRowCount; i++)
        {
            paintRow(g, i, nFirstField, nLastField);
            if(isRowSelected(i))
            {
                paintSelection(g, i);
            }
            if(isRowCareted(i))
            {
                paintCaret(g, i);
            }    
        }
        paintChildren(g);
    }
    
    protected int getFieldFromPoint(Point pt)
    {
        // Walks the fields from the scrolled left edge and returns the first field whose right
        // edge is at or beyond pt.x. With widths 100, 50 and 80 and no offset, x = 120 gives field
        // 1. Points past every field fall to the last field.
        int x = -m_nLeftOffset;

        for(int i = 0; i < m_nFieldCount - 1; i++)
        {
            int temp = m_nFieldWidth[i];
            if(pt.x <= x + temp -1)
            {
                return i;
            }
            x += m_nFieldWidth[i];
        }
        return m_nFieldCount - 1;
    }


    private int getFieldFromPointReverse(Point pt)
    {
        // Walks the fields from the right end of the content. It returns the first field whose
        // left edge lies left of the point in content coordinates. With widths 100, 50 and 80 and
        // x = 120, field 2 starts at 150, which is not left of 120, and field 1 starts at 100, so
        // field 1 is returned. If no field matches, the result is 0.
        int x = m_nRowWidth;
        int i = m_nFieldCount -1;

        while(x > 0)
        {
            x -= m_nFieldWidth[i];
            if(x < pt.x + m_nLeftOffset)
            {
                return i;
            }
            i--;
        }
        return 0;
    }

    private int getResizeColumn(int nField)
    {
        // Moves forward past any zero-width fields that follow nField. With widths 100, 0, 0 and
        // 80, field 0 gives field 2, the last hidden field before a visible one.
        while(nField < m_nFieldCount - 1)
        {
            if(m_nFieldWidth[nField + 1] == 0)
            {
                nField++;
            }
            else
            {
                break;
            }
        }

        return nField;
    }

    private int calcVideoRows()
    {
        Dimension dim = getSize();

        // The height used is reduced by the horizontal bar only while that bar is shown.
        if(m_horzScroll.isVisible())
        {
            Dimension dimScroll = m_horzScroll.getSize();
            dim.height -= dimScroll.height;
        }

        if(m_nRowHeight > 0)
        {
            // The 1 added counts the partly visible bottom row. With 200 pixels, an 18-pixel
            // header and 18-pixel rows this gives 182 / 18 + 1 = 11.
            return (dim.height - m_nTitleHeight) / m_nRowHeight +1;
        }

        return 0;
    }


    private void paintRow(Graphics g, int nRow, int nFirstField, int nLastField)
    {
        g.setColor(m_crGridColor);
        for(int i = nFirstField; i <= nLastField; i++)
        {
            // Zero-width fields are hidden and are never passed to paintData.
            if(m_nFieldWidth[i] > 0)
            {
                paintField(g, nRow, i);
            }
        }
    }


    private void paintField(Graphics g, int nRow, int nField)
    {
        Point pt = getPointFromField(nRow, nField);

        if(m_fGridVisible)
        {
            // Only the bottom and right edges are drawn, so neighbouring cells share one line
            // between them.
            paintFieldBorder(g, pt.x, pt.y, pt.x + m_nFieldWidth[nField] - 1, pt.y + m_nRowHeight - 1);
        }

        // The data rectangle is one pixel smaller in each direction so that paintData does not
        // paint over the grid lines.
        Rectangle rect = new Rectangle(pt.x, pt.y, m_nFieldWidth[nField] - 1, m_nRowHeight - 1);
        paintData(g, nRow, nField, rect);
    }


    private Point getPointFromField(int nRow, int nField)
    {
        int x = calcRowWidth(nField) - m_nLeftOffset;
        // Row 12 with top row 10, 18-pixel rows and an 18-pixel header gives y = 2 * 18 + 18 = 54.
        // Rows above the top row get negative y.
        int y = (nRow - m_nTopRow) * m_nRowHeight + m_nTitleHeight;
        return new Point(x, y);
    }


    private void paintFieldBorder(Graphics g, int x1, int y1, int x2, int y2)
    {
        g.setColor(m_crGridColor);
        g.drawLine(x1, y2, x2, y2);
        g.drawLine(x2, y2, x2, y1);
    }


    private void paintTitleRow(Graphics g)
    {
        for(int i = 0; i < m_nFieldCount; i++)
        {
            if(m_nFieldWidth[i] > 0)
            {
                paintTitleField(g, i);
            }
            else
            {
                // A zero-width field has no header box. A narrow marker with a raised look is
                // drawn just left of where the field's left edge falls.
                int x = calcRowWidth(i) - m_nLeftOffset;
                g.setColor(Color.white);
                g.drawLine(x, 4, x, m_nTitleHeight - 4);
                g.drawLine(x - 1, m_nTitleHeight - 4, x, m_nTitleHeight - 4);
                g.drawLine(x - 2, 0, x, 0);
                g.setColor(Color.lightGray);
                g.drawLine(x - 2, 1, x, 1);
                g.drawLine(x - 2, 2, x, 2);
                g.drawLine(x - 2, m_nTitleHeight - 3, x, m_nTitleHeight - 3);
                g.drawLine(x - 2, m_nTitleHeight - 2, x, m_nTitleHeight - 2);
                g.setColor(Color.gray);
                g.drawLine(x, 3, x - 2, 3);
                g.drawLine(x - 2, 3, x - 2, m_nTitleHeight - 4);
                g.drawLine(x - 2, m_nTitleHeight - 2, x, m_nTitleHeight - 2);
                g.setColor(Color.black);
                g.drawLine(x - 1, 4, x - 1, m_nTitleHeight - 5);
                g.drawLine(x - 2, m_nTitleHeight - 1, x, m_nTitleHeight - 1);
            }
        }

        if(m_fExplorerStyle)
        {
            Dimension dim = getSize();
            int x = calcRowWidth(m_nFieldCount) - m_nLeftOffset;
            // In explorer style, a blank header box fills the space from the end of the last field
            // to past the panel's right edge.
            paint3DRect(g, x, 0, x + dim.width, m_nTitleHeight -1);
        }
    }


    private void paintTitleField(Graphics g, int nField)
    {
        int x = calcRowWidth(nField) - m_nLeftOffset;
        paint3DRect(g, x, 0, x + m_nFieldWidth[nField] - 1, m_nTitleHeight - 1);
        Rectangle rect = new Rectangle(x, 0, m_nFieldWidth[nField] - 1, m_nTitleHeight - 1);
        // Row -1 tells paintData to draw header content for this field.
        paintData(g, -1, nField, rect);
    }


    private void paint3DRect(Graphics g, int x1, int y1, int x2, int y2)
    {
        // The bottom and right edges get a black outer line and a gray inner line. The inside is
        // filled light gray, which leaves the top and left edges light.
        g.setColor(Color.black);
        g.drawLine(x1, y2, x2, y2);
        g.drawLine(x2, y2, x2, y1);
        g.setColor(Color.gray);
        g.drawLine(x1 + 1, y2 - 1, x2 - 1, y2 - 1);
        g.drawLine(x2 - 1, y2 - 1, x2 - 1, 1);
        g.setColor(Color.lightGray);
        g.fillRect(x1 + 1, y1 + 1, x2 - x1 - 2, y2 - y1 - 2);
    }


    /**
     * Called with row -1 for header cells and with a real row index for data cells. rect leaves
     * out the cell's grid line.
     */
    protected abstract void paintData(Graphics g, int nRow, int nField, Rectangle rect);


    protected int getRowFromPoint(Point pt)
    {
        if(m_nRowHeight > 0)
        {
            // y = 60 with an 18-pixel header, 18-pixel rows and top row 10 gives 42 / 18 + 10 =
            // 12. Integer division truncates toward zero, so y from 1 to 17 gives the top row and
            // y = 0 gives the row above it.
            return (pt.y - m_nTitleHeight) / m_nRowHeight + m_nTopRow;
        }
        return 0;
    }


    private void paintSelection(Graphics g, int nRow)
    {
        // XOR drawing inverts the row's existing pixels, so cell content stays readable.
        // setPaintMode then restores normal drawing for the caret and later rows.
        g.setXORMode(Color.yellow);
        Point pt = getPointFromField(nRow, 0);
        // Adding the offset back to the scrolled first-field x gives 0, so the highlight starts at
        // the panel's left edge. Its width is the part of the row still to the right of the scroll
        // offset.
        g.fillRect(pt.x + m_nLeftOffset, pt.y, m_nRowWidth - m_nLeftOffset, m_nRowHeight - 1);
        g.setPaintMode();
    }


    private void paintCaret(Graphics g, int nRow)
    {
    }


    private void invalidateRow(int nRow)
    {
        Dimension dim = getSize();
        Rectangle rect = getRowRect(nRow);
        // The row is repainted across the whole panel width, which also covers space past the last
        // field.
        rect.x = 0;
        rect.width = dim.width;
        repaint(rect.x, rect.y, rect.width, rect.height);
    }


    private Rectangle getRowRect(int nRow)
    {
        Point pt = getPointFromField(nRow, 0);
        // The height is one pixel less than a row, which leaves out the bottom line where the grid
        // border is drawn.
        return new Rectangle(0, pt.y, m_nRowWidth, m_nRowHeight - 1);
    }


    private boolean isRowCareted(int nRow)
    {
        return nRow == m_nCaretRow;
    }


    private boolean isInTitleArea(Point pt)
    {
        if(pt.y >= 0 && pt.y < m_nTitleHeight)
        {
            return true;
        }
        return false;
    }


    private boolean wantColumnResize(Point pt)
    {
        if(isInTitleArea(pt))
        {
            for(int i = 0; i < m_nFieldCount; i++)
            {
                int x = calcRowWidth(i + 1) - m_nLeftOffset;
                // A press counts as a resize when it is in the header and within 3 pixels left or
                // right of a field's right edge. For a 100-pixel first field with no offset, that
                // is x from 97 to 103.
                if(pt.x >= x - 3 && pt.x < x + 4)
                {
                    return true;
                }
            }
        }
        return false;
    }

    /*
     * this is only intended to be called from the vertical scroll code.
     */
    protected void checkAfterVScroll()
    {
        // The scroll position set by setTopRow becomes the new top row. The load window is updated
        // before any painting, so paintData finds the rows already loaded.
        int nTopRow = m_nVertPos;
        if(nTopRow != m_nTopRow)
        {
            int nDiff = nTopRow - m_nTopRow;
            
            m_nTopRow = nTopRow;
            calculateRowsToLoad();
            int nAbs = nDiff>0?nDiff:-nDiff;
            // The pixel copy is used only when some old rows stay on screen and smart repaint is
            // on. Other cases repaint the whole panel.
            if(nAbs < m_nVideoRows && m_fEnableSmartRepaint)
            {
                Dimension dim = getSize();
                Graphics g = getGraphics();
                int nRows = m_nVideoRows - nAbs;
                if(nDiff > 0)
                {
                    // Scrolling down 3 rows with 11 lines leaves 8 rows. These are copied up by 54
                    // pixels from below the header, and only the 3-row strip at the bottom is
                    // repainted. The partly cut row before that strip is repainted as well.
                    g.copyArea(0, nDiff * m_nRowHeight + m_nTitleHeight, dim.width, nRows * m_nRowHeight, 0, -nDiff * m_nRowHeight);
                    repaint(0, nRows * m_nRowHeight + m_nTitleHeight, dim.width, nDiff * m_nRowHeight - 1);
                    invalidateRow(m_nTopRow + m_nVideoRows - 2);
                }
                else
                {
                    // Scrolling up copies the kept rows down and repaints only the strip just
                    // below the header.
                    g.copyArea(0, m_nTitleHeight, dim.width, nRows * m_nRowHeight, 0, -nDiff * m_nRowHeight);
                    repaint(0, m_nTitleHeight, dim.width, -nDiff * m_nRowHeight - 1);
                }
                // A Graphics object from getGraphics must be disposed of by the caller.
                g.dispose();
            }
            else
            {
                repaint();
            }
        }
    }

    private void calculateRowsToLoad()
    {
        boolean ret = false;

        // The wanted window runs from m_nMoreRows rows above the top row to m_nMoreRows rows past
        // the screen. Top row 10 with 11 lines gives rows 6 to 24.
        int nStart = m_nTopRow - m_nMoreRows;
        int nEnd = nStart + m_nMoreRows + m_nVideoRows + m_nMoreRows - 1;
        // Near the end, the window is pulled back instead of cut short. With 20 rows, nEnd 24
        // moves nStart from 6 to 1 and nEnd to 19, so nNum stays 19.
        if(nEnd >= m_nRowCount)
        {
            nStart -= nEnd - m_nRowCount + 1;
            nEnd = m_nRowCount - 1;
        }
        if(nStart < 0)
        {
            nStart = 0;
        }
        int nNum = nEnd - nStart + 1;

        int nStartOld = m_nStartOld;
        int nEndOld = nStartOld + m_nNumOld - 1;
        int nNumOld = m_nNumOld;

        // With no recorded window, the whole window is loaded and nothing is unloaded.
        if(m_nStartOld == -1 || m_nNumOld == -1)
        {
            ret = loadData(nStart, nNum);
        }
        else if(nStart > nEndOld || nEnd < nStartOld)
        {
            // A new window that does not overlap the old one replaces it completely.
            unloadData(nStartOld, nNumOld);
            ret = loadData(nStart, nNum);
        }
        else
        {
            int nDiffStart = nStart - nStartOld;
            int nDiffEnd = nEnd - nEndOld;
            int nMaxRows = m_nMoreRows + m_nVideoRows + m_nMoreRows;
            if(nDiffStart == 0 && nDiffEnd == 0)
            {
                ret = true;
            }
            else if(nDiffStart >= 0 && nDiffEnd > 0)
            {
                // Moving down: the rows after the old end are loaded. The leading rows are
                // unloaded only when keeping them would exceed the full window size. Old 6 to 24
                // with new 9 to 27 unloads 6 to 8 and loads 25 to 27.
                if(nNumOld + nDiffStart > nMaxRows)
                {
                    unloadData(nStartOld, nDiffStart);
                }
                ret = loadData(nEndOld + 1, nDiffEnd);
            }
            else if(nDiffStart < 0 && nDiffEnd <= 0)
            {
                // Moving up: old 6 to 24 with new 3 to 21 unloads 22 to 24 and loads 3 to 5.
                if(nNumOld - nDiffEnd > nMaxRows)
                {
                    unloadData(nEndOld + nDiffEnd + 1, - nDiffEnd);
                }
                ret = loadData(nStart, -nDiffStart);
            }
            else if(nDiffStart > 0 && nDiffEnd < 0)
            {
                // When the window shrinks at both ends, the rows outside it are unloaded and
                // nothing is loaded.
                unloadData(nStartOld, nDiffStart);
                unloadData(nEndOld + 1, -nDiffEnd);
                ret = true;
            }
            else if (nDiffStart < 0 && nDiffEnd > 0)
            {
                // When the window grows at both ends, the rows past the old end are loaded only if
                // the leading load succeeds.
                if(loadData(nStart, -nDiffStart))
                {
                    ret = loadData(nEndOld + 1, nDiffEnd);
                }
            }
        }

        // The window is recorded only when loading succeeds, so a failed load is tried again on
        // the next call. The base loadData returns false, so unless it is overridden every call
        // starts from a fresh load. When no branch above matches, ret stays false and the recorded
        // window is kept.
        if(ret)
        {
            m_nStartOld = nStart;
            m_nNumOld = nNum;
        }
    }


    private boolean isRowVisible(int nRow)
    {
        if(isValidRow(nRow))
        {
            // Counts only fully visible rows, leaving out the partly cut bottom row.
            return (nRow >= m_nTopRow && nRow < m_nTopRow + m_nVideoRows - 1);
        }
        return false;
    }


    private boolean isRowPartiallyVisible(int nRow)
    {
        if(isValidRow(nRow))
        {
            // Also counts the partly cut bottom row, for repaint decisions.
            return (nRow >= m_nTopRow && nRow < m_nTopRow + m_nVideoRows);
        }
        return false;
    }


    public void setRowVisible(int nRow)
    {
        if(m_nVideoRows > 0 && !isRowVisible(nRow))
        {
            // A row below the view becomes the last fully visible row, and a row above it becomes
            // the top row. With top row 10, 11 lines and row 25, the offset is 15 - 9 = 6, so the
            // top row becomes 16 and rows 16 to 25 show fully.
            int nOffset = nRow - m_nTopRow;
            if(nOffset > m_nVideoRows - 2)
            {
                nOffset -= m_nVideoRows - 2;
            }
            // Near the end the offset is reduced so that the last row sits on the last full line.
            if(m_nTopRow + nOffset + m_nVideoRows - 1 > m_nRowCount)
            {
                nOffset = m_nRowCount - m_nVideoRows + 1 - m_nTopRow;
            }
            setTopRow(m_nTopRow + nOffset);
        }
    }

    public void setTopRow(int nRow)
    {
        if(isValidRow(nRow))
        {
            // m_nVertPos must hold the clamped value before checkAfterVScroll reads it. The scroll
            // bar is set as well so its thumb matches the view.
            m_nVertPos = normalizeTopRow(nRow);
            m_vertScroll.setValue(m_nVertPos);

            checkAfterVScroll();
        }
    }

    public int getTopRow()
    {
        return m_nTopRow;
    }

    private boolean isValidRow(int nRow)
    {
        return nRow >= 0 && nRow < m_nRowCount ;
    }


    protected boolean loadData(int nStartRow, int nRowNum)
    {
        // Overrides load the given rows and return true on success. calculateRowsToLoad records
        // the window only when true is returned.
        return false;
    }


    protected void unloadData(int nStartRow, int nRowNum)
    {
    }

    protected void onSelChanging()
    {
    }

    protected void onSelChanged()
    {
    }


    public int setSel(int nRow, boolean fSelect, boolean fInvalidate)
    {
        // Row -1 applies to all rows: fSelect chooses between selecting everything and clearing
        // everything. The result is 0, or -1 when nRow is at or beyond the row count.
        if(nRow == -1)
        {
            int nFirst = m_nTopRow;
            int nLast = m_nTopRow + m_nVideoRows + 1;

            // Repaints the rows from the top row through m_nTopRow + m_nVideoRows + 1 whose state
            // is about to change.
            for(int j = nFirst; j <= nLast; j ++)
            {
                if(isRowSelected(j) != fSelect)
                {
                    if(fInvalidate)
                    {
                        invalidateRow(j);
                    }
                }
            }
            if(fSelect)
            {
                selectAll(fInvalidate);
            }
            else
            {
                removeSelection(fInvalidate);
            }
            return 0;
        }
        else
        {
            if(nRow < m_nRowCount)
            {
                selectRow(nRow, fSelect, fInvalidate);
                return 0;
            }
        }
        return -1;
    }

    private void removeSelection(boolean fInvalidate)
    {
        // Clearing the selection also drops the Shift anchor.
        m_nStartSelRow = -1;
        if(fInvalidate)
        {
            // The rows are invalidated before the vector is emptied, because isRowSelected reads
            // it and finds nothing once it is cleared.
            for(int i = 0; i < m_nVideoRows; i++)
            {
                if(isRowSelected(m_nTopRow + i))
                {
                    invalidateRow(m_nTopRow + i);
                }
            }
        }
        m_selection.setSize(0);
    }

    public void selectAll(boolean fInvalidate)
    {
        if(fInvalidate)
        {
            for(int i = 0; i < m_nVideoRows; i++)
            {
                if(!isRowSelected(m_nTopRow + i))
                {
                    invalidateRow(m_nTopRow + i);
                }
            }
        }
        // Replaces any existing ranges with one pair covering every row. With no rows the pair is
        // 0 to -1, which matches no row.
        m_selection.setSize(2);
        m_selection.setElementAt(new Integer(0), 0);
        m_selection.setElementAt(new Integer(m_nRowCount - 1), 1);
    }


    private int selRowRange(boolean fSelect, int nFirstRow, int nLastRow, boolean fInvalidate)
    {
        // Reversed bounds are swapped, so callers can pass the anchor and the current row in
        // either order.
        if(nFirstRow > nLastRow)
        {
            int t = nFirstRow;
            nFirstRow = nLastRow;
            nLastRow = t;
        }
        // A range with a row outside 0..m_nRowCount - 1 is rejected whole and returns -1 without
        // changing the selection.
        if(nFirstRow < 0 || nLastRow >= m_nRowCount)
        {
            return -1;
        }
        if(fSelect)
        {
            addSelRange(nFirstRow, nLastRow, fInvalidate);
        }
        else
        {
            removeSelRange(nFirstRow, nLastRow, fInvalidate);
        }
        return 0;
    }


    private boolean isRowSelected(int nRow)
    {
        // A linear scan over the pairs, with both ends inclusive.
        int nSize = m_selection.size() / 2;
        for(int i = 0; i < nSize; i++)
        {
            Integer first = (Integer)m_selection.elementAt(i * 2);
            Integer last = (Integer)m_selection.elementAt(i * 2 + 1);
            int nFirst = first.intValue();
            int nLast = last.intValue();
            if(nFirst <= nRow && nRow <= nLast)
            {
                return true;
            }
        }
        return false;
    }

    public boolean selectRow(int nRow, boolean fSelect, boolean fInvalidate)
    {
        // Returns true when the row index was in range and the range operation went ahead.
        return selRowRange(fSelect, nRow, nRow, fInvalidate) == 0;
    }

    /*
     * default row selection handling, honouring the Ctrl and Shift modifiers.
     */
    private void extendSelection(int nRow)
    {
        // onSelChanging runs before any change and onSelChanged runs after all changes.
        onSelChanging();

        boolean bCtrlDown = m_fCtrlPressed && m_fExtendedSelection;
        // Shift counts only when an anchor row exists.
        boolean bShiftDown = m_fShiftPressed && m_nStartSelRow != -1 && m_fExtendedSelection;

        if( bCtrlDown && bShiftDown)
        {
            // Ctrl with Shift adds the span from the anchor to the row and keeps the existing
            // selection and the anchor.
            selRowRange(true, m_nStartSelRow, nRow, true);
        }
        else if( bCtrlDown && !bShiftDown )
        {
            if(!isRowSelected(nRow))
            {
                selectRow(nRow, true, true);
            }
            else
            {
                selectRow(nRow, false, true);
            }
            // Ctrl alone toggles the row and makes it the new anchor for a later Shift action.
            m_nStartSelRow = nRow;
        }
        else if( !bCtrlDown && bShiftDown)
        {
            // Shift alone adds the span from the anchor without clearing other ranges.
            selRowRange(true, m_nStartSelRow, nRow, true);
        }
        else
        {
            // Without modifiers the selection is replaced by the single row, which becomes the
            // anchor.
            setSel(-1, false, true);
            selectRow(nRow, true, true);
            m_nStartSelRow = nRow;
        }

        validate();
        
        m_fSelFlag = true;

        onSelChanged();
    }

    public void clearSelection()
    {
        // Visible selected rows are repainted.
        removeSelection(true);
    }


    private void addSelRange(int nFirstRow, int nLastRow, boolean fInvalidate)
    {
        int i;
        int n;
        int k;

        // The pairs are checked in order, and the first pair that matches one of the cases below
        // decides the change.
        n = m_selection.size() / 2;
        if(n != 0)
        {
            for(i = 0; i < n; i++)
            {
                Integer first = (Integer)m_selection.elementAt(i*2);
                Integer last = (Integer)m_selection.elementAt(i*2+1);
                int nFirst = first.intValue();
                int nLast = last.intValue();
                if(nFirstRow > nFirst && nLastRow < nLast)
                {
                    // A range strictly inside an existing pair is already selected, so nothing
                    // changes.
                    break;
                }
                else if (nFirstRow < nFirst && nLastRow >= nLast)
                {
                    // A range that starts before a pair and reaches its end or beyond replaces
                    // that pair.
                    m_selection.setElementAt(new Integer(nFirstRow), i*2);
                    m_selection.setElementAt(new Integer(nLastRow), i*2+1);
                    break;
                }
                else if(nFirstRow <= nFirst && nLastRow > nLast)
                {
                    // A range starting at the pair's first row and running past its last row only
                    // extends the pair's end.
                    m_selection.setElementAt(new Integer(nLastRow), i*2+1);
                    break;
                }
                else if(nFirstRow < nFirst)
                {
                    // A range starting before this pair is inserted in front of it after shifting
                    // later pairs right. Adding 6 to 7 to [2,4],[10,12] gives [2,4],[6,7],[10,12].
                    n++;
                    m_selection.setSize(n*2);
                    int d = n - i - 1;
                    for(k = d-1; k >= 0; k--)
                    {
                        m_selection.setElementAt(m_selection.elementAt((k+i)*2), (k +i + 1)*2);
                        m_selection.setElementAt(m_selection.elementAt((k+i)*2+1), (k+i+1)*2+1);
                    }
                    m_selection.setElementAt(new Integer(nFirstRow), i*2);
                    m_selection.setElementAt(new Integer(nLastRow), i*2+1);
                    break;
                }
                else if(nFirstRow == nFirst && nLastRow == nLast)
                {
                    // An identical pair is left as it is.
                    break;
                }
            }

            // When no pair matched, the range is appended. A range starting inside a pair and
            // ending past it is stored as its own pair, and isRowSelected still finds its rows.
            if(i == n)
            {
                m_selection.setSize((n+1)*2);
                m_selection.setElementAt(new Integer(nFirstRow), n*2);
                m_selection.setElementAt(new Integer(nLastRow), n*2+1);
            }
        }
        else
        {
            m_selection.setSize(2);
            m_selection.setElementAt(new Integer(nFirstRow), 0);
            m_selection.setElementAt(new Integer(nLastRow), 1);
        }

        if(fInvalidate)
        {
            invalidateRangeIfVisible(nFirstRow, nLastRow);
        }
    }

    private void removeSelRange(int nFirstRow, int nLastRow, boolean fInvalidate)
    {
        int i;
        int k;
        int n = m_selection.size() / 2;

        for(i = 0; i < n; i++)
        {
            Integer first = (Integer)m_selection.elementAt(i*2);
            Integer last = (Integer)m_selection.elementAt(i*2+1);
            int nFirst = first.intValue();
            int nLast = last.intValue();
            // For one row, the cases are checked in order: the row at a pair's start, then at its
            // end, then strictly inside.
            if(nFirstRow == nLastRow)
            {
                if(nFirstRow == nFirst)
                {
                    // Removing the first row of a pair moves the pair's start down by one: [2,8]
                    // without 2 gives [3,8].
                    m_selection.setElementAt(new Integer(nLastRow +1), i*2);
                    break;
                }
                else if(nLastRow == nLast)
                {
                    // Removing the last row of a pair moves its end up by one: [2,8] without 8
                    // gives [2,7].
                    m_selection.setElementAt(new Integer(nFirstRow -1 ), i*2+1);
                    break;
                }
                else if(nFirstRow > nFirst && nLastRow < nLast)
                {
                    // Removing a row from inside a pair splits it in two. Later pairs, and this
                    // pair's copy, shift right by one slot: [2,8] without 5 gives [2,4],[6,8].
                    n++;
                    m_selection.setSize(n*2);
                    int d = n - i - 1;
                    for(k = 0; k < d; k++)
                    {
                        m_selection.setElementAt(m_selection.elementAt((n-1-k-1)*2), (n-1-k)*2);
                        m_selection.setElementAt(m_selection.elementAt((n-1-k-1)*2+1), (n-1-k)*2+1);
                    }
                    m_selection.setElementAt(new Integer(nLastRow-1), i*2+1);
                    m_selection.setElementAt(new Integer(nFirstRow+1), (i+1)*2);
                    break;
                }
            }
            else
            {
                if(nFirst < nFirstRow && nLastRow < nLast)
                {
                    n++;
                    m_selection.setSize(n*2);
                    int d = n - i - 1;
                    for(k = 0; k < d; k++)
                    {
                        m_selection.setElementAt(m_selection.elementAt((n-k-1)*2), (n-k)*2);
                        m_selection.setElementAt(m_selection.elementAt((n-k-1)*2+1), (n-k)*2+1);
                    }
                    m_selection.setElementAt(new Integer(nLastRow-1), i*2+1);
                    m_selection.setElementAt(new Integer(nFirstRow+1), (i+1)*2);
                    break;
                }
                else if(nFirst < nFirstRow && nLastRow == nLast)
                {
                    // A range ending at a pair's last row cuts the pair back to end just before
                    // the range.
                    m_selection.setElementAt(new Integer(nFirstRow-1), i*2+1);
                    break;
                }
                else if (nFirst == nFirstRow && nLastRow < nLast)
                {
                    // A range starting at a pair's first row moves the pair's start to just after
                    // the range.
                    m_selection.setElementAt(new Integer(nLastRow+1), i*2);
                    break;
                }
                else if ( nFirst == nFirstRow && nLastRow == nLast)
                {
                    // An exact match removes the pair, shifting later pairs left and shrinking the
                    // vector: removing 6 to 7 from [2,4],[6,7],[10,12] leaves [2,4],[10,12].
                    int d = n - i - 1;
                    for(k = 0; k < d; k++)
                    {
                        m_selection.setElementAt(m_selection.elementAt((k+i+1)*2), (k+i)*2);
                        m_selection.setElementAt(m_selection.elementAt((k+i+1)*2+1), (k+i)*2+1);
                    }
                    m_selection.setSize((n-1)*2);
                    break;
                }
            }
        }
        if(fInvalidate)
        {
            invalidateRangeIfVisible(nFirstRow, nLastRow);
        }
    }


    private void invalidateRange(int nFirstRow, int nLastRow)
    {
        // Repaints every row in the range whether or not it is on screen.
        for(int i = nFirstRow; i <= nLastRow; i++)
        {
            invalidateRow(i);
        }
    }


    private void invalidateRangeIfVisible(int nFirstRow, int nLastRow)
    {
        for(int i = nFirstRow; i <= nLastRow; i++)
        {
            // Rows off screen are skipped, so large selections repaint only what can be seen.
            if(isRowPartiallyVisible(i))
            {
                invalidateRow(i);
            }
        }
    }


    public void enableSmartRepaint(boolean fEnable)
    {
        m_fEnableSmartRepaint = fEnable;
        // Repaints in full, so the display matches the new mode.
        repaint();
    }
}
