/*
 * A modal dialog that lists a caller-chosen subset of entry types by name and returns the chosen
 * type code. The list model maps each row to a code in the choices array, and maps each code to
 * its label through the parallel name and code tables. ask centres the dialog on the parent,
 * blocks until the dialog is disposed, and then reads the result.
 */
package com.galrara.sdk.sisar.ui.view;

import com.galrara.sdk.sisar.ui.CWindow;
import com.galrara.sdk.util.assertion.Assert;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class CESelector extends JDialog implements METreeNodeType {

  private static final String[] iText = {
    "Copy file",
    "Show text file",
    "Application created file",
    "Open file",
    "Execute file",
    "Comment",
    "Group",
    "Embedded SIS",
    "Options",
    "Conditional",
    "If",
    "Else if",
    "Else"
  };


  // entry type codes, parallel to iText
  private static final int[] iType = {
    26,
    27,
    28,
    29,
    30,
    21,
    22,
    23,
    24,
    25,
    11,
    12,
    13
  };

  /**
   * The type codes shown in the list, in row order: row i displays the label for iChoices[i].
   */
  private int[] iChoices;

  private JList jlist;


  /**
   * Stays 0 unless Select is pressed with a row selected. No code in iType is 0, so 0 always means
   * canceled.
   */
  private int iSelectedType = 0;


  /** returns selected type, or 0 if canceled */
  static public int ask(CWindow aParentWindow, int[] aChoices) {
    CESelector dialog = new CESelector(aParentWindow, aChoices);
    Dimension dims = dialog.getSize();
    Dimension fdims = aParentWindow.getSize();

    // Centres the dialog on the parent. A 200x100 dialog over a 400x300 parent is placed 100
    // pixels in and 100 pixels down from the parent's corner. A dialog larger than the parent is
    // clamped to that corner.
    int x = Math.max((fdims.width - dims.width)/2, 0);
    int y = Math.max((fdims.height - dims.height)/2, 0);
    dialog.setBounds(x + aParentWindow.getX(), y + aParentWindow.getY(), dims.width, dims.height);
    // The dialog is modal, so show returns only after Select, Cancel or the close box disposes it.
    dialog.show();

    return dialog.getSelectedType();
  }


  /** Creates a modal dialog listing the given entry types. */
  public CESelector(CWindow aParentWindow, int[] aChoices) {
    super(aParentWindow, true);
    iChoices = aChoices;
    setTitle("Select type of entry to add");
    setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    Container root = getContentPane();
    root.setLayout(new BorderLayout());

    jlist = new JList(new LM(this));
    int sel = 0;
    jlist.setSelectedIndex(sel);
    jlist.setBorder(new EmptyBorder(5,5,5,5));

    root.add(jlist, BorderLayout.CENTER);

    JButton cancel = new JButton("Cancel");
    cancel.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ev) {
        dispose();
      }
    });

    JButton ok = new JButton("Select");
    ok.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ev) {
        int idx = jlist.getSelectedIndex();
        if (idx == -1) {
          iSelectedType = 0;
        } else {
          iSelectedType = iChoices[idx];
        }
        dispose();
      }
    });

    JPanel panel = new JPanel();
    panel.add(cancel);
    panel.add(ok);
    root.add(panel, BorderLayout.SOUTH);

    pack();
    setResizable(false);
  }


  public int getSelectedType() {
    return iSelectedType;
  }


  private String textForIndex(int aIndex) {
    return textForType(iChoices[aIndex]);
  }


  private static String textForType(int aType) {
    for (int i = 0; i < iType.length; ++i) {
      if (iType[i] == aType) return iText[i];
    }

    // A code that is not in iType fails the assertion, so every value in aChoices must be one of
    // the table codes.
    Assert.fail();
    return null;
  }


  private static class LM extends AbstractListModel {

    private final CESelector selector;


    LM(CESelector aSelector) {
      selector = aSelector;
    }


    public Object getElementAt(int aIndex) {
      return selector.textForIndex(aIndex);
    }


    public int getSize() {
      return selector.iChoices.length;
    }


  }



}
