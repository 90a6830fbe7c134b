/*
 * The contract through which CLog hands each message and its categories to a logger.
 */
package com.galrara.sdk.util.logger;

import com.galrara.sdk.util.enum_.Enum;

public interface MLogger
	{

	public void print(String aStr, Enum[] aCats);

	}
