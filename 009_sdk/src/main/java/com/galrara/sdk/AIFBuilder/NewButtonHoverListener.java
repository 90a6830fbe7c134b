/*
 * Forwards mouse enter and exit events to the front end's newButton_mouseEntered and
 * newButton_mouseExited methods, and all other mouse events fall through to MouseAdapter's empty
 * defaults.
 */
package com.galrara.sdk.AIFBuilder;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class NewButtonHoverListener extends MouseAdapter {
	NewButtonHoverListener(CGUIFrontEnd frontEnd) {
		this.frontEnd = frontEnd;
	}

	public void mouseEntered(final MouseEvent e) {
		frontEnd.newButton_mouseEntered(e);
	}

	public void mouseExited(final MouseEvent e) {
		frontEnd.newButton_mouseExited(e);
	}

	private final CGUIFrontEnd frontEnd;
}
