package com.galrara.sdk.sisar.observer;

/**
 * Observable String
 *
 */
public class COString extends CVObservable{
	/**
	 * Underlying string value
	 */
	private String iString;
	/**
	 * Default constructor
	 */
	public COString(){
		iString = "";
		//Assert initial invarients are met
		validate();
	}
	/**
	 * Initial value constructor
	 */
	public COString(String aString){
		iString = aString;
		//Assert initial invarients are met
		validate();
	}
	/**
	 * Check if two strings are actually the same (accounting for null values):
	 * @param a First String
	 * @param b Second String
	 * @return True if either both Strings are null or a.equals(b) is true.
	 */
	protected static boolean areSame(String a,String b){
		// Null matches only null; otherwise equals decides, so equal text in distinct instances
		// counts as unchanged.
		if (a==null)
			return b==null;
		return a.equals(b);
	}		
	/**
	 * Creates a copy of the COString.
	 * @return New COString (equal to this)
	 */
	public Object clone(){
		// Copies only the value; observers are not carried over to the clone.
		return new COString(get());
	}
	/**
	 * Retrieve string value.
	 * @return underlying string class
	 */
	public String get(){
		return iString;
	}
	/**
	 * Set string value.
	 * @param aString New string
	 */
	public void set(String aString){
		// Equal text still replaces the stored reference but sends no notification.
		if (areSame(iString,aString)){
			//fall through if there is no change
			iString = aString;
		}
		else {
			//only set and change if there is a change of state
			iString = aString;
			changed();//tell the world
		}
	}
}
