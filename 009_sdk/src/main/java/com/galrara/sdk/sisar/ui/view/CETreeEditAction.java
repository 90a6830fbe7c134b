/*
 * Swing action that forwards every event it receives, whatever its source, to the tree's
 * maybeEdit.
 */
package com.galrara.sdk.sisar.ui.view;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CETreeEditAction extends AbstractAction
{
   private final CETree tree;
   
   CETreeEditAction(final CETree tree)
   {
      this.tree = tree;
   }

   public void actionPerformed(final ActionEvent e)
   {
      tree.maybeEdit();
   }
}
