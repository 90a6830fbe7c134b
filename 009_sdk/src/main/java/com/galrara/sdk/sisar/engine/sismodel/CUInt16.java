/*
 * Unsigned 16-bit number model, bounded to the range 0 to 65535.
 */
package com.galrara.sdk.sisar.engine.sismodel;

public class CUInt16 extends CNumber {

 public CUInt16() {
   super(0L, 65535L);
 }

 public CUInt16(String aNumber) {
   super(0L, 65535L);
   set(aNumber);
 }

}
