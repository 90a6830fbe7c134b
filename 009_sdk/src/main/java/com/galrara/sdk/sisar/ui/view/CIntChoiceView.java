/*
 * Edits a COInteger through a combo box that shows a label for each allowed value. Choices pair
 * values and texts by index. The model's value selects the matching entry, and picking an entry
 * writes its value back.
 */
package com.galrara.sdk.sisar.ui.view;

import com.galrara.sdk.sisar.observer.COInteger;
import com.galrara.sdk.sisar.observer.CObservable;
import com.galrara.sdk.sisar.ui.CWindow;
import com.galrara.sdk.util.assertion.Assert;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComboBox;
import javax.swing.JComponent;

public class CIntChoiceView
	extends CView
	{
	private JComboBox iComboBox;
	private COInteger iModel;

	private Choice[] iChoices;

	public
		CIntChoiceView(
			CWindow aWindow,
			COInteger aModel,
			int[] aValues,
			String[] aTexts
			)
		{
		super(aWindow);
		setLayout(new BorderLayout());

		iModel = aModel;
		iModel.addWeakObserver(this);

		Assert.assert_(aValues.length == aTexts.length);

		iChoices = new Choice[aValues.length];

		for (
			int i = 0, len = aValues.length;
			i < len;
			i++
			)
			{
			iChoices[i] = new Choice(aValues[i], aTexts[i]);
			}

		iComboBox = new JComboBox(iChoices);
		// The widget is synchronised before the action listener is added, so this first selection
		// does not write back into the model.
		updateWidget();

		iComboBox.addFocusListener(this);

		iComboBox.addActionListener(
			new AbstractAction()
				{
				public void
					actionPerformed(ActionEvent aEvent)
					{
					updateModel();
					}
				}
			);

		add(iComboBox, BorderLayout.CENTER);
		}

	public JComponent
		getWidget()
		{
		return iComboBox;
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
	 * Searches the choices in order for the one whose value equals the model's. A value not among
	 * the choices fails the assertion and yields -1.
	 */
	private int
		selectedIndex()
		{
		int value = iModel.get();
		int len = iChoices.length;
		for (int i = 0; i < len; i++)
			{
			if (iChoices[i].value == value)
				{
				return i;
				}
			}

		Assert.fail();

		return -1;
		}

	protected void
		updateModel()
		{
		int index = iComboBox.getSelectedIndex();
		int value = iChoices[index].value;

		iModel.set(value);
		}

	private void
		updateWidget()
		{
		iComboBox.setSelectedIndex(selectedIndex());
		}

	private class
		Choice
		{
		public int value;
		public String text;

		public
			Choice(int aValue, String aText)
			{
			value = aValue;
			text = aText;
			}

		/**
		 * The combo box displays each choice by this text.
		 */
		public String
			toString()
			{
			return text;
			}
		}
	}
