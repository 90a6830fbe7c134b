package com.galrara.sdk.sisar.ui.view;

import com.galrara.sdk.sisar.observer.CBoolean;
import com.galrara.sdk.sisar.observer.CObservable;
import com.galrara.sdk.sisar.observer.CVObservable;
import com.galrara.sdk.sisar.observer.MObserver;
import com.galrara.sdk.sisar.ui.CJTable;
import com.galrara.sdk.sisar.ui.CRowsEditButtons;
import com.galrara.sdk.sisar.ui.CWindow;
import com.galrara.sdk.sisar.ui.MButtonListener;
import com.galrara.sdk.sisar.ui.MCellSelectionListener;
import com.galrara.sdk.util.assertion.Assert;

/** Abstract class for views of tables (lists).
It handles monitoring of selection, management of table editing through
the editing buttons at the right and monitoring the emptiness of the table. */
public abstract class CTableView extends CView implements MButtonListener {
	// Model
	protected CVObservable iModel;
	// Whether a row is selected in the table
	protected CBoolean iHasSelection = new CBoolean();
	// Listener for change in selection
	private MCellSelectionListener iHasSelectionO = new HasSelectionO();
	/**
	 * A selection change must refresh iHasSelection before updateActionStatus(), which reads it to
	 * enable the buttons.
	 */
	private class HasSelectionO implements MCellSelectionListener {
		public void cellSelected(int aRow, int aCol) {
			checkSelected();
			updateActionStatus();
			}
		}

	// Observer that observes change in model
	private EmptyO iEmptyO = new EmptyO();
	/**
	 * A model change refreshes the emptiness flag first, then the button states, because insert
	 * and append depend on the size.
	 */
	private class EmptyO implements MObserver {
		public void observableChanged(CObservable aO, Object aArg) {
			checkEmpty();
			updateActionStatus();
			}
		}

	// Emptiness flag
	private CBoolean iIsEmpty = new CBoolean();
	// Editing buttons at the right
	protected CRowsEditButtons iButtons;

	/** Constructor. */
	public CTableView(CWindow aWindow, CVObservable aModel) {
		// init() runs after iModel and iButtons are set and before the first getTable() call, so a
		// subclass's init() can use both and must have its table ready on return. It is called
		// from this constructor, so a subclass's own field initialisers have not run yet.
		super(aWindow);
		// Set model
		iModel = aModel;
		// Create editing buttons
		iButtons = new CRowsEditButtons();
		iButtons.setListener(this);
		// Initialise view
		init();
		// Monitor selection
		checkSelected();
		// Monitor emptiness
		checkEmpty();
		// Refresh button status (enabled/grayed)
		updateActionStatus();
		// Get notified when selection changes
		getTable().addCellSelectionListener(iHasSelectionO);
		// Get notified when the model changes
		iModel.addWeakObserver(iEmptyO);
		}

	/** Sets the enabled status of the editing buttons at the right-hand side,
	from the table selection, the size of the list and the position of the
	selected row. */
	public void updateActionStatus() {
		// Get selected row index
		int row = getTable().getSelectedRow();
		// Get number of rows
		int size = iModel.size();
// Insert and append enabled if a row is selected
// OR the table is empty.
		iButtons.setInsertEnabled(iHasSelection.get() || size  == 0);
		// Append uses the same rule as insert: it works with no selection only when the table is
		// empty.
		iButtons.setAppendEnabled(iHasSelection.get() || size  == 0);

		// Enabled only if there is a selection and there are any rows
		iButtons.setDeleteEnabled(iHasSelection.get() && size > 0);

// Move up/down - only if this table has a selection
		iButtons.setMoveUpEnabled (iHasSelection.get() && row > 0);
		// Row -1 never passes because iHasSelection is then false. Example: with 3 rows, selected
		// row 2 disables move down.
		iButtons.setMoveDownEnabled (iHasSelection.get()
			&& row < size - 1);
		}

