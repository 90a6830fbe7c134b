/*
 * Swing action that forwards each firing to its COStringView by calling updateModel; the event's
 * contents are ignored.
 */
package com.galrara.sdk.sisar.ui.view;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

// used in COStringView
class COStringViewUpdateAction extends AbstractAction {

	private final COStringView view;

	COStringViewUpdateAction(COStringView view) {
		super();
		this.view = view;
	}

	public void actionPerformed(ActionEvent aEvent) {
		view.updateModel();
	}

}
