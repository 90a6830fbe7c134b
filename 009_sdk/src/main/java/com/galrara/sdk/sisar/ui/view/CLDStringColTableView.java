package com.galrara.sdk.sisar.ui.view;

import com.galrara.sdk.sisar.engine.sismodel.CLDString;
import com.galrara.sdk.sisar.observer.CObject;
import com.galrara.sdk.sisar.observer.CObservable;
import com.galrara.sdk.sisar.observer.CVObservable;
import com.galrara.sdk.sisar.observer.MObserver;
import com.galrara.sdk.sisar.observer.MPLObserver;
import com.galrara.sdk.sisar.observer.MPMObserver;
import com.galrara.sdk.sisar.ui.CJTable;
import com.galrara.sdk.sisar.ui.CWindow;
import com.galrara.sdk.sisar.ui.MCellSelectionListener;
import com.galrara.sdk.util.assertion.Assert;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * <code>CLDStringColTableView</code> is a <code>CTableView</code> with
 * additional functionality. On a particular column it provides a Language
 * Dependent String editing panel.
 */
public abstract class CLDStringColTableView extends CTableView implements
        MCellSelectionListener {

    /** The table model. Also accessible by the sub-classes */
    protected TableModel iTableModel;

    /** The table. Also accessible by the sub-classes */
    protected CJTable iTable;

    /** The empty panel that can be shown in in cases where no name panel */
    protected JPanel iEmptyPanel;

    /** The name panel that is conditionally shown or not */
    protected CLDStringView iNamePanel;

    /** Selected name object */
    private CObject iName;

    /** Observes the currently selected name and the model */
    private MObserver iNameO;

    /**
     * Each sub-class model is a CVObservable where there can be PM and PL
     * observers interested
     */
    public CLDStringColTableView(CWindow aWindow, CVObservable aModel) {
        // The table model and table are built later by init(), which sub-classes call at the end
        // of their constructors.
        super(aWindow, aModel);
    }

    /** Implements MCellSelectListener */
    public void cellSelected(int aColumn, int aRow) {
        // Only a real row of the language-dependent column shows a name panel. A row of -1 means
        // nothing is selected, and a row at or past the model size would make iModel.get fail.
        if (aColumn == getLDColumn() && aRow != -1 && aRow < iModel.size()) {
            setNameByRow(aRow);
        } else {
            // Setting null reaches NameO, which puts the empty panel back in the bottom half.
            iName.set(null);
        }
    }

    /**
     * @return the column where an additional String editing panel should be
     *         added
     */
    protected abstract int getLDColumn();

    /** @return the table */
    public CJTable getTable() {
        return iTable;
    }

    /**
     * Calls makeTableModel and sets the layout manager. To be called at the end
     * of the sub-class constructor.
     */
    protected void init() {

        // Top and bottom split.
        setLayout(new GridLayout(2, 1));

        // Top is the table view stuff
        JPanel p = new JPanel();
        // Gives the table and the buttons their own grid inside the top half.
        p.setLayout(new GridBagLayout());

        // Add the table
        iTableModel = makeTableModel();
        // makeTableModel runs here, so any sub-class field it reads must already be set when
        // init() is called.
        CJTable d = new CJTable(iTableModel);
        iTable = d;
        JScrollPane sp = new JScrollPane(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        sp.setViewportView(d);

        // The table's scroll pane takes all spare space and spans two grid rows.
        GridBagConstraints c = new GridBagConstraints();
        c.weightx = 1;
        c.weighty = 1;
        c.fill = GridBagConstraints.BOTH;
        c.gridheight = 2;
        p.add(sp, c);

        // Add the buttons
        c.weightx = 0;
        // The buttons keep their preferred size and take no spare space.
        c.weighty = 0;
        c.fill = GridBagConstraints.NONE;
        c.gridheight = 1;
        p.add(iButtons, c);

        // The top panel becomes child 0. The bottom slot is always child 1, which the show and
        // hide methods replace by index.
        add(p);

        // Add the empty panel
        iEmptyPanel = new JPanel();
        iEmptyPanel.setBorder(CReqsView.getUsedBorder());
        // Starts with the empty panel in the bottom half until a name cell is selected.
        add(iEmptyPanel);

        // Add the name panel adder
        initNamePanelUpdating();
    }

    /**
     * Initializes the name changing panel that is shown in the bottom half
     * when a name cell is selected.
     */
    private void initNamePanelUpdating() {
        iTable.addCellSelectionListener(this);
        iName = new CObject(null);
        // The observer is kept in a field because it is only weakly registered below. Without the
        // field it could be collected and stop receiving events.
        iNameO = new NameO();
        iName.addWeakObserver(iNameO);
        // The same observer also watches the model, so adds and removals re-check the current
        // selection.
        iModel.addWeakObserver(iNameO);
    }

    /**
     * Sub-classes convert CObservable from the table model into a CLDString for
     * the name panel.
     */
    protected abstract CLDString ldsFromElement(CObservable aElement);

    /**
     * Sub-classes create the table model shown in the top half of the view.
     */
    protected abstract TableModel makeTableModel();

    /**
     * The table model has changed in some way - we might need to make an adjust
     * for a different model.
     */
    private void modelChanged() {
        // Which column is selected?
        int col = iTable.getSelectedColumn();
        // When another column is selected, the bottom half is left as it is.
        if (col != getLDColumn()) {
            return;
        }

        // Which row is selected?
        int row = iTable.getSelectedRow();
        // After a removal the selected row can be past the end of the model. The panel is then
        // hidden instead of reading a row that no longer exists.
        if (row != -1 && row < iModel.size()) {
            setNameByRow(row);
        } else {
            iName.set(null);
        }
    }

    /**
     * Hides the name panel.
     */
    private void noShowNamePanel() {
        // A count of 2 means the bottom slot is filled. It is removed first so that the panel
        // added at index 1 replaces it.
        if (getComponentCount() == 2) {
            remove(1);
        }
        iNamePanel.cleanup();		
		add(iEmptyPanel,1);	
        // Needed after changing children so the grid lays out the new bottom component.
        validate();
        iEmptyPanel.repaint();
    }

    /**
     * Sets the selected name from the element at the given row.
     */
    private void setNameByRow(int aRow) {
        CObservable co = iModel.get(aRow);
        CLDString ldstring = ldsFromElement(co);
        iName.set(ldstring);
    }

    /**
     * Shows the name panel in a particular <code>CLDString</code>.
     */
    private void showNamePanel(CLDString aString) {
        if (getComponentCount() == 2) {
            remove(1);
        }

        // A new view is built for each string, so every string gets its own table model.
        iNamePanel = new CLDStringView(iWindow, aString);
        add(iNamePanel,1);
        validate();
        iNamePanel.repaint();
    }

    /**
     * Shows or hides the name panel when the selected name changes, and
     * re-evaluates the selection when the model changes. Deals with iName,
     * iTable, and iModel.
     */
    private class NameO implements MObserver {
        public void observableChanged(CObservable aObservable, Object aInfo) {
            if (aObservable == iName) {
                CLDString ls = (CLDString) iName.get();
                if (ls == null) {
                    noShowNamePanel();
                } else {
                    showNamePanel(ls);
                }
            } else if (aObservable == iModel) {
                modelChanged();
            } else {
                // Only iName and iModel are observed. Any other source breaks that rule.
                Assert.fail();
            }
        }
    }

    /** Table model base that follows a CVObservable */
    protected static abstract class TM extends AbstractTableModel implements
            MPLObserver, MPMObserver {

        /** The model */
        private CVObservable iModel;

        /** Initializer, registers PM and PL observers */
        public TM(CVObservable aModel) {
            iModel = aModel;
            // Unlike the weak registrations above, these are plain registrations, so the model
            // keeps this table model reachable.
            iModel.addPMObserver(this);
            iModel.addPLObserver(this);
        }

        /** Implements AbstractTableModel */
        public int getRowCount() {
            return iModel.size();
        }

        /** Implements MPLObserver */
        public void propertyAdded(CObservable aBeingModified, Object aProp,
                int aPos) {
            CObservable co = (CObservable) aProp;
            // The row is found by indexOf and not taken from aPos.
            int index = iModel.indexOf(co);
            fireTableRowsInserted(index, index);
        }

        /** Implements MPMObserver */
        public void propertyModified(CObservable aBeingModified, Object aProp) {
            CObservable co = (CObservable) aProp;
            int index = iModel.indexOf(co);
            fireTableRowsUpdated(index, index);
        }

        /** Implements MPLObserver */
        public void propertyRemoved(CObservable aBeingModified, Object aProp,
                int aPos) {
            // A removed row is taken from aPos and not looked up.
            fireTableRowsDeleted(aPos, aPos);
        }
    }
}
