/*
 * Writes log messages to standard output, filtered by one optional category.
 */
package com.galrara.sdk.util.logger;

import com.galrara.sdk.util.enum_.Enum;

public class CConsoleLogger implements MLogger {
	protected Enum iLogCategory = null;
	public CConsoleLogger() {}
	public CConsoleLogger(Enum aLogCategory) {
		iLogCategory = aLogCategory;
	}
	/**
	 * Prints uncategorised messages only when no category is set; otherwise only messages tagged
	 * with exactly this one category, compared by identity.
	 */
	public void print(String aStr, Enum[] aCats) {
		if ((iLogCategory == null && aCats.length == 0)
				|| (iLogCategory != null && aCats.length == 1
						&& aCats[0]==iLogCategory)) {
			System.out.print(aStr);
		}
	}
}
