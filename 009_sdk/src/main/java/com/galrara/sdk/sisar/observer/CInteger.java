/*
 * Integer value holder that calls changed() only when set receives a value different from the
 * current one.
 */
package com.galrara.sdk.sisar.observer;

/**
 * Starts at 0 unless a value is given; setting the value it already holds notifies no observer.
 */
public class CInteger extends CObservable{
	private int iInteger;
	public CInteger(){
		iInteger = 0;
	}
	public CInteger(int aInteger){
		iInteger = aInteger;
	}
	public int get(){
		return iInteger;
	}
	public void set(int aInteger){
		if (aInteger == iInteger)
			return;
		iInteger = aInteger;
		changed();
	}
}
