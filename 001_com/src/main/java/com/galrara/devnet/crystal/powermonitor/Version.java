/*
 * Holds the title used for the frame and its About dialog, plus DIALOG_TEXT, the five About lines
 * with version and date joined.
 */
package com.galrara.devnet.crystal.powermonitor;

class Version {
	final static String
		TITLE="Power Monitor",
		DESCRIPTION_1="A Java demonstration",
		DESCRIPTION_2="of JavaPhone API's",
		VERSION="2.02",
		DATE="24th October 2000",
		COPYRIGHT="(c) Example Corp",
		AUTHOR="Alex Example";
	final static String DIALOG_TEXT[] = {
		DESCRIPTION_1,
		DESCRIPTION_2,
		"Version "+VERSION+" - "+DATE,
		COPYRIGHT,
		AUTHOR
	};
}
