/*
 * Sets the front end's edit flag to true after each key release, without checking the key.
 */
package com.galrara.sdk.AIFBuilder;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class MimeTableKeyListener extends KeyAdapter {
	MimeTableKeyListener(CGUIFrontEnd frontEnd) {
		this.frontEnd = frontEnd;
	}

	public void keyReleased(final KeyEvent e) {
		frontEnd.setEditFlag(true);
	}

	private final CGUIFrontEnd frontEnd;
}
