package com.galrara.sdk.sisar.observer;

/**
 * Observable Boolean
 *
 */
public class CBoolean extends CObservable{
	/**
	 * Underlying boolean value
	 */
	protected boolean iValue;
	/**
	 * Default constructor (sets CBoolean to false)
	 */
	public CBoolean(){
		// Constructors assign directly, so the initial value never notifies observers.
		iValue = false;
	}
	/**
	 * Initial value constructor
	 */
	public CBoolean(boolean aValue){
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
		// Setting the current value again is a no-op, so observers hear only of real changes.
		if (aValue == iValue)
			return;
		iValue = aValue;
		changed();//tell the world
	}
	/**
	 * Implements the method String Object.toString(void).
	 * @return String "CBoolean: Yes" or "CBoolean: No".
	 */
	public String toString(){
		return "CBoolean: "+(iValue? "Yes":"No");
	}
}
