/*
 * Swing action that calls updateModel on its CPrefixView each time it fires, regardless of the
 * event.
 */
package com.galrara.sdk.sisar.ui.view;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

// used in CPrefixView
class CPrefixViewUpdateAction extends AbstractAction {

	private final CPrefixView view;

	CPrefixViewUpdateAction(CPrefixView view) {
		super();	
		this.view = view;
	}

	public void actionPerformed(ActionEvent aEvent) {
		view.updateModel();
	}

}
