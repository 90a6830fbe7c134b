package com.galrara.sdk.sisar.engine.sismodel;

import com.galrara.sdk.sisar.observer.CObservable;
import com.galrara.sdk.sisar.observer.CVObservable;

/**
 * Holds at most one child, which get returns.
 */
public class COptionalObservable extends CVObservable
	{
	public COptionalObservable(
		)
		{
		super();
		}
	/* (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	public Object clone()
		{
		COptionalObservable clone = new COptionalObservable();
		CObservable myO = getObject();
		if( myO!=null )
		    {
		    // Deep copy: the clone never shares the held object.
		    myO = (CObservable)myO.clone();
		    }
		clone.set(myO);
		return clone;
		}
	/**
	 * Returns the held object, or null if there is none
	 */
	public CObservable get()
		{
		return getObject();
		}
	/**
	 * Returns the first child, or null if empty
	 */
	private CObservable getObject()
		{
		return size()==0?null:get(0);
		}
	/**
	 * Replaces the held object; null clears it
	 */
	public void set(CObservable aO)
		{
		CObservable o = getObject();

		// Setting the held reference again changes nothing.
		if( o == aO )
			{
			return;
			}
		// The removal and the add both happen inside one capture/release of iQueue.
		iQueue.capture();
		if(o!=null)
			{
			remove(o);
			}
		if(aO!=null)
			{
			add(aO);
			}
		iQueue.release();
		}
	}
