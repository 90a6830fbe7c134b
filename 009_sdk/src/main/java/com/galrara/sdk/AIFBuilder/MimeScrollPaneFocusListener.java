/*
 * Hands each focus-lost event to the front end's jScrollPane1_focusLost method, which performs all
 * the resulting handling.
 */
package com.galrara.sdk.AIFBuilder;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class MimeScrollPaneFocusListener extends FocusAdapter {
	MimeScrollPaneFocusListener(CGUIFrontEnd frontEnd) {
		this.frontEnd = frontEnd;
	}

	public void focusLost(final FocusEvent e) {
		frontEnd.jScrollPane1_focusLost(e);
	}

	private final CGUIFrontEnd frontEnd;
}
