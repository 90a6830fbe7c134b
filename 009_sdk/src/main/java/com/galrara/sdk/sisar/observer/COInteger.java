/*
 * Integer value holder built on CVObservable that calls changed() only when set receives a
 * different value.
 */
package com.galrara.sdk.sisar.observer;

/**
 * Starts at 0 unless a value is given; setting an equal value sends no notice.
 */
public class COInteger extends CVObservable{
	private int iInteger;
	public COInteger(){
		iInteger = 0;
	}
	public COInteger(int aInteger){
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
