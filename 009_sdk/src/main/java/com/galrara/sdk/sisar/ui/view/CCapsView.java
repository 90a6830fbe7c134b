/*
 * Edits a list of key/value capabilities as a two-column table next to the inherited button panel.
 * The private table model reads its rows straight from the observable list. It listens to the list
 * so that additions, modifications and removals become table row events, and it writes cell edits
 * back into the capability objects.
 */
package com.galrara.sdk.sisar.ui.view;

import com.galrara.sdk.sisar.engine.sismodel.CCapability;
import com.galrara.sdk.sisar.observer.CObservable;
import com.galrara.sdk.sisar.observer.CVObservable;
import com.galrara.sdk.sisar.observer.MPLObserver;
import com.galrara.sdk.sisar.observer.MPMObserver;
import com.galrara.sdk.sisar.ui.CJTable;
import com.galrara.sdk.sisar.ui.CWindow;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JScrollPane;
import javax.swing.table.AbstractTableModel;

public class CCapsView extends CTableView {

  private CCapsTM iTableModel;

  protected CJTable iTable;


  public CCapsView(CWindow aWindow, CVObservable aModel) {
    super(aWindow, aModel);
  }


  /**
  * Method returns the capabilities table.
  * @return - CJTable aTable.
  */
  public CJTable getTable() {
    return iTable;
  }


  protected void init() {

    setLayout(new GridBagLayout());
    iTableModel = new CCapsTM(this);
    iTable = new CJTable(iTableModel);
    JScrollPane scp = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    scp.setViewportView(iTable);

    GridBagConstraints gc = new GridBagConstraints();
    gc.weightx = 1.0;
    gc.weighty = 1.0;
    gc.fill = GridBagConstraints.BOTH;
    // The scroll pane spans two grid rows and takes all spare width and height, so the table grows
    // with the view.
    gc.gridheight = 2;
    add(scp, gc);

    gc.weightx = 0.0;
    gc.weighty = 0.0;
    gc.fill = GridBagConstraints.NONE;
    gc.gridheight = 1;
    // With relative placement, the buttons go in the next column on the top row, at their
    // preferred size.
    add(iButtons, gc);
  }


  protected CObservable makeEntry() {
    return new CCapability();
  }



  private static class CCapsTM extends AbstractTableModel implements MPLObserver, MPMObserver {

    private final CCapsView capsView;

    private final String[] colNames;


    public CCapsTM(CCapsView aCapsView) {
      capsView = aCapsView;
      colNames = new String[] {"Key", "Value"};
      // The model observes the list for both property changes and list changes, and the table
      // updates rows only when these callbacks fire.
      aCapsView.iModel.addPMObserver(this);
      aCapsView.iModel.addPLObserver(this);
    }


    public int getColumnCount() {
      return 2;
    }


    public String getColumnName(int aIndex) {
      return colNames[aIndex];
    }


    public int getRowCount() {
      return capsView.iModel.size();
    }


    /**
     * Column 0 gives the capability's key text, and any other column gives its value text.
     */
    public Object getValueAt(int aRowIndex, int aColumnIndex) {
      CCapability capability = (CCapability)capsView.iModel.get(aRowIndex);

      if (aColumnIndex == 0)
        return capability.getKey().get();
      else
        return capability.getValue().get();
    }


    public boolean isCellEditable(int aRowIndex, int aColumnIndex) {
      return true;
    }


    public void propertyAdded(CObservable aSubject, Object aNewValue, int aIndex) {
      CCapability capability = (CCapability)aNewValue;
      // The row is found by looking the new capability up in the list, not by using aIndex.
      int index = capsView.iModel.indexOf(capability);
      fireTableRowsInserted(index, index);
    }


    public void propertyModified(CObservable aSubject, Object aOldValue) {
      // aOldValue is treated as the changed capability itself, and its position in the list gives
      // the row to refresh.
      CCapability capability = (CCapability)aOldValue;
      int index = capsView.iModel.indexOf(capability);
      fireTableRowsUpdated(index, index);
    }


    public void propertyRemoved(CObservable aSubject, Object aOldValue, int aIndex) {
      fireTableRowsDeleted(aIndex, aIndex);
    }


    /**
     * Writes the edited text into the key or value holder. No table event is fired here.
     */
    public void setValueAt(Object aValue, int aRowIndex, int aColumnIndex) {
      String text = (String)aValue;
      CCapability capability = (CCapability)capsView.iModel.get(aRowIndex);
      if (aColumnIndex == 0)
        capability.getKey().set(text);
      else
        capability.getValue().set(text);
    }


  }


}
