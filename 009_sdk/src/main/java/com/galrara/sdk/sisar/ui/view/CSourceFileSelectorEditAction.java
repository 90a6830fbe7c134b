/*
 * Swing action that passes every trigger to its CSourceFileSelector's edit method.
 */
package com.galrara.sdk.sisar.ui.view;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

// used within CSourceFileSelector
class CSourceFileSelectorEditAction extends AbstractAction {

	private final CSourceFileSelector selector;

	CSourceFileSelectorEditAction(CSourceFileSelector selector) {
		// The no-argument constructor sets no name or icon.
		super();
		this.selector = selector;
	}

	public void actionPerformed(ActionEvent ev) {
		selector.edit();
	}

}
