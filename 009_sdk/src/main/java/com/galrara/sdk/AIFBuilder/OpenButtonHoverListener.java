/*
 * Sends mouse enter and exit events to the front end's openButton_mouseEntered and
 * openButton_mouseExited methods, and leaves clicks and other events to MouseAdapter's empty
 * defaults.
 */
package com.galrara.sdk.AIFBuilder;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class OpenButtonHoverListener extends MouseAdapter {
	OpenButtonHoverListener(CGUIFrontEnd frontEnd) {
		this.frontEnd = frontEnd;
	}

	public void mouseEntered(final MouseEvent e) {
		frontEnd.openButton_mouseEntered(e);
	}

	public void mouseExited(final MouseEvent e) {
		frontEnd.openButton_mouseExited(e);
	}

	private final CGUIFrontEnd frontEnd;
}
