package com.galrara.sdk.util.envvar;

/**
 * <p>Exception thrown when value type is not supported.</p>
 *
 */
public class CValueTypeNotSupportedException extends Exception
  {
  /**
   * Constructs a new instance without a detail message
   */
    public CValueTypeNotSupportedException()
      {
      }

  /**
   * Constructs a new instance whose message names the unsupported value type;
   * a blank value type gives no message.
   * @param aValueType the value type which is not supported
   */

  public CValueTypeNotSupportedException(String aValueType)
    {
    // A blank or whitespace-only type gives a null message, and a null argument throws
    // NullPointerException from trim. Example: "x" gives "Value Type -x not supported".
    super( aValueType.trim().length()==0
       ? null
       : "Value Type -"+ aValueType + " not supported" );
    }
 /**
   * Constructs a new instance with a default detail message
   * @param aValueType the value type which is not supported
   */
  public CValueTypeNotSupportedException(int aValueType)
    {
    	super ("Value Type -"+ aValueType + " not supported");
    }

 }
