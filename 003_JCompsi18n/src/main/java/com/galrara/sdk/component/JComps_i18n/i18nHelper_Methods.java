package com.galrara.sdk.component.JComps_i18n;

import java.text.MessageFormat;

/**
 * Helpers for the localised texts read from resource bundles.
 */
public class i18nHelper_Methods 
{
	/**
	 * @param aPattern a MessageFormat pattern from a bundle
	 * @param aArgs the values for its {n} placeholders
	 * @return the formatted text
	 */
	public static String getFormattedString(String aPattern, Object[] aArgs)
	{
		return new MessageFormat(aPattern).format(aArgs);
	}

	/**
	 * @param aLabel the mnemonic text from a bundle
	 * @return its first character
	 */
	public static char getMnemonic(String aLabel)
	{
		return aLabel.charAt(0);
	}
}
