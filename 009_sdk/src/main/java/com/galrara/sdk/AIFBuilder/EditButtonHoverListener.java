/*
 * Routes mouse enter and exit events to the front end's editButton_mouseEntered and
 * editButton_mouseExited methods, and leaves clicks and other mouse events to MouseAdapter's empty
 * defaults.
 */
package com.galrara.sdk.AIFBuilder;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class EditButtonHoverListener extends MouseAdapter {
	EditButtonHoverListener(CGUIFrontEnd frontEnd) {
		this.frontEnd = frontEnd;
	}

	public void mouseEntered(final MouseEvent e) {
		frontEnd.editButton_mouseEntered(e);
	}

	public void mouseExited(final MouseEvent e) {
		frontEnd.editButton_mouseExited(e);
	}

	private final CGUIFrontEnd frontEnd;
}
