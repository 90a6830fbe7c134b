/*
 * Checked exception reporting that an AIF Builder project file could not be read.
 */
package com.galrara.sdk.sisar.engine.sismodel.aifb;

public class AIFBReadException extends Exception {
 public AIFBReadException() {
 }

 public AIFBReadException(String aMessage) {
   super(aMessage);
 }
}
