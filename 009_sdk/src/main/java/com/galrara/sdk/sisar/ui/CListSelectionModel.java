/*
 * Keeps a single selected index, -1 for none, and answers every index query from it instead of
 * from the superclass's interval state. Most mutators reduce to setSelection, which ignores
 * repeats and fires one event spanning the old and new index. Row insertions and removals move the
 * selection, checked against the table model's row count. init must be called once the model is
 * installed to select row 0.
 */
package com.galrara.sdk.sisar.ui;

import com.galrara.sdk.util.assertion.Assert;

import javax.swing.DefaultListSelectionModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

class CListSelectionModel extends DefaultListSelectionModel
	{
	// CONSTRUCTION/DESTRUCTION
	public CListSelectionModel(TableModel aModel)
		{
		iModel = aModel;
		}

	// MUTATORS
	public void addListSelectionListener(ListSelectionListener aListener)
		{
		super.addListSelectionListener(aListener);
		}

	public void addSelectionInterval(int aIndex0, int aIndex1)
		{
		// An interval collapses to its lower end: (5, 2) selects row 2.
		setSelection(Math.min(aIndex0, aIndex1));
		}

	public void clearSelection()
		{
		setSelection(-1);
		}

	private void fire(int aFirst, int aLast)
		{
		// Events always carry isAdjusting false, whatever setValueIsAdjusting was given.
		super.fireValueChanged(aFirst, aLast, false);
		}

	public int getAnchorSelectionIndex()
		{
		return iSelected;
		}

	public int getLeadSelectionIndex()
		{
		return iSelected;
		}

	public int getMaxSelectionIndex()
		{
		return iSelected;
		}

	public int getMinSelectionIndex()
		{
		return iSelected;
		}

	public int getSelectionMode()
		{
		return SINGLE_SELECTION;
		}

	public boolean getValueIsAdjusting()
		{
		return iAdjusting;
		}

	public void init()
		{
		if (iModel.getRowCount() > 0)
			setSelection(0);
		}

	/**
	 * aLength is unused and the insert point alone decides: with nothing selected, (3, 1, true)
	 * selects 3 and (3, 1, false) selects 4.
	 */
	public void insertIndexInterval(int aIndex, int aLength, boolean aBefore)
		{
		if (iSelected == -1)
			{
			if (aBefore)
				setSelection(aIndex);
			else
				setSelection(aIndex + 1);
			}
		else if (isSelectedIndex(aIndex))
			{
			if (!aBefore)
				setSelection(aIndex + 1);
			}
		else
			{
			if (!aBefore)
				setSelection(aIndex + 1);
			else
				setSelection(aIndex);
			}
		}

	public boolean isSelectedIndex(int aIndex)
		{
		return aIndex == iSelected;
		}

	public boolean isSelectionEmpty()
		{
		return iSelected == -1;
		}

	public void removeIndexInterval(int aIndex0, int aIndex1)
		{
		Assert.assert_(aIndex0 <= aIndex1);

		if (aIndex1 < iSelected)
			{
			// A removal wholly above the selection shifts it up: selected 7, removing 2 to 4 gives
			// 7 - 3 = 4.
			setSelection(iSelected - (aIndex1 - aIndex0 + 1));
			}
		else if (aIndex0 <= iSelected && aIndex1 >= iSelected)
			{
			int i = aIndex0;

			// Compared with the model's current row count; removing from row 0 when the model
			// reports 0 rows gives -1, which clears the selection.
			if (i >= iModel.getRowCount())
				i--;

			setSelection(i);
			}
		}

	public void removeSelectionInterval(int aIndex0, int aIndex1)
		{
		if (aIndex0 <= iSelected && aIndex1 >= iSelected)
			setSelection(-1);
		}

	public void setAnchorSelectionIndex(int aIndex)
		{
		setSelection(aIndex);
		}

	public void setLeadSelectionIndex(int aIndex)
		{
		setSelection(aIndex);
		}

	public void setSelection(int aSelection)
		{
		if (iSelected == aSelection)
			return;

		iWasSelected = iSelected;
		iSelected = aSelection;

		int first = 0;
		int last = iModel.getRowCount() - 1;
		int lower, upper;

		// Example ranges: 2 to 6 fires (2, 6), -1 to 3 fires (3, 3), 4 to -1 fires (4, 4).
		if (iWasSelected == -1)
			{
			lower = upper = iSelected;
			}
		else if (iSelected == -1)
			{
			lower = upper = iWasSelected;
			}
		else
			{
			lower = Math.min(iSelected, iWasSelected);
			upper = Math.max(iSelected, iWasSelected);
			}

		fire(lower, upper);
		}

	public void setSelectionInterval(int aIndex0, int aIndex1)
		{
		setSelection(Math.min(aIndex0, aIndex1));
		}

	public void setSelectionMode(int aSelectionMode)
		{
		Assert.assert_(aSelectionMode == ListSelectionModel.SINGLE_SELECTION);
		}

	public void setValueIsAdjusting(boolean aIsAdjusting)
		{
		if (iAdjusting == aIsAdjusting)
			return;

		iAdjusting = aIsAdjusting;
		}

	// DATA
	private TableModel iModel;
	private int iSelected = -1;
	private int iWasSelected = -1;
	private boolean iAdjusting = false;
	}
