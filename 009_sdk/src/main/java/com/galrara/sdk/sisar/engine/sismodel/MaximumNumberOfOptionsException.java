/*
 * Checked exception raised on an attempt to exceed the option limit, using a fixed base message.
 */
package com.galrara.sdk.sisar.engine.sismodel;

public class MaximumNumberOfOptionsException extends Exception {
 private static final String iBaseText = "Attempt to exceed the maximum number of options (128)";

 public MaximumNumberOfOptionsException() {
   super(iBaseText);
 }

 public MaximumNumberOfOptionsException(String aDetailedText) {
   // No separator is inserted between the base text and aDetailedText.
   super(iBaseText+aDetailedText);
 }
}
