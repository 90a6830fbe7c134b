/*
 * For each of the three field classes, delivers an ALT press straight to the field's key listeners
 * and then a focus loss to its focus listeners, with no key release in between. It then checks
 * that setText still changes the text.
 */
package com.galrara.sdk.component.mnemonicfix;

import static org.junit.Assert.assertEquals;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.text.JTextComponent;

import org.junit.Test;

public class CBugFixJPasswordFieldTest {

	/** ALT pressed in the field, then focus moves away before the release arrives. */
	@Test
	public void losingFocusWithAltHeldLetsTheFieldBeEdited() {
		JTextComponent[] fields = {new CBugFixJPasswordField(), new CBugFixJTextField(), new CBugFixJTextArea()};
		for (JTextComponent f : fields) {
			// The event carries ALT_DOWN_MASK and VK_ALT. It is passed to the listeners directly,
			// so it never goes through the event queue.
			KeyEvent alt = new KeyEvent(f, KeyEvent.KEY_PRESSED, 0, InputEvent.ALT_DOWN_MASK, KeyEvent.VK_ALT,
					KeyEvent.CHAR_UNDEFINED);
			for (KeyListener l : f.getKeyListeners())
				l.keyPressed(alt);
			for (FocusListener l : f.getFocusListeners())
				l.focusLost(new FocusEvent(f, FocusEvent.FOCUS_LOST));
			f.setText("secret");
			// The class name is the failure message, so it tells which of the three fields failed.
			assertEquals(f.getClass().getName(), "secret", f.getText());
		}
	}
}