	/** MButtonListener. This is a callback method that listens to events
	from the buttons the page's right-hand side. It performs actions on
	the model and in the table selection in response. */
	public void buttonPressed(int aIndex) {
		// Get selected line int the view
		int row = getTable().getSelectedRow();
		// Insert
		if (aIndex == 1) {
			// Button 1 inserts at the selected index, pushing the selected entry down. With no
			// selection, or an empty model, it appends at the end.
			CObservable o = makeEntry();
			// Append if table is empty - .isEmpty() is added because if
			// the table is empty, nothing may be selected, but append available
			if (row == -1 || iModel.isEmpty()) iModel.add(o);
			// Insert if row is selected
			else iModel.add(row, o);
			// Force focus to table
			getTable().requestFocus();
			}

		// Append
		else if (aIndex == 2) {
			// Button 2 places the entry after the selected one. Example: with row 2 selected, it
			// lands at index 3.
			CObservable o = makeEntry();
			// Append if table is empty - .isEmpty() is added because if
			// the table is empty, nothing may be selected, but append available
			if (row == -1 || iModel.isEmpty()) iModel.add(o);
			// Insert if row is selected
			else iModel.add(row + 1, o);
			// Force focus to table
			getTable().requestFocus();
			}

		// Delete
		else if (aIndex == 3) {
			// Button 3 (delete) needs a selection and at least one row.
			if (row == -1) return;
			// If nothing to delete - okay but not required
			if (iModel.size() == 0) return;
			// Example: removing row 4 of 5 leaves 4 rows, so row 3 is selected instead.
			iModel.remove(row);
			// If last row removed, reduce row (i.e. table.select...)
			// as iModel.remove() does not do this automatically.
			if (row >= iModel.size())
				getTable().setSelectedRow(iModel.size() - 1);
			// Force focus to table
			getTable().requestFocus();
			}

		// Move up
		else if (aIndex == 4) {
			// Button 4 moves the selected row up. It does nothing with no selection or on the
			// first row.
			if (row == -1) return;
			if (row == 0) return;
			// A move is a remove followed by an add at the neighbouring index, so model observers
			// see two changes.
			CObservable o = iModel.get(row);
			iModel.remove(row);
			iModel.add(row - 1, o);
			// Force focus to table
			getTable().requestFocus();
			}

		// Move Down
		else if (aIndex == 5) {
			if (row == -1) return;
			// The last row cannot move down.
			if (row == iModel.size() - 1) return;
			CObservable o = iModel.get(row);
			iModel.remove(row);
			iModel.add(row + 1, o);
			// Force focus to table
			getTable().requestFocus();
			}
		else {
			// Only button indexes 1 to 5 are expected.
			Assert.fail();
			}
		}

	/**
	 * Supplies the new entry for insert and append. It is called once per press.
	 */
	protected abstract CObservable makeEntry();

	/**
	 * Returns the same CBoolean every time. It is updated in place rather than replaced.
	 */
	public CBoolean getHasSelection() {
		return iHasSelection;
		}

	/** Sets the emptiness status of the table */
	private void checkEmpty() {
		iIsEmpty.set(iModel.isEmpty());
		}
		
	public CBoolean getIsEmpty() {
		return iIsEmpty;
		}

	/** Sets the value of iHasSelection CBoolean.
	(Use for buttons, copy objects etc.). */
	private void checkSelected() {
		// A selected row of -1 means nothing is selected.
		iHasSelection.set(getTable().getSelectedRow() != -1);
		}

	protected CVObservable getModel() {
		return iModel;
		}
		
	/**
	 * Must return the table once init() has returned.
	 */
	public abstract CJTable getTable();
	
	protected abstract void init();

	protected void removeModelObservers() {}
	
	protected void updateModel() {}
	
	public void observableChanged(CObservable aO, Object aArg) {}
	}
