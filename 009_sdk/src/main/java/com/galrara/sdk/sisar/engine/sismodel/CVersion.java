/*
 * Abstract base for version fields, stored as unsigned 16-bit numbers.
 */
package com.galrara.sdk.sisar.engine.sismodel;

public abstract class CVersion extends CUInt16 {

 public CVersion(String aString) {
   super(aString);
 }

}
