package com.galrara.sdk.sisar.observer;

/**
 * Observable Java Object Reference.
 *
 */
public class COObject extends CVObservable{
	/**
	 * Underlying object value.
	 */
	private Object iObject;
	/**
	 * Constructor -- initial value.
	 * @param aObject Initial value for COObject
	 */
	public COObject(Object aObject){
		iObject = aObject;
	}
	/**
	 * Compares two object references.
	 * @param a First object reference
	 * @param b Second object reference
	 * @return True if null and null or if a.equals(b) is true.
	 */
	private boolean areSame(Object a,Object b){
		// Uses equals, not identity; a null value matches only null.
		if (a==null)
			return b==null;
		return a.equals(b);
	}
	/**
	 * Returns the underlying object reference.
	 * @return Java object reference
	 */
	public Object get(){
		return iObject;
	}
	/**
	 * Sets the Java object reference.
	 * @param aObject New value of Java object reference.  A reference to changed() is performed if and only if the value is different form the previous value.
	 */
	public void set(Object aObject){
		// An equal but distinct object is stored without notifying; only an unequal value calls
		// changed().
		if (areSame(iObject,aObject)){
			//fall through if there is no change
			iObject = aObject;
		}
		else {
			//only set and change if there is a change of state
			iObject = aObject;
			changed();//tell the world
		}
	}
}
