/*
 * Checked exception thrown when a conditional expression cannot be parsed or uses an undefined
 * keyword.
 */
package com.galrara.sdk.sisar.engine.sismodel.expr;

public class InvalidExpressionException extends Exception {
	
  public InvalidExpressionException() {
  }
  
  public InvalidExpressionException(String aMessage) {
    super(aMessage);
  }
}
