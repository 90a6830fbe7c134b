package com.galrara.sdk.sisar.observer;

/**
 * Observable Java Object Reference
 *
 */
public class CObject extends CObservable{
	/**
	 * Underlying object value
	 */
	private Object iObject;
	/**
	 * Initial value constructor
	 */
	public CObject(Object aObject){
		iObject = aObject;
	}
	/**
	 * Retrieve object value.
	 * @return underlying object reference
	 */
	public Object get(){
		return iObject;
	}
	/**
	 * Set object reference.
	 * @param aObject New object reference
	 */
	public void set(Object aObject){
		// Compared by identity, so an equal but distinct object still notifies.
		if (iObject == aObject)
			return;//tolerate identical references with no update notification
		iObject = aObject;
		changed();//tell the world
	}
}
