/*
 * Unsigned 32-bit number model, bounded to 0 to 4294967295, and validated when built from text.
 */
package com.galrara.sdk.sisar.engine.sismodel;

public class CUInt32 extends CNumber {

 public CUInt32() {
   super(0L, 4294967295L);
 }

 public CUInt32(String aNumber) {
   // The bounds must be set by the super call before set parses aNumber against them.
   super(0L, 4294967295L);
   set(aNumber);
   validate();
 }
}
