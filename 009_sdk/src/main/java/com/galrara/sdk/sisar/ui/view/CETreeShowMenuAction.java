/*
 * Swing action that opens the tree's menu for the selected path. It needs a selection, and the
 * assertion fails when nothing is selected.
 */
package com.galrara.sdk.sisar.ui.view;

import com.galrara.sdk.util.assertion.Assert;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.tree.TreePath;

final class CETreeShowMenuAction extends AbstractAction
{
   private final CETree tree;
   
   CETreeShowMenuAction(final CETree tree)
   {
      this.tree = tree;
   }

   public void actionPerformed(final ActionEvent e)
   {
      final TreePath p = tree.iTree.getSelectionPath();
      Assert.notNull(p);
      tree.showMenu(p);
   }
}
