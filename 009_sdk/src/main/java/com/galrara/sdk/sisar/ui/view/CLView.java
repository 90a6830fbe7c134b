package com.galrara.sdk.sisar.ui.view;

import com.galrara.sdk.sisar.observer.CBoolean;
import com.galrara.sdk.sisar.observer.CInteger;
import com.galrara.sdk.sisar.observer.CObservable;
import com.galrara.sdk.sisar.ui.CJTable;
import com.galrara.sdk.sisar.ui.CWindow;
import com.galrara.sdk.sisar.ui.MCellSelectionListener;
import com.galrara.sdk.util.langconfig.CLocale;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

/**
 * While CView provides a mapping from the model to the view, the <code>
 * CLView</code> provides a mapping from the model to an underlying table model
 * that implements the <code>MLTableModel</code> interface.
 * 
 * The table model is passed in by the creator rather than created here.
 */
class CLView extends CView implements MCellSelectionListener {
    /** The table model. Also accessible by the sub-classes */
    protected MLTableModel iTableModel;

    /** Observable flag telling whether a row is selected */
    protected CBoolean iHasSelection = new CBoolean();

    /** The selected row */
    private CInteger iSelectedRow = new CInteger();

    /** The table. Also accessible by the sub-classes */
    protected CJTable iTable;

    /**
     * The caller supplies the table model. This class only wraps it in a table and tracks the
     * selection.
     */
    public CLView(CWindow aWindow, MLTableModel aTableModel) {
        super(aWindow);

        setLayout(new BorderLayout());

        // Table data.
        iTableModel = aTableModel;

        // The table view and the table model
        CJTable d = new CJTable(iTableModel);
        iTable = d;
        JScrollPane sp = new JScrollPane(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        add(sp, BorderLayout.CENTER);
        sp.setViewportView(d);

        // Action status handling of the buttons
        iHasSelection.set(iTable.getSelectedRow() != -1);
        // The initial state is read from the table before the listener is attached, so observers
        // start out consistent.
        iSelectedRow.set(iTable.getSelectedRow());
        // From here on every selection change updates both observables.
        iTable.addCellSelectionListener(this);
    }

    /** Implements MCellSelectionListener */
    public void cellSelected(int aCol, int aRow) {

        // A row of -1 means nothing is selected
        iHasSelection.set(aRow != -1);

        // The selected row
        iSelectedRow.set(aRow);
    }

    /**
     * This boolean is observable and indicates whether there is at least one
     * item selected.
     * 
     * @return hasSelection
     */
    public CBoolean getHasSelection() {
        return iHasSelection;
    }

    /**
     * An observable integer that indicates which row of this editor is
     * selected.
     */
    public CInteger getSelectedRow() {
        return iSelectedRow;
    }

    /** @return the table */
    public CJTable getTable() {
        return iTable;
    }

    /**
     * Empty implementation.
     */
    public void observableChanged(CObservable aObservable, Object aInfo) {
    }

    /**
     * In mutable views the whole model to be removed at once.
     */
    public void removeAllRows() {
        iTableModel.removeAllLocales();
    }

    /**
     * In the mutable views one is always selecting a row and pressing a button
     * to remove it. This is the function that does the remove.
     */
    public void removeCurrentRow() {
        // With no selected row, nothing is removed.
        int rowIndex = iTable.getSelectedRow();
        if (rowIndex == -1) {
            return;
        }

        // Find the correct object to be removed
        CLocale o = iTableModel.getLocale(rowIndex);

        // Remove from the underlying table model
        iTableModel.removeLocale(o);
    }

    /**
     * Empty implementation.
     */
    protected void removeModelObservers() {
    }

    /**
     * Empty implementation.
     */
    protected void updateModel() {
    }
}
