/*
 * Passes each focus-lost event straight to the front end's iCaptionsTable_focusLost method and
 * adds no logic of its own.
 */
package com.galrara.sdk.AIFBuilder;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class CaptionsTableFocusListener extends FocusAdapter {
	CaptionsTableFocusListener(CGUIFrontEnd frontEnd) {
		this.frontEnd = frontEnd;
	}

	public void focusLost(final FocusEvent e) {
		frontEnd.iCaptionsTable_focusLost(e);
	}

	private final CGUIFrontEnd frontEnd;
}
