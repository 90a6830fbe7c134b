/*
 * An abstract Swing panel that draws a scrollable grid of rows and columns (fields) under an
 * optional header line, leaving each cell's content to the subclass through paintData. Structural
 * setters such as setFieldCount, setFieldWidth, setRowHeight and setRowCount all funnel into
 * checkAfterResize, which recomputes Row_Width and Video_Rows, clamps Top_Row, asks for a window
 * of rows through the loadData/unloadData hooks and repaints. Painting and hit testing share
 * Top_Row, Left_Offset, Head_Height and Row_Height to map between pixels and row/field indices.
 * Vertical scrolling goes through setTopRow, which stores the target in VertPos_Old before
 * checkAfterVScroll applies it. Row selection is kept as inclusive start/end pairs in Sel_Info.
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

public abstract class JBrowse extends JPanel implements Serializable  {

	private Color  		Grid_Color = Color.lightGray;
	private int    		Field_Count = 1;
	protected int  		Data_Count = 0;
	/**
	 * Pixel height of each data row; at zero, getRowFromPoint returns 0 and calcVideoRows returns
	 * 0.
	 */
	private int    		Row_Height = 18;
	/**
	 * Per-column pixel widths, always Field_Count long; a width of 0 hides the column's cells and
	 * makes the header draw a small marker in its place.
	 */
	private int []		Field_Width;
	/**
	 * 18 while the header is shown and 0 otherwise, so every y computation shifts with it.
	 */
	private int    		Head_Height = 18;
	/**
	 * Index of the row drawn directly under the header.
	 */
	private int         Top_Row = 0;
	/**
	 * Horizontal scroll in pixels, subtracted from every column x position.
	 */
	private int         Left_Offset = 0;
	private JScrollBar   h_scroll;
	private JScrollBar   v_scroll; 
	/**
	 * -1 means no caret row.
	 */
	private int         Caret_Row = 0;
	/**
	 * Rows that fit below the header, counting one trailing partially visible row.
	 */
	private int         Video_Rows = 0;
	/**
	 * Extra rows loaded above and below the visible ones.
	 */
	private int        	Rows_More = 4;
	private int 		Row_Width = 0;    //the real width of data
	private int         ResizingCol = -1;
	private Point       oldPoint = new Point(-1, -1); //info for resizing of columns
	private boolean     Show_Header = true;           //or false, no header line
	/**
	 * The row window last reported as loaded; -1 means none, which makes calculateRowsToLoad do a
	 * fresh load without unloading anything.
	 */
	private int         XArea_StartOld = -1,
						XArea_NumOld = -1; //start & number of rows loaded
	/**
	 * Target top row that setTopRow stores and checkAfterVScroll applies.
	 */
	private int         VertPos_Old = 0;   //for the vscrollbar

	private boolean     Ctrl_Key = false;
	private boolean     Shift_Key = false;
	private boolean     ShellExp_Style = false;
	private boolean     Grid_Show = true;
	/**
	 * Anchor row for Shift range selection in extendSelection.
	 */
	private int         Sel_StartRow = -1; //the first row in a selection

	private int         LatestReturned_Row = -1;  

	/**
	 * Flat list of Integer pairs [start0, end0, start1, end1, ...], each an inclusive row range.
	 */
	private	Vector	    Sel_Info = new Vector ();   //info for selection,
													//start row & end row
	private boolean     Sel_Flag = false;      //some row is selected
	private boolean     Enabled_Selection = true;
	/**
	 * When true, small vertical scrolls move existing pixels with copyArea instead of repainting
	 * everything.
	 */
	private boolean     Enable_SmartRedraw= false;

	private Color		Text_Color = Color.black;

	/**
	 * init runs first so Field_Width exists before any layout; both scroll bars are added hidden
	 * on the South and East edges.
	 */
	public JBrowse () {
		init();
		setBackground(Color.white);
		setLayout(new BorderLayout ());
		h_scroll = new JScrollBar (JScrollBar.HORIZONTAL);
		h_scroll.setVisible (false);
		add (h_scroll, "South");
		v_scroll = new JScrollBar (JScrollBar.VERTICAL);
		v_scroll.setVisible (false);
		add (v_scroll, "East");
	}

	public int getLeftOffset () {
		return Left_Offset;
	}
	public void setLeftOffset (int lo) {
		Left_Offset = lo;
	}

	public boolean getSmartRepaint () {
		return Enable_SmartRedraw;
	}

	public void setGridColor (Color gridcolor) {    //optional 
		Grid_Color = gridcolor;
		repaint ();
	}

	/**
	 * A new count reallocates Field_Width and resets every column to Define_Width, discarding
	 * earlier widths; the same count changes nothing.
	 */
	public void setFieldCount (int num) {
		if (num != Field_Count) {
			Field_Count = num;
			Field_Width = new int [Field_Count];
			for (int i = 0; i < Field_Count; i++)
				Field_Width [i] = Define_Width;
			checkAfterResize ();
		}
	}

	/**
	 * Resets scroll position, caret, selection and the load window; with XArea_StartOld set to -1
	 * the following load is treated as new, so the old range is not passed to unloadData.
	 */
	public void setRowCount (int num) {
		Data_Count = num;
		Top_Row = 0;
		Left_Offset = 0;
		Caret_Row = 0;
		VertPos_Old = 0;
		Sel_StartRow = -1;
		LatestReturned_Row = -1;
		Sel_Flag = false;

		XArea_StartOld = -1;
		XArea_NumOld = -1;
		clearSelection ();
		checkAfterResize ();
	}  

	/**
	 * Both the new and old caret rows are repainted, but only if at least part of them is on
	 * screen.
	 */
	public void setCaretRow (int newrow) {
		if (newrow != Caret_Row) {
			int oldrow = Caret_Row;
			// Passing -1 turns the caret off and repaints the old caret row.
			if (newrow != -1) {
				Caret_Row = normalizeRow (newrow); 
				if (isRowPartiallyVisible (Caret_Row))
					invalidateRow (Caret_Row);
				if (isRowPartiallyVisible (oldrow)) 
					invalidateRow (oldrow);
			} else {
				Caret_Row = -1;
				if (isRowPartiallyVisible (oldrow)) 
					invalidateRow (oldrow);
			}
		}
	}

	/**
	 * Clamps to [0, Data_Count-1]; with no data the result is 0.
	 */
	private int normalizeRow (int row) {
		if (row > Data_Count-1) row = Data_Count-1;  
		if (row < 0) row = 0;    
		return row;
	}

	/**
	 * The upper limit is Data_Count-Video_Rows+1 because Video_Rows includes the partial row: with
	 * 100 rows and Video_Rows 11 the top can reach 90, showing rows 90..99 fully.
	 */
	private int normalizeTopRow(int row) {
		if (row > (Data_Count-Video_Rows+1)) row = (Data_Count-Video_Rows+1);
		if (row < 0) row = 0;
		return row;
	}    

	/**
	 * Largest offset is the content width minus the visible width less the vertical bar, e.g.
	 * Row_Width 500, panel 320, bar 16 gives 196; results below zero become 0.
	 */
	private int normalizeLeftOffset(int lo) {
		Dimension scrollSize = v_scroll.getSize();
		Dimension thisSize = getSize();
		boolean vertScrollVisible = (v_scroll.isVisible ());
		int maxOffset = Row_Width - (thisSize.width - (vertScrollVisible ? scrollSize.width : 0));
		if (lo > maxOffset) lo = maxOffset;
		if (lo < 0) lo = 0;
		return lo;
	}

	public int getCaretRow () {
		return Caret_Row;
	} 

	public void setRowHeight (int height) {
		Row_Height = height;
		checkAfterResize ();
	}

	/**
	 * Head_Height follows the flag, so row positions move up by 18 pixels when the header is
	 * hidden.
	 */
	public void setHeaderVisible (boolean visible) {
		if (Show_Header != visible){
			Show_Header = visible;
			if (Show_Header)
				Head_Height = 18;
			else
				Head_Height = 0;
			checkAfterResize();
		}
	} 

	/**
	 * Indices outside the column array are ignored.
	 */
	public void setFieldWidth (int field, int width) {
		if (field >= 0 && field < Field_Width.length) {
			Field_Width [field] = width; 
			checkAfterResize();
		}
	}

	/**
	 * Field_Count is still 1 here, so only column 0 gets the default width.
	 */
	private void init () {
		Field_Width = new int [Field_Count];
		Field_Width [0] = Define_Width;
	}

	/**
	 * The horizontal bar appears when Row_Width exceeds the panel width, the vertical bar when
	 * there are more rows than fully visible ones.
	 */
	private void checkScrollbars () {
		boolean oldhorzvisible = (h_scroll.isVisible ());
		boolean oldvertvisible = (v_scroll.isVisible ());
		boolean newhorzvisible = false;
		boolean newvertvisible = false;
		Dimension thisSize = getSize ();
		if (Row_Width > thisSize.width)
			newhorzvisible = true;
		if (Data_Count > Video_Rows-1)
			newvertvisible = true;
		if (!newhorzvisible)
			Left_Offset = 0;
		if (newhorzvisible != oldhorzvisible)
			h_scroll.setVisible (newhorzvisible);
		if (newvertvisible != oldvertvisible)
			v_scroll.setVisible (newvertvisible);
		// Lays out the bars before their sizes are read for the extents below.
		validate ();
		Dimension scrollSize = v_scroll.getSize ();
		// setValues takes value, visible extent, minimum and maximum: pixels for the horizontal
		// bar, rows for the vertical one.
		h_scroll.setValues (Left_Offset, thisSize.width - (newvertvisible ? scrollSize.width : 0), 0, Row_Width);
		v_scroll.setValues (Top_Row, (thisSize.height - Head_Height - (newhorzvisible 
			? scrollSize.width : 0)) / Row_Height, 0, Data_Count);
		h_scroll.setUnitIncrement (10);
		h_scroll.setBlockIncrement (100);
		v_scroll.setUnitIncrement (1);
		v_scroll.setBlockIncrement (Video_Rows - 2);
	}

	private void checkAfterResize () {   
		Row_Width = calcRowWidth (Field_Count);
		Dimension thisSize = getSize ();
		if (Row_Width <  thisSize.width)
			Left_Offset = 0;
		Video_Rows = calcVideoRows ();

		// Pulls the top row back so the last rows fill the view; e.g. with 5 rows and Video_Rows
		// 11 it becomes -5 and is then raised to 0.
		if (Top_Row > (Data_Count - Video_Rows))
			Top_Row = (Data_Count - Video_Rows + 1);
		if (Top_Row < 0)
			Top_Row = 0;

		// Loading and repainting are skipped when there are no columns.
		if (Field_Count > 0) {
			calculateRowsToLoad ();
			repaint ();
		}
	}

	private int calcRowWidth (int field) {
		int w = 0;
		for (int i = 0; i < field; i++)
			w += Field_Width [i];
		return w;
	}

	/**
	 * Converts the clip rectangle to rows and fields so only the damaged part is redrawn. The
	 * field range is widened by one on each side to cover edge cells. The background is cleared
	 * first and the scroll bars are painted last.
	 */
	public void paint (Graphics g) {
		super.paintComponent (g);
		g.setColor (Text_Color);
		Rectangle rc = g.getClipBounds ();
		Point pt1 = new Point (rc.x, rc.y);
		Point pt2 = new Point (rc.x +rc.width, rc.y + rc.height);
		int row1 = getRowFromPoint (pt1);
		int row2 = getRowFromPoint (pt2);
		// A clip starting in the header can yield Top_Row-1, so the first row is raised to
		// Top_Row.
		if (row1 < Top_Row) row1 = Top_Row;
		int row_count = row2 - row1 + 1;
		if (row1 + row_count >= Data_Count)
			row_count = Data_Count - row1;
		int field1 = getFieldFromPoint (pt1) - 1;
		int field2 = getFieldFromPoint (pt2) + 1;
		if (field1 < 0)
			field1 = 0;
		if (field2 >= Field_Count)
			field2 = Field_Count - 1; 
		// The header is redrawn on every paint, whatever the clip.
		if (Show_Header) 
			paintTitleRow (g);
		for (int row = row1; row < row1 + row_count; row++) {
			paintRow (g, row, field1, field2);
			// Selection is XOR-painted over the finished row content, so each row must be painted
			// exactly once per pass.
			if (isRowSelected (row))
				paintSelection (g, row);	
			if (isRowCareted (row))
				paintCaret (g, row);
		}
		paintChildren (g);
	}

	/**
	 * Walks the right edges of the columns from -Left_Offset; e.g. widths 100, 50, 80 with no
	 * offset and x=120 returns 1. Points right of all columns return the last column.
	 */
	protected int getFieldFromPoint (Point point) {   //the area of a field
		int x1 = -Left_Offset;
		for (int i = 0; i < (Field_Count - 1); i++) {
			int w = Field_Width  [i];   
			if (point.x <= x1+w-1)
				return  i;
			x1 += Field_Width [i];
		}
		return Field_Count - 1; //right outside
	}

	/**
	 * Steps left from the right end of the content and returns the first column whose left edge
	 * lies left of the point in content coordinates; if none is found it returns 0.
	 */
	private int getFieldFromPointReverse (Point point) {
		int x2 = Row_Width;

		for (int i = Field_Count-1; x2 > 0;) {
			x2 -= Field_Width [i];
			if (x2 < point.x + Left_Offset)
				return i;
			i--;
		}
		return 0;
	}

	/**
	 * Moves past any zero-width columns that follow, e.g. widths 100, 0, 0, 80 with left 0 gives
	 * 2.
	 */
	private int getResizeColumn (int left) {
		int col = left;

		while ((col < (Field_Count-1)) && (Field_Width [col+1] == 0)) 
			col++;
		return col;
	}

	/**
	 * Example: height 200, header 18, row height 18 gives 182/18 = 10 full rows plus 1 partial, so
	 * 11.
	 */
	private int calcVideoRows () {
		Dimension thisSize = getSize ();
		if (h_scroll.isVisible ()) {
			Dimension scrollSize = h_scroll.getSize ();
			thisSize.height -= scrollSize.height;
		}
		if (Row_Height > 0)
			return (thisSize.height - Head_Height) / Row_Height + 1;
		else 
			return 0;
	}

	private void paintRow (Graphics g, int row, int field1, int field2) {
		g.setColor (Grid_Color);
		for (int i = field1; i <= field2; i++) { 
			// Zero-width columns are hidden, so their cells are skipped.
			if (Field_Width [i] > 0)
				paintField (g, row, i);
		}
	}

	/**
	 * The rectangle passed to paintData is one pixel smaller than the cell so content stays inside
	 * the grid lines.
	 */
	private void paintField (Graphics g, int row, int field) {
		Point p = getPointFromField (row, field);
		if (Grid_Show)
			paintFieldBorder (g, p.x, p.y, p.x + Field_Width [field] - 1, 
				p.y + Row_Height - 1);
		paintData (g, row, field, new Rectangle (p.x, p.y, 
			Field_Width [field] - 1, Row_Height - 1));
	}

	/**
	 * Rows above Top_Row give negative y; x is the summed width of the earlier columns minus the
	 * scroll offset.
	 */
	private Point getPointFromField (int row, int field) {
		int x = calcRowWidth (field) - Left_Offset;
		int y = (row - Top_Row) * Row_Height + Head_Height;
		return new Point (x, y);
	}

	/**
	 * Only the bottom and right edges are drawn, so neighbouring cells share each other's lines.
	 */
	private void paintFieldBorder (Graphics g, int x1, int y1, int x2, int y2) {
		g.setColor (Grid_Color);  
		g.drawLine (x1, y2, x2, y2);
		g.drawLine (x2, y2, x2, y1);
	}

	private void paintTitleRow (Graphics g) {
		for (int i = 0; i < Field_Count; i++) {
			if (Field_Width  [i] > 0)
				paintTitleField (g, i);
			else {
				// Draws a narrow 3D notch at the hidden column's x position in place of a header
				// cell.
				int p = calcRowWidth (i) - Left_Offset;
				g.setColor (Color.white);
				g.drawLine (p, 4, p, Head_Height - 4);
				g.drawLine (p - 1, Head_Height - 4, p, Head_Height - 4);
				g.drawLine (p - 2, 0, p, 0);
				g.setColor (Color.lightGray);
				g.drawLine (p - 2, 1, p, 1);
				g.drawLine (p - 2, 2, p, 2);
				g.drawLine (p - 2, Head_Height - 3, p, Head_Height - 3);
				g.drawLine (p - 2, Head_Height - 2, p, Head_Height - 2);
				g.setColor (Color.gray);
				g.drawLine (p, 3, p - 2, 3);
				g.drawLine (p - 2, 3, p - 2, Head_Height - 4);
				g.drawLine (p - 2, Head_Height - 2, p, Head_Height - 2);
				g.setColor (Color.black);

				g.drawLine (p - 1, 4, p - 1, Head_Height - 5);
				g.drawLine (p - 2, Head_Height - 1, p, Head_Height - 1);
			}
		}
		// Fills the header to the right of the last column with an empty 3D cell.
		if (ShellExp_Style) {
			Dimension sz = getSize ();
			int p = calcRowWidth (Field_Count) - Left_Offset;
			paint3DRect (g, p, 0, p + sz.width, Head_Height - 1);
		}
	}

	/**
	 * paintData receives row -1 for header cells, so subclasses must handle that value.
	 */
	private void paintTitleField (Graphics g, int field) {
		int p = calcRowWidth (field) - Left_Offset;
		paint3DRect (g, p, 0, p + Field_Width [field] - 1, Head_Height - 1);
		paintData (g, -1, field, new Rectangle (p, 0, Field_Width [field] - 1, 
			Head_Height - 1));
	}

	/**
	 * Black bottom and right edges, a gray inner shadow, then a light gray interior fill.
	 */
	private void paint3DRect (Graphics g, int x1, int y1, int x2, int y2) {
		g.setColor (Color.black);
		g.drawLine (x1, y2, x2, y2);
		g.drawLine (x2, y2, x2, y1);
		g.setColor (Color.gray);
		g.drawLine (x1 + 1, y2 - 1, x2 - 1, y2 - 1);
		g.drawLine (x2 - 1, y2 - 1, x2 - 1, 1);
		g.setColor (Color.lightGray);
		g.fillRect (x1 + 1, y1 + 1, x2 - x1 - 2, y2 - y1 - 2);
	}

	protected abstract void paintData (Graphics g, int row, int field, Rectangle rc); 

	/**
	 * Example: y=40 with header 18 and row height 18 gives 22/18 = 1, so Top_Row+1; integer
	 * division truncates toward zero, so points in the header map to Top_Row or Top_Row-1.
	 */
	protected int getRowFromPoint (Point point) {
		if (Row_Height > 0)
			return (point.y - Head_Height) / Row_Height + Top_Row;
		else return 0;
	}


	/**
	 * Since p.x is -Left_Offset, the fill starts at x 0 and spans the visible part of the row; XOR
	 * mode inverts colors and setPaintMode restores normal drawing afterwards.
	 */
	private void paintSelection (Graphics g, int row) {
		g.setXORMode (Color.yellow);   
		Point p = getPointFromField (row, 0);
		g.fillRect (p.x + Left_Offset, p.y, Row_Width - Left_Offset, 
			Row_Height - 1);
		g.setPaintMode ();
	}

	private void paintCaret (Graphics g, int row) {
		//no caret is drawn
	}

	/**
	 * Widened to the full panel width so pixels beyond Row_Width are repainted as well.
	 */
	private void invalidateRow (int row) {
		Dimension sz = getSize ();
		Rectangle rc = getRowRect (row);
		rc.x = 0;
		rc.width = sz.width;
		repaint (rc.x, rc.y, rc.width, rc.height);
	}

	private Rectangle getRowRect (int row) {
		Point p = getPointFromField (row, 0);
		return new Rectangle (0, p.y, Row_Width, Row_Height - 1);
	}

	private boolean isRowCareted (int row) {
		return (row == Caret_Row);
	}

	private boolean isInTitleArea (Point point) {
		return (point.y >= 0 && point.y < Head_Height);
	}

	/**
	 * True within about three pixels of any column's right edge in the header, e.g. an edge at 100
	 * accepts x from 97 to 103.
	 */
	private boolean wantColumnResize (Point point) {
		if (isInTitleArea (point)) {
			for (int i = 0; i < Field_Count; i++) {
				int x = calcRowWidth (i + 1) - Left_Offset;
				if (point.x >= x - 3 && point.x < x + 4)
					return true;
			}
			return false;
		} else
			return false;
	}

	/**
	 * Takes the new top row from VertPos_Old, updates the loaded window, then repaints.
	 */
	protected void checkAfterVScroll () {
		int newPos = VertPos_Old;
		if (newPos != Top_Row) {
			int v_delta = newPos - Top_Row;
			Top_Row = newPos;

			calculateRowsToLoad ();

			int v_delta_pos = 
			   (v_delta > 0) ? v_delta : -v_delta;
			// Pixel copying is only used for shifts smaller than one screen, where some rows stay
			// visible.
			if (v_delta_pos < Video_Rows && Enable_SmartRedraw) {
				Dimension sz = getSize ();
				Graphics g = getGraphics ();
 
				int nRemainRows = Video_Rows - v_delta_pos;
				if (v_delta > 0) {
					// Example scrolling down by 3 with Video_Rows 11 and row height 18: 8 rows are
					// copied 54 pixels up and the uncovered bottom strip starting at y 162 is
					// repainted.
					g.copyArea (0, Head_Height + v_delta * Row_Height,
						sz.width, nRemainRows * Row_Height, 
						0, -v_delta * Row_Height);

					repaint (0, Head_Height + nRemainRows * Row_Height,
						sz.width, v_delta * Row_Height - 1); 
					// The last fully visible row is also repainted so its grid line is drawn
					// correctly.
					invalidateRow (Top_Row + Video_Rows - 2);  //the last row, remember it has grid

				} else {
					// Scrolling up copies the kept rows down and repaints the strip uncovered at
					// the top.
					g.copyArea (0, Head_Height, sz.width, nRemainRows * Row_Height,
						0, -v_delta * Row_Height);

					repaint (0, Head_Height, sz.width, -v_delta * Row_Height - 1);
				}
				g.dispose ();
			} else
				repaint ();
		}
	}

	/**
	 * The wanted window is the visible rows plus Rows_More on each side, shifted up if it runs
	 * past the data; e.g. Top_Row 10, Video_Rows 11, Data_Count 100 gives rows 6..24. Only the
	 * rows that differ from the previous window are loaded or unloaded.
	 */
	private void calculateRowsToLoad () {
		boolean can_load = false;
		int start = Top_Row - Rows_More;
		int end = start + Rows_More + Video_Rows + Rows_More - 1;
		if (end >= Data_Count) {
			start -= (end - Data_Count + 1);
			end = Data_Count - 1;
		}
		if (start < 0)
			start = 0;
		int num = end - start + 1;

		int oldStart = XArea_StartOld;
		int oldEnd = XArea_StartOld + XArea_NumOld - 1;
		int oldNum = XArea_NumOld;

		//for load
		if (XArea_StartOld == -1 || XArea_NumOld == -1) { //new loading
			can_load = loadData (start, num);
		} else {
			if (start > oldEnd || end < oldStart) { //totally change
				unloadData (oldStart, oldNum);
				can_load = loadData (start, num);
			} else {
				int d_start = start - oldStart;
				int d_end = end - oldEnd;
				int max_num = Rows_More + Video_Rows + Rows_More;
				if (d_start == 0 && d_end == 0)
					can_load = true;
				else if (d_start >= 0 && d_end > 0) { // there are some rows in front 
					if (oldNum + d_start > max_num) // should be unloaded
						unloadData (oldStart, d_start);
					can_load = loadData (oldEnd + 1, d_end);
				} else if (d_start < 0 && d_end <= 0) {  // not overlap front
					if ((oldNum - d_end) > max_num)
						unloadData (oldEnd + d_end + 1, -d_end);
					can_load = loadData (start, -d_start);
				} else if (d_start > 0 && d_end < 0) {  
					unloadData (oldStart, d_start);
					unloadData (oldEnd + 1, -d_end);
					can_load = true;
				} else if (d_start < 0 && d_end > 0) {  
					if (loadData (start, -d_start))
					  can_load = loadData (oldEnd + 1, +d_end);
				}
			}
		}	
		// The window is recorded only when loading succeeds; because the default loadData returns
		// false, subclasses must return true for incremental tracking to work.
		if (can_load) {
			XArea_StartOld = start;
			XArea_NumOld = num;
		}
	}

	/**
	 * Fully visible rows run from Top_Row to Top_Row+Video_Rows-2; the last slot is partial.
	 */
	private boolean isRowVisible (int row) {
		if (isValidRow (row))
			return ((row >= Top_Row) && (row < (Top_Row + Video_Rows-1)));
		else
			return false;
	}

	private boolean isRowPartiallyVisible (int row) {
		if (isValidRow (row))
			return ((row >= Top_Row) && (row < (Top_Row + Video_Rows)));
		else
			return false;
	}

	/**
	 * Example: Top_Row 0, Video_Rows 11, row 15 gives delta 6, so the row lands on the last fully
	 * visible line; rows above the view become the top row. The result is then clamped at the
	 * bottom of the data.
	 */
	public void setRowVisible (int row) {
		if (Video_Rows > 0 && !isRowVisible (row)) {
			int delta = row - Top_Row;
			if (delta > Video_Rows - 2)
				delta  -= (Video_Rows - 2);
			if (Top_Row + delta + Video_Rows - 1 > Data_Count) //the low boundary
				delta = (Data_Count - Video_Rows + 1) - Top_Row; 
			setTopRow (Top_Row + delta);
		}
	}

	/**
	 * Invalid rows are ignored; the normalized value moves the scroll bar and then becomes the top
	 * row.
	 */
	public void setTopRow (int row) {
		if (isValidRow(row)) {
			VertPos_Old = normalizeTopRow (row);
			v_scroll.setValue (VertPos_Old);
			checkAfterVScroll ();
		}
	}

	public int getTopRow () {
		return Top_Row;
	} 

	private boolean isValidRow (int row) {
		return (row >= 0 && row < Data_Count);
	}


	/**
	 * Hook for subclasses to load rows start..start+count-1; returning true marks them as loaded.
	 */
	protected boolean loadData (int start, int count) {
		return false;
	} 

	protected void unloadData (int start, int count) {
	}

	protected void onSelChanging () {
	}

	protected void onSelChanged () {
	}

	/**
	 * Row -1 means every row: visible rows whose state will change are repainted first, then all
	 * rows are selected or cleared. Rows at or past Data_Count return -1.
	 */
	public int setSel (int row, boolean selected, boolean redraw) {
		if (row == -1) {
			int start = Top_Row;
			int end   = Top_Row + Video_Rows + 1;
			for (int i = start; i <= end; i++)
				if ((isRowSelected (i) != selected) && redraw)
					invalidateRow (i);

			if (selected)
				selectAll (redraw);
			else
				removeSelection (redraw);
			return 0;
		}
		else if (row < Data_Count) {
			selectRow (row, selected, redraw);
			return 0;
		} else
		   return -1;
	}

	/**
	 * Repainting happens before Sel_Info is emptied because isRowSelected reads it.
	 */
	private void removeSelection (boolean redraw) {
		Sel_StartRow = -1;
		if (redraw)
			for (int i = 0; i < Video_Rows; i++) {
				if (isRowSelected (i + Top_Row))
					invalidateRow (i + Top_Row);
			}
		Sel_Info.setSize (0);
	}

	/**
	 * Replaces every range with a single pair covering 0..Data_Count-1.
	 */
	public void selectAll (boolean redraw) {
		if (redraw) {
			for (int i = 0; i < Video_Rows; i++)
				if (!isRowSelected (i + Top_Row))
					invalidateRow (i + Top_Row);
		}
		Sel_Info.setSize (2);
		Sel_Info.setElementAt (new Integer (0), 0);
		Sel_Info.setElementAt (new Integer (Data_Count-1), 1);
	} 

	/**
	 * Puts the ends in ascending order and rejects ranges that leave the data with -1.
	 */
	private int selRowRange (boolean selected, int a, int b, boolean redraw) {  
		int tmpRow;
		if (a > b) {
			tmpRow = a;
			a = b;
			b = tmpRow;
		}  
		if (a < 0 || b >= Data_Count) 
			return -1;

		if (selected)
			addSelRange (a, b, redraw);
		else
			removeSelRange (a, b, redraw);
		return 0;
	}

	/**
	 * A row is selected if any pair covers it, so pairs are allowed to overlap.
	 */
	private boolean isRowSelected (int row) {
		int seltimes = Sel_Info.size () / 2;
		for (int i = 0; i < seltimes; i++) {
			int start = ((Integer)Sel_Info.elementAt (2 * i)).intValue ();
			int end = ((Integer) Sel_Info.elementAt (2 * i + 1)).intValue ();
			if (start <= row  && row <= end)
				return true;
		}
		return false;
	}

	public boolean selectRow (int row, boolean selected, boolean redraw) {
		return (selRowRange (selected, row, row, redraw) == 0);
	}

	/**
	 * Ctrl alone toggles the row and moves the anchor; Shift with an anchor adds the anchor..row
	 * range without moving it; with neither key the selection is replaced by this row.
	 */
	private void extendSelection (int row) { 
		onSelChanging ();   
		boolean ctrl_selrow = (Ctrl_Key && Enabled_Selection);
		boolean shift_sel = (Shift_Key && Sel_StartRow != -1
			&& Enabled_Selection);
		if (ctrl_selrow && shift_sel)
			selRowRange (true, Sel_StartRow, row, true);
		else if (ctrl_selrow && !shift_sel) {               
			if (! isRowSelected (row))               
				selectRow (row, true, true); 	  
			else
				selectRow (row, false, true); 
			Sel_StartRow = row;
		} else if (!ctrl_selrow && shift_sel)
			selRowRange (true, Sel_StartRow, row, true);
		else {
			setSel (-1, false, true);
			selectRow (row, true, true);
			Sel_StartRow = row;
		}
		validate (); 
		Sel_Flag = true;
		onSelChanged ();	
	}

	public void clearSelection () {
		removeSelection (true);
	}

	/**
	 * Each pair is checked in order: a range strictly inside a pair or equal to it adds nothing,
	 * one covering a pair replaces it, one sharing its start extends its end, and one starting
	 * before it is inserted ahead of it. Otherwise the range is appended as a new pair.
	 */
	private void addSelRange (int range_start, int range_end, boolean redraw) {
		int seltimes = Sel_Info.size () / 2;
		if (seltimes != 0) {
			int i;
			for (i = 0; i < seltimes; i++) {
				int start = ((Integer)Sel_Info.elementAt (2 * i)).intValue ();
				int end = ((Integer) Sel_Info.elementAt (2 * i + 1)).intValue ();                  
				if (range_start > start && range_end < end) { //in the middle, overlap
					break;
				}
				if (range_start < start && range_end >= end) { //default, overlap
					Sel_Info.setElementAt (new Integer (range_start), 2 * i);
					Sel_Info.setElementAt (new Integer (range_end), 2 * i + 1);
					break;
				}

				if (range_start <= start && range_end > end) { //default, overlap
					Sel_Info.setElementAt (new Integer (range_end), 2 * i + 1);
					break;
				}
				if (range_start < start) {
					// Example: with [5,8], adding 2..3 grows the list and shifts pairs from i one
					// slot right, last first so none is overwritten, giving [2,3,5,8].
					seltimes++;
					Sel_Info.setSize (2*seltimes);

					//push back
					for (int j = (seltimes - i - 1) - 1; 
						j >= 0 ; j--) {
						Sel_Info.setElementAt (
							Sel_Info.elementAt ((j + i) * 2), 
							((j + i + 1) * 2 + 0));

						Sel_Info.setElementAt (
							Sel_Info.elementAt ((j + i) * 2  + 1), 
							((j + i + 1) * 2 + 1));
						
					}
					Sel_Info.setElementAt (new Integer (range_start), 2 * i);
					Sel_Info.setElementAt (new Integer (range_end), 2 * i + 1);
					break;
				}

				if (range_start == start && range_end == end)
					break;
			}
			if (i == seltimes) { //new one
				Sel_Info.setSize (2*(seltimes + 1));
				Sel_Info.setElementAt (new Integer (range_start), 2 * seltimes);
				Sel_Info.setElementAt (new Integer (range_end), 2 * seltimes + 1);
			}
		 } else {
			  Sel_Info.setSize (2);
			  Sel_Info.setElementAt (new Integer (range_start), 0);
			  Sel_Info.setElementAt (new Integer (range_end), 1);
		 }
		 if (redraw)
			invalidateRangeIfVisible (range_start, range_end);
	}

	/**
	 * Only the first matching pair changes: its start or end is trimmed, the whole pair is
	 * removed, or it is split in two.
	 */
	private void removeSelRange (int range_start, int range_end, boolean redraw) {
		int seltimes = Sel_Info.size () / 2;

		for (int i = 0; i < seltimes; i++) {
			int start = ((Integer)Sel_Info.elementAt (2 * i)).intValue ();
			int end = ((Integer) Sel_Info.elementAt (2 * i + 1)).intValue ();    

			if (range_start == range_end) {
				if (range_start == start) {            //id start;
					// Removing the only row of a one-row pair leaves start greater than end, which
					// isRowSelected never matches.
					Sel_Info.setElementAt (new Integer (range_end+1), 2 * i); 
					break;
				} else if (range_end == end) {        //id end
					Sel_Info.setElementAt (new Integer (range_start-1), 2 * i + 1); 
					break;
				} else if (range_start > start && 
					range_end < end) {       //in the middle
					// Split example: [2,9] minus row 5 shifts later pairs right, then sets the end
					// of pair i to 4 and the start of pair i+1 to 6, giving [2,4,6,9].
					seltimes++; // add one later

					Sel_Info.setSize (2*seltimes );
					for (int j = 0; j < seltimes-i-1; j++) {
						Sel_Info.setElementAt
							(Sel_Info.elementAt ((seltimes - j -1 - 1) * 2), 
							((seltimes-j-1) * 2));
						Sel_Info.setElementAt
							(Sel_Info.elementAt ((seltimes - j -1 - 1) * 2 + 1), 
							((seltimes-j-1) * 2 + 1));
					}
				   Sel_Info.setElementAt (new Integer (range_end-1), (2 * i) +1);
				   Sel_Info.setElementAt (new Integer (range_start+1), (2 * (i + 1)));	
				   break;			 
				} 
			} else {
				if (start < range_start && range_end < end) {       //in the middle
					seltimes++; // add one later
					Sel_Info.setSize (2*seltimes );
					for (int j = 0; j < seltimes-i-1; j++) {
						Sel_Info.setElementAt
							(Sel_Info.elementAt ((seltimes - j - 1 - 1) * 2), 
							((seltimes - j - 1) * 2));
						Sel_Info.setElementAt
							(Sel_Info.elementAt ((seltimes - j - 1 - 1) * 2 + 1), 
							((seltimes - j - 1) * 2 + 1));
				   	}
					Sel_Info.setElementAt (new Integer (range_start-1), (2 * i) +1);
					Sel_Info.setElementAt (new Integer (range_end+1), (2 * (i + 1)));              
					break;				   
				} else if (start < range_start && range_end == end) { //at the end    
					Sel_Info.setElementAt (new Integer (range_start-1), (2 * i) +1);  
					break;
				} else if (start == range_start && range_end < end) { //at the front    
					Sel_Info.setElementAt (new Integer (range_end+1), (2 * i));         
					break;
				} else if (start == range_start && range_end == end) { //the whole                
					// Shifts the later pairs one slot left over the removed pair, then shrinks the
					// list.
					for (int j = 0; j < seltimes-i-1; j++) {
						Sel_Info.setElementAt (Sel_Info.elementAt ((j + i + 1) * 2), (j + i) * 2);
						Sel_Info.setElementAt (Sel_Info.elementAt ((j + i + 1) * 2 + 1), (j + i) * 2 + 1);
					}
					Sel_Info.setSize (2*(seltimes - 1));                                
					break;
				}
			}
		}
		if (redraw)
			invalidateRangeIfVisible (range_start, range_end);
	}

	/**
	 * Repaints every row in the range, on screen or not.
	 */
	private void invalidateRange( int range_start, int range_end ) {
		for( int i = range_start; i <= range_end; i++ )
			invalidateRow( i );
	}

	/**
	 * Limits repainting to rows on screen, so large ranges queue no requests for hidden rows.
	 */
	private void invalidateRangeIfVisible( int range_start, int range_end ) {
		for( int i = range_start; i <= range_end; i++ )
			if( isRowPartiallyVisible( i ) )
				invalidateRow( i );
	}
	public void enableSmartRepaint (boolean enableSmart) {
		Enable_SmartRedraw = enableSmart;
		this.repaint ();
	} 
	/**
	 * Default pixel width for every new column.
	 */
	private static final int Define_Width = 100;
}
