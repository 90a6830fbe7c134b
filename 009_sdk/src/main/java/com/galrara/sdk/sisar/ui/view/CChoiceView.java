/*
 * Shows a choice list as a combo box with an optional label, and keeps the box and the list in
 * step both ways. Picking in the box writes the index to the list, and a change notification from
 * the list moves the box to the list's selection. removeModelObservers detaches the view from the
 * list.
 */
package com.galrara.sdk.sisar.ui.view;

import com.galrara.sdk.sisar.engine.CSXChoiceList;
import com.galrara.sdk.sisar.observer.CObservable;
import com.galrara.sdk.sisar.ui.CWindow;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.util.LinkedList;

import javax.swing.AbstractAction;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * GUI for SIS file option block choice list property (option block selector).
 */
public class CChoiceView extends CView {

  private CSXChoiceList iModel;

  private JComboBox iComboBox;


  public CChoiceView(CSXChoiceList aChoiceList, CWindow aWindow) {
    this(aChoiceList, aWindow, null);
  }



  public CChoiceView(CSXChoiceList aChoiceList, CWindow aWindow, String aTitle) {
    super(aWindow);
    setLayout(new BorderLayout());

    iModel = aChoiceList;
    iModel.addObserver(this);

    java.util.List cl = new LinkedList();

    for (int p = 0, n = iModel.numChoices(); p < n; ++p) {
      cl.add((String)iModel.getChoice(p));
    }

    Object[] choices;
    choices = cl.toArray();

    JLabel label;
    if (aTitle != null) {
      label = new JLabel(aTitle);
      addLabelSeparatorAfter(label);
      add(label, BorderLayout.WEST);
    }

    // The box's indices match the list's choice indices, because the items were copied in order
    // from 0 to numChoices-1.
    iComboBox = new JComboBox(choices);
    int choice = aChoiceList.getSelectedIndex();
    iComboBox.setSelectedIndex(choice);
    iComboBox.addFocusListener(this);
    iComboBox.addActionListener(new AbstractAction() {

      public void actionPerformed(ActionEvent aEvent) {
        updateModel();
      }

    });


    add(iComboBox, BorderLayout.CENTER);
  }


  public JComponent getWidget() {
    return iComboBox;
  }


  /**
   * Observer method
   */
  public void observableChanged(CObservable aSubject, Object aParameter) {
    int sel = iModel.getSelectedIndex();
    iComboBox.setSelectedIndex(sel);
  }


  protected void removeModelObservers() {
    iModel.removeObserver(this);
  }


  protected void updateModel() {
    int newsel = iComboBox.getSelectedIndex();
    // Skipping an unchanged index breaks a loop: observableChanged sets the box, the box fires its
    // action, and updateModel would otherwise write the same index back to the list.
    if (newsel == iModel.getSelectedIndex()) return;
    iModel.setSelected(newsel);
  }



}
