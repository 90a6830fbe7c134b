/*
 * Passes mouse enter and exit events to the front end's saveButton_mouseEntered and
 * saveButton_mouseExited methods, and every other mouse event keeps MouseAdapter's empty default
 * behaviour.
 */
package com.galrara.sdk.AIFBuilder;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class SaveButtonHoverListener extends MouseAdapter {
	SaveButtonHoverListener(CGUIFrontEnd frontEnd) {
		this.frontEnd = frontEnd;
	}

	public void mouseEntered(final MouseEvent e) {
		frontEnd.saveButton_mouseEntered(e);
	}

	public void mouseExited(final MouseEvent e) {
		frontEnd.saveButton_mouseExited(e);
	}

	private final CGUIFrontEnd frontEnd;
}
