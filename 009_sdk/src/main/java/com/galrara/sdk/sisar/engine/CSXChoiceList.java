package com.galrara.sdk.sisar.engine;

import com.galrara.sdk.sisar.observer.CVObservable;
import com.galrara.sdk.util.assertion.Assert;

public class CSXChoiceList extends CVObservable {

	/**
	 * Index 0 is always valid, because the constructor requires at least one choice.
	 */
	private int iSelected = 0;

	private Object[] iChoices;

	/**
	 * @param aChoices
	 *            Should be non-empty, and should not contain nulls
	 */
	public CSXChoiceList(Object[] aChoices) {
		Assert.assert_(aChoices.length > 0);
		for (int i = 0; i < aChoices.length; ++i)
			Assert.notNull(aChoices[i]);
		// The caller's array is stored by reference, so later changes to its elements show through
		// here.
		iChoices = aChoices;
	}

	/**
	 * @return item at specified index
	 */
	public Object getChoice(int aIndex) {
		return iChoices[aIndex];
	}

	/**
	 * @return the currently selected item
	 */
	public Object getSelected() {
		return iChoices[iSelected];
	}

	/**
	 * @return index of the currently selected item
	 */
	public int getSelectedIndex() {
		return iSelected;
	}

	/**
	 * @return number of selectable items.
	 */
	public int numChoices() {
		return iChoices.length;
	}

	/**
	 * Sets the selected item
	 * 
	 * @param aIndex
	 *            index of the item to be selected
	 */
	public void setSelected(int aIndex) {
		// Reselecting the current index returns before the range check, so observers are notified
		// only on a real change.
		if (aIndex == iSelected)
			return;
		if (aIndex < 0 || aIndex >= iChoices.length)
			Assert.fail();
		iSelected = aIndex;
		changed();
	}

	/**
	 * Sets the selected item
	 * 
	 * @param aChoice
	 *            item to be selected
	 * @throws IllegalArgumentException
	 *             if the item is not on the list
	 */
	public void setSelected(Object aChoice) throws IllegalArgumentException {
		// Matches by equals(). If an item appears more than once, the first occurrence is
		// selected.
		for (int i = 0; i < iChoices.length; ++i)
			if (iChoices[i].equals(aChoice)) {
				setSelected(i);
				return;
			}
		throw new IllegalArgumentException("Cannot select " + aChoice
				+ "; not on the list.");
	}

}
