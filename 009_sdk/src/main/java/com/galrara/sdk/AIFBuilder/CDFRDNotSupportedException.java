/*
 * Builds its message by placing the unsupported DFRD name into a template from the exception
 * resource bundle, so the wording follows the default locale.
 */
package com.galrara.sdk.AIFBuilder;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
Exception thrown when a DFRD is specified which is not supported.
*/
public class CDFRDNotSupportedException extends Exception
	{
	public CDFRDNotSupportedException(String aInvalidDFRD)
		{
			super(createMessage(aInvalidDFRD));
		}

	private static String createMessage(String aDFRD)
		{
			ResourceBundle exceptions = ResourceBundle.getBundle("AIFBuilder_Exceptions");
			Object[] arguments = {aDFRD};
		    return (new MessageFormat(exceptions.getString("DFRDNotSupportedException_Message"))).format(arguments);
  		  }

	}
