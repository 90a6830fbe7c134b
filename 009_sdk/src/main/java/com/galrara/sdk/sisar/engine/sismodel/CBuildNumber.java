/*
 * A 32-bit number whose initial value is set from the string "1".
 */
package com.galrara.sdk.sisar.engine.sismodel;

public class CBuildNumber extends CInt32 {
	
	public CBuildNumber() {
		super("1");
	}
}
