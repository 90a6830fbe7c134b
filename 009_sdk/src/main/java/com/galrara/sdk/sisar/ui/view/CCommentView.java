/*
 * A panel that edits a comment entry through one labelled text area. main starts an engine, sets
 * the native look and feel and opens two test windows, each holding a new comment entry.
 */
package com.galrara.sdk.sisar.ui.view;

import com.galrara.sdk.sisar.engine.CEngine;
import com.galrara.sdk.sisar.engine.sismodel.CCommentSISEntry;
import com.galrara.sdk.sisar.ui.CSubWindow;
import com.galrara.sdk.sisar.ui.CWindow;
import com.galrara.sdk.sisar.ui.MWindowObserver;

import java.awt.Container;
import java.awt.Insets;
import java.io.File;

public class CCommentView extends CPanel {

  public CCommentView(CWindow aParent, CCommentSISEntry aModel) {
    super(aParent);
    addTextArea("Comment:", 'c', aModel.getComment(), 10);
  }


  /**
   * Returned by getInsets instead of set as a border, so the layout keeps 5 pixels clear on each
   * side.
   */
  private Insets iInsets = new Insets(5,5,5,5);

  public Insets getInsets() {
    return iInsets;
  }


  public static void main(String[] argv) throws Exception {
    new CEngine(new File("C:/data/src/Sisar/etc"));
    CWindow.setNativeLookAndFeel();
    makeWindow();
    makeWindow();
  }


  static private void makeWindow() {
    CSubWindow root = new CSubWindow();
    Container c = root.getContentPane();
    CCommentSISEntry e = new CCommentSISEntry();
    c.add(new CCommentView(root, e), "Center");
    root.addWindowObserver(new WO());
    root.setVisible(true);
  }



  private static class WO implements MWindowObserver {

    public void windowEventObserved(int aEvent, Object aParams) {

      // Closing either test window ends the whole process, so the other window goes away too.
      switch (aEvent) {
        // window closed
        case EWindowClosed:
          System.exit(0);
          break;
      }

    }

  }

}
