package com.galrara.sdk.sisar.observer;

/**
 * Family Aware CBoolean
 *
 */
public class COBoolean extends CVObservable{
	/**
	 * Underlying boolean value
	 */
	protected boolean iValue;
	/**
	 * Default constructor (sets COBoolean to false)
	 */
	public COBoolean(){
		iValue = false;
	}
	/**
	 * Initial value constructor
	 */
	public COBoolean(boolean aValue){
		iValue = aValue;
	}
	/**
	 * Retrieve boolean value
	 * @return boolean value
	 */
	public boolean get(){
		return iValue;
	}
	/**
	 * Set boolean value
	 * @param aValue Intended value of the CBoolean
	 */
	public void set(boolean aValue){
		// Equal values return early, so changed() fires only on a real change; constructors never
		// notify.
		if (aValue == iValue)
			return;
		iValue = aValue;
		changed();//tell the world
	}
}
