/*
 * Relays each focus-lost event to the front end's iDfrdTable_focusLost method, which does the
 * actual work when focus leaves.
 */
package com.galrara.sdk.AIFBuilder;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class DfrdTableFocusListener extends FocusAdapter {
	DfrdTableFocusListener(CGUIFrontEnd frontEnd) {
		this.frontEnd = frontEnd;
	}

	public void focusLost(final FocusEvent e) {
		frontEnd.iDfrdTable_focusLost(e);
	}

	private final CGUIFrontEnd frontEnd;
}
