/*
 * Shows a branch entry as a panel with a Condition text field, which is added only when the entry
 * has an expression.
 */
package com.galrara.sdk.sisar.ui.view;

import com.galrara.sdk.sisar.engine.sismodel.MBranchSISEntry;
import com.galrara.sdk.sisar.ui.CWindow;

import java.awt.Insets;

public class CBranchView extends CPanel {

  public CBranchView(CWindow aWindow, MBranchSISEntry aEntry) {
    super(aWindow);
    if (aEntry.hasExpression())
      addTextField("Condition:", 'c', aEntry.getExpression(), 0, true);
  }

  /**
   * Gives a fixed 5-pixel margin on every side.
   */
  private Insets iInsets = new Insets(5,5,5,5);

  public Insets getInsets() {
    return iInsets;
  }



}
