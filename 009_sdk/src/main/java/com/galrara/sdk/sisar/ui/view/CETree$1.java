/*
 * Fired action that opens the CETree owner's menu for the tree's currently selected path.
 */
package com.galrara.sdk.sisar.ui.view;

import com.galrara.sdk.util.assertion.Assert;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.tree.TreePath;

class CETree$1 extends AbstractAction
{
	private final CETree iOwner;

	CETree$1(CETree aCETree)
	{
		iOwner = aCETree;
	}

	public void actionPerformed(ActionEvent aEv)
	{
		// JTree returns null here when nothing is selected.
		TreePath pth = iOwner.iTree.getSelectionPath();
		Assert.notNull(pth);
		iOwner.showMenu(pth);
	}
}
