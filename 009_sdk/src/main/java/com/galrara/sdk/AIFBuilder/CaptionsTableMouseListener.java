/*
 * Sends each mouse click to the front end's iCaptionsTable_mouseClicked method, while other mouse
 * events keep MouseAdapter's empty defaults.
 */
package com.galrara.sdk.AIFBuilder;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class CaptionsTableMouseListener extends MouseAdapter {
	CaptionsTableMouseListener(CGUIFrontEnd frontEnd) {
		this.frontEnd = frontEnd;
	}

	public void mouseClicked(final MouseEvent e) {
		frontEnd.iCaptionsTable_mouseClicked(e);
	}

	private final CGUIFrontEnd frontEnd;
}
