/*
 * A tree node that carries an icon and an expanded icon beside its user object, exposed through
 * MTreeNodeWithRenderingInfo. Both icons are null unless given or set.
 */
package com.galrara.sdk.sisar.ui;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;

public class CRIMTreeNode extends DefaultMutableTreeNode
	implements MTreeNodeWithRenderingInfo
	{
	// CONSTRUCTION/DESTRUCTION
	public CRIMTreeNode()
		{
		}

	public CRIMTreeNode(Object aUserObject, Icon aIcon)
		{
		// This node may not have children; DefaultMutableTreeNode then refuses insertions with
		// IllegalStateException.
		super(aUserObject, false);
		iIcon = aIcon;
		}

	public CRIMTreeNode(Object aUserObject, Icon aIcon, Icon anExpandedIcon)
		{
		// The three-argument form allows children.
		super(aUserObject, true);
		iIcon = aIcon;
		iExpandedIcon = anExpandedIcon;
		}

	// ACCESSORS
	/** @see MTreeNodeWithRenderingInfo#getExpandedIcon() */
	public Icon getExpandedIcon()
		{
		return iExpandedIcon;
		}

	/** @see MTreeNodeWithRenderingInfo#getIcon() */
	public Icon getIcon()
		{
		return iIcon;
		}

	// MUTATORS
	/** @see MTreeNodeWithRenderingInfo#setExpandedIcon(Icon) */
	public void setExpandedIcon(Icon aIcon)
		{
		iExpandedIcon = aIcon;
		}

	/** @see MTreeNodeWithRenderingInfo#setIcon(Icon) */
	public void setIcon(Icon aIcon)
		{
		iIcon = aIcon;
		}

	// DATA
	private Icon iIcon = null;
	private Icon iExpandedIcon = null;
	}
