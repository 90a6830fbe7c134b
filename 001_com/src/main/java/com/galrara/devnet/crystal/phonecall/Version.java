/*
 * Holds the text for PhoneCall's About dialog: DIALOG_TEXT lists five lines from these constants,
 * with version and date on one line.
 */
package com.galrara.devnet.crystal.phonecall;

class Version {
	final static String
		TITLE="PhoneCall",
		DESCRIPTION_1="Phone control by JavaPhone",
		DESCRIPTION_2="using javax.telephony",
		VERSION="2.01",
		DATE="19th October 2000",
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
