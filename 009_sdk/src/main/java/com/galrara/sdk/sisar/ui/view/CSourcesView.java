/*
 * Language-dependent string table for source file names, whose cells are edited through a
 * file-name cell editor. It can also be shaded: shading makes the table read-only and applies
 * CShadeable shading to it.
 */
package com.galrara.sdk.sisar.ui.view;

import com.galrara.sdk.sisar.engine.CFileName;
import com.galrara.sdk.sisar.engine.sismodel.CLDString;
import com.galrara.sdk.sisar.ui.CWindow;
import com.galrara.sdk.sisar.ui.shadeable.CShadeable;
import com.galrara.sdk.sisar.ui.shadeable.MShadeable;

import java.awt.Component;

class CSourcesView
		extends CLDStringView
		implements MShadeable {
	public CSourcesView(
		CWindow aWindow,
		CLDString aLDS,
		CFileName aProjectDir) {
		super(aWindow, aLDS, "Source file");
		
		getTable().getColumn("Source file").setCellEditor(
			new CFileNameTCE(aLDS, aWindow, aProjectDir));
	}

	private boolean iShaded = false;

	public void setShaded(boolean aShaded) {
		// A repeated call with the current state returns early.
		if (iShaded == aShaded) return;

		iShaded = aShaded;
		
		getTableModel().setTableEditable(!aShaded);
	
		CShadeable.setShaded(
			new Component[] {getTable()},
			aShaded);
	}
}
