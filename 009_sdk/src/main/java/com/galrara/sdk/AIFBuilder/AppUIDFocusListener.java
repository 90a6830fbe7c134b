/*
 * Forwards every focus-lost event to the front end's appUIDTxtField_focusLost method, which holds
 * all the handling logic.
 */
package com.galrara.sdk.AIFBuilder;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class AppUIDFocusListener extends FocusAdapter {
	AppUIDFocusListener(CGUIFrontEnd frontEnd) {
		this.frontEnd = frontEnd;
	}

	public void focusLost(final FocusEvent e) {
		frontEnd.appUIDTxtField_focusLost(e);
	}

	private final CGUIFrontEnd frontEnd;
}
