/*
 * Edits a COInteger as a row of radio buttons, one per allowed value, paired with texts and
 * mnemonics by index. Clicking a button writes its value into the model, and model changes select
 * the button with the matching value. A ButtonGroup keeps at most one button selected.
 */
package com.galrara.sdk.sisar.ui.view;

import com.galrara.sdk.sisar.observer.COInteger;
import com.galrara.sdk.sisar.observer.CObservable;
import com.galrara.sdk.sisar.ui.CWindow;
import com.galrara.sdk.util.assertion.Assert;

import java.awt.BorderLayout;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class CIntRadioView
	extends CView
	{
	private COInteger iModel;
	private Choice[] iChoices;
	private RadioListener iListener = new RadioListener();

	public
		CIntRadioView(
			CWindow aWindow,
			COInteger aModel,
			int[] aValues,
			String aTexts[],
			char[] aMnemonics
			)
		{
		super (aWindow);
		setLayout(new BorderLayout());

		iModel = aModel;
		iModel.addWeakObserver(this);

		Assert.assert_(aValues.length == aTexts.length);
		Assert.assert_(aValues.length == aMnemonics.length);

		iChoices = new Choice[aValues.length];

		for (
			int i = 0, len = aValues.length;
			i < len;
			i++
			)
			{
			// Only the first button starts selected; updateWidget then replaces this with the
			// model's value.
			JRadioButton button =
				new JRadioButton(
					aTexts[i],
					i == 0
					);
			button.setMnemonic(aMnemonics[i]);
			button.addActionListener(iListener);

			iChoices[i] = new Choice(aValues[i], button);
			}
		updateWidget();

		ButtonGroup bg = new ButtonGroup();
		for (
			int i = 0, len = aValues.length;
			i < len;
			i++
			)
			{
			bg.add(iChoices[i].button);
			}

		JPanel panel = new JPanel(new GridBagLayout());
		for (
			int i = 0, len = aValues.length;
			i < len;
			i++
			)
			{
			// Every button but the last is passed through hsa; the last is added as it is.
			if (i == len - 1)
				{
				panel.add(iChoices[i].button);
				}
			else
				{
				panel.add(hsa(iChoices[i].button));
				}
			}

		add(panel, BorderLayout.CENTER);
		}

	public void
		observableChanged(CObservable aObservable, Object aArgument)
		{
		updateWidget();
		}

	protected void
		removeModelObservers()
		{
		}

	/**
	 * Writes the value of the first selected button. With none selected, the assertion fails and
	 * the model is left unchanged.
	 */
	protected void
		updateModel()
		{
		for (
			int i = 0, len = iChoices.length;
			i < len;
			i++
			)
			{
			if (iChoices[i].button.isSelected())
				{
				int value = iChoices[i].value;
				iModel.set(value);
				return;
				}
			}

		Assert.fail();
		}

	private void
		updateWidget()
		{
		int value = iModel.get();

		for (
			int i = 0, len = iChoices.length;
			i < len;
			i++
			)
			{
			// Calling setSelected from code does not fire action events, so refreshing from the
			// model does not call updateModel again.
			iChoices[i].button.setSelected(iChoices[i].value == value);
			}
		}

	private class
		Choice
		{
		public int value;
		public JRadioButton button;

		public
			Choice(int aValue, JRadioButton aButton)
			{
			value = aValue;
			button = aButton;
			}
		}

	private class
		RadioListener
		implements ActionListener
		{
		RadioListener()
			{
			}

		public void
			actionPerformed(ActionEvent aEvent)
			{
			updateModel();
			}
		}
	}
