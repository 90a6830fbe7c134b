/*
 * Provides an expanded-state icon, a normal icon and display text for rendering.
 */
package com.galrara.sdk.sisar.ui;

import javax.swing.Icon;

public interface MTreeNodeWithRenderingInfo {

	public Icon getExpandedIcon();

	public Icon getIcon();

	public String toString();
	
}
