/*
 * Tree model whose root is a CETreeNode built over the given entries list. A placeholder root
 * comes first because that node needs this model passed to it, and asking for allowsChildren makes
 * leaf display follow each node's type.
 */
package com.galrara.sdk.sisar.ui.view;

import com.galrara.sdk.sisar.observer.CVObservable;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class CETreeModel extends DefaultTreeModel
{
  public CETreeModel(final CVObservable _root)
  {
    super(new DefaultMutableTreeNode(), true);
    final CETreeNode root = new CETreeNode(_root, this);
    super.setRoot(root);
  }
}
