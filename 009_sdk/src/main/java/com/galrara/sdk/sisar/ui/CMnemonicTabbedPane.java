/*
 * A tabbed pane whose tabs can be chosen with Alt plus a letter from anywhere in its window.
 * setMnemonicAt registers a keyboard action per tab index and records the key code in iMnemonics;
 * the UI delegate reads that code back so drawString underlines the letter in the tab title.
 */
package com.galrara.sdk.sisar.ui;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.util.Hashtable;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.plaf.basic.BasicTabbedPaneUI;

public class CMnemonicTabbedPane extends JTabbedPane
	{
	public CMnemonicTabbedPane()
		{
		try
			{
			// If installing the delegate fails, the exception is dropped and the default UI stays,
			// drawing titles without underlines.
			setUI(new UI());
			}
		catch (Exception e)
			{
			}
		}

	public int getMnemonicAt(int aIndex)
		{
		int mnemonic = 0;
		Integer in = (Integer) iMnemonics.get(new Integer(aIndex));

		if (in != null)
			mnemonic = in.intValue();

		return mnemonic;
		}

	public void setMnemonicAt(int aIndex, char c)
		{
		// Letter key codes equal the upper-case character, so 'b' is registered as 'B'.
		if (Character.isLowerCase(c))
			c = Character.toUpperCase(c);

		setMnemonicKeyAt(aIndex, c);
		}

	private void setMnemonicKeyAt(int aIndex, int aKeyCode)
		{
		registerKeyboardAction
			(
			new MnemonicAction(aIndex),
			KeyStroke.getKeyStroke(
				aKeyCode,
				InputEvent.ALT_MASK
				),
			JComponent.WHEN_IN_FOCUSED_WINDOW
			);

		iMnemonics.put(new Integer(aIndex), new Integer(aKeyCode));
		}

	private static class MnemonicAction implements ActionListener
		{
		public MnemonicAction(int anIndex) { index = anIndex; }

		public void actionPerformed(ActionEvent aEvent)
			{
			// The action is registered on the pane itself, so the pane is the event source.
			CMnemonicTabbedPane pane = (CMnemonicTabbedPane) aEvent.getSource();

			pane.setSelectedIndex(index);
			pane.requestFocus();
			}

		// DATA
		private int index;
		}

	private static class UI extends BasicTabbedPaneUI
		{
		UI() {}

		protected void paintText(
			Graphics   aGraphics,
			int        aTabPlacement,
			Font       aFont,
			FontMetrics aMetrics,
			int        aTabIndex,
			String     aTitle,
			Rectangle  aTextRect,
			boolean    aIsSelected
			)
			{
			aGraphics.setFont(aFont);

			CMnemonicTabbedPane pane = (CMnemonicTabbedPane) tabPane;
			// Holds the stored key code, not a position; 0 when the tab has none.
			int index = 	pane.getMnemonicAt(aTabIndex);

			aGraphics.setColor(tabPane.getForegroundAt(aTabIndex));
			BasicGraphicsUtils.drawString
				(
				aGraphics,
				aTitle,
				index,
				aTextRect.x,
				aTextRect.y + aMetrics.getAscent()
				);
			}
		}

	// DATA
	private Hashtable iMnemonics = new Hashtable();
	}
