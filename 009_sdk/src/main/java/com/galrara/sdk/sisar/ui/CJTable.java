/*
 * A JTable that keeps at most one selected row through CListSelectionModel, draws every cell with
 * one shared renderer, and reports changes of the selected cell to listeners held by weak
 * reference. Both constructors end in init, which installs the selection model, the renderer and
 * an inner CSLListener that watches both the row selection model and the column model. That
 * listener drops repeat reports of the same column and row pair before
 * notifyCellSelectionListeners walks the weak list, pruning entries whose listener has been
 * collected. setShaded enables or disables those column header renderers that are JLabels.
 */
package com.galrara.sdk.sisar.ui;

import com.galrara.sdk.sisar.observer.CSafeList;
import com.galrara.sdk.sisar.ui.shadeable.MShadeable;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.ref.WeakReference;
import java.util.Iterator;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

public class CJTable extends JTable
	implements MShadeable
	{
	// CONSTRUCTION/DESTRUCTION
	public CJTable(TableModel aModel)
		{
		super(aModel);

		init();
		}

	public CJTable(Object[][] aData, Object[] aColumnNames)
		{
		super(aData, aColumnNames);

		init();
		}

	// MUTATORS
	public void addCellSelectionListener(MCellSelectionListener aListener)
		{
		// Only a weak reference is kept, so a listener that nothing else refers to can be
		// collected and is then dropped at the next notification.
		iCSLList.add(new WeakReference<MCellSelectionListener>(aListener));
		}

	/**
	 * Row and column are ignored: every cell uses the renderer created in init, so renderers set
	 * on columns or per class are never consulted.
	 */
	public TableCellRenderer getCellRenderer(int aRow, int aColumn)
		{
		return iRenderer;
		}

	protected void init()
		{
		CListSelectionModel lsm = new CListSelectionModel(getModel());

		setSelectionModel(lsm);
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		setColumnSelectionAllowed(false);
		setRowSelectionAllowed(true);
		// Selects row 0 when the model has rows. This happens before iListener is attached at the
		// end of init, so that first selection reaches no cell-selection listener and the
		// remembered pair stays at -1, -1.
		lsm.init();
		setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		setGridColor(Color.gray);
		setSelectionForeground(Color.white);

		iRenderer = new Renderer(this);
		iListener = new CSLListener();

		// One listener watches both row and column selection, so a change in either leads to
		// cellSelected with the current pair.
		getSelectionModel().addListSelectionListener(iListener);
		getColumnModel().addColumnModelListener(iListener);
		}

	// STATIC
	public static void main(String[] args) throws Exception
		{
		String[][] data = { { "Hello", "world!" }, { "and", "again" } };
		String[] columnNames = { "A", "B" };
		CJTable table = new CJTable(data, columnNames);

		CWindow.setNativeLookAndFeel();

		JFrame frame = new JFrame("Test");

		frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		frame.addWindowListener(
			new WindowAdapter()
				{
				public void windowClosed(WindowEvent aEvent) { System.exit(0); }
				});

		Container c = frame.getContentPane();

		c.setLayout(new BorderLayout());
		c.add(table, BorderLayout.CENTER);

		frame.setLocation(new Point(100, 100));
		frame.setSize(300, 300);
		frame.setVisible(true);
		}

	/**
	 * Colours a cell by state, with focus taking precedence over selection: a focused editable
	 * cell is black on light grey, a focused read-only cell white on navy, a selected cell black
	 * on pale blue, and any other cell black on white.
	 */
	private static class Renderer extends DefaultTableCellRenderer
		{
		private final CJTable owner;

		public Renderer(CJTable anOwner)
			{
			owner = anOwner;
			}

		public Component getTableCellRendererComponent(
			JTable   aTable,
			Object   aValue,
			boolean  aIsSelected,
			boolean  aHasFocus,
			int      aRow,
			int      aColumn
			)
			{
			super.getTableCellRendererComponent(aTable, aValue, aIsSelected, aHasFocus, aRow, aColumn);

			if (aHasFocus)
				{
	 			if (aTable.isCellEditable(aRow, aColumn))
	 				{
					Color c = new Color(240, 240, 240);

					setForeground(Color.black);
					setBackground(c);
	 				}
	 			else
	 				{
					Color c = new Color(0, 0, 128);

					setForeground(Color.white);
					setBackground(c);
	 				}
				}
			else if (aIsSelected)
				{
				Color c = new Color(204, 204, 255);

				setForeground(Color.black);
				setBackground(c);
				}
			else
				{
				setForeground(Color.black);
				setBackground(Color.white);
				}

			// The same component instance is returned for every cell, which is why each branch
			// must set both foreground and background.
			return this;
			}
		}

	private static class JJTable extends JTable
		{
		JJTable(Object[][] aData, Object[] aColumnNames) { super(aData, aColumnNames); }

		protected void finalize()
			{
			System.out.println("Garbage collecting " + toString());
			}
		}

	// SELF
	private void notifyCellSelectionListeners(int aColumn, int aRow)
		{
		for (Iterator it = iCSLList.iterator(); it.hasNext(); )
			{
			@SuppressWarnings("unchecked")
			MCellSelectionListener listener =
				((WeakReference<MCellSelectionListener>) (it.next())).get();

			// A null referent means the listener was collected, so its entry is removed through
			// the iterator.
			if (listener == null)
				it.remove();
			else
				listener.cellSelected(aColumn, aRow);
			}
		}

	public void setSelectedRow(int aRow)
		{
		// The cast holds only while the model installed by init is in place; another selection
		// model makes this throw ClassCastException.
		CListSelectionModel model = (CListSelectionModel) getSelectionModel();
		model.setSelection(aRow);
		}

	public void setShaded(boolean aShade)
		{
		// Repeating the current state does nothing; since iShaded starts false, a first
		// setShaded(false) is skipped.
		if (iShaded == aShade)
			return;

		iShaded = aShade;

		TableModel model = getModel();

		for (int j = model.getColumnCount() - 1; j >= 0; j--)
			{
			String s = model.getColumnName(j);
			// Columns are looked up with the model's name as identifier, which matches columns
			// created from the model; JTable.getColumn throws IllegalArgumentException when no
			// column has that identifier.
			TableColumn column = getColumn(s);
			TableCellRenderer renderer = column.getHeaderRenderer();
			// Columns without a renderer of their own are drawn by the header's default one.
			if (renderer == null)
				renderer = getTableHeader().getDefaultRenderer();
			JLabel label;

			try
				{
				label = (JLabel) renderer;
				label.setEnabled(!aShade);
				label.invalidate();
				}
			catch (ClassCastException e)
				{
				// No problem
				}
			}
		}

	private class CSLListener implements ListSelectionListener, TableColumnModelListener
		{
		CSLListener()
			{
			}

		/**
		 * One click may change both row and column selection and so produce two calls with the
		 * same pair, say column 1 and row 2; the second returns here, so listeners hear of it
		 * once.
		 */
		private void cellSelected(int aColumn, int aRow)
			{
			if (aColumn == oldColumn && aRow == oldRow)
				return;

			oldColumn = aColumn;
			oldRow = aRow;

			notifyCellSelectionListeners(aColumn, aRow);
			}

		// IMPLEMENTATION OF TableColumnModelListener
		public void columnAdded(TableColumnModelEvent e) {}

		public void columnMarginChanged(ChangeEvent e) {}

		public void columnMoved(TableColumnModelEvent e) {}

		public void columnRemoved(TableColumnModelEvent e) {}

		public void columnSelectionChanged(ListSelectionEvent e)
			{
			if (e.getValueIsAdjusting())
				return;

			cellSelected(getSelectedColumn(), getSelectedRow());
			}

		// IMPLEMENTATION OF ListSelectionListener
		public void valueChanged(ListSelectionEvent aEvent)
			{
			if (aEvent.getValueIsAdjusting())
				return;

			cellSelected(getSelectedColumn(), getSelectedRow());
			}

		// DATA
		private int oldColumn = -1;
		private int oldRow = -1;
		}

	// DATA
	private CSafeList iCSLList = new CSafeList();
	private CSLListener iListener;
	private TableCellRenderer iRenderer = null;
	private boolean iShaded = false;
	}
