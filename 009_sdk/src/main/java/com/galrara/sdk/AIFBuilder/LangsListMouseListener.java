/*
 * Delegates every mouse click to the front end's langsList_mouseClicked method, and other mouse
 * events do nothing here.
 */
package com.galrara.sdk.AIFBuilder;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class LangsListMouseListener extends MouseAdapter {
	LangsListMouseListener(CGUIFrontEnd frontEnd) {
		this.frontEnd = frontEnd;
	}

	public void mouseClicked(final MouseEvent e) {
		frontEnd.langsList_mouseClicked(e);
	}

	private final CGUIFrontEnd frontEnd;
}
