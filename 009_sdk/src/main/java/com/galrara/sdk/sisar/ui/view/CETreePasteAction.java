/*
 * Swing action that forwards every event it receives, whatever its source, to the tree's
 * maybePaste.
 */
package com.galrara.sdk.sisar.ui.view;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CETreePasteAction extends AbstractAction
{
   private final CETree tree;
   
   CETreePasteAction(final CETree tree)
   {
      this.tree = tree;
   }

   public void actionPerformed(final ActionEvent e)
   {
      tree.maybePaste();
   }
}
