package com.galrara.sdk.util.envvar;

/**<p> 
 * Exception thrown when an attempt is made to use a Java <i>String</i> that 
 * cannot be fitted into ASCII on a platform that doesn't support Unicode.
 * <p>
 */
public class CUnicodeNotSupportedException extends Exception {

	public CUnicodeNotSupportedException( String message ) 
		{
		// The message is passed through as given, without the base-text prefix the other
		// exceptions add.
		super(message);
		}
  }
