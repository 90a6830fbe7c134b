package com.galrara.devnet.crystal.cbademo;

/**
 *
 * An example of an EIKON CBA usage
 * This static class holds the information needed for the About dialog and the main title bar.
 *
 */
class Version {
    final static String TITLE = "CBA Demo";
    final static String DESCRIPTION_1 = "Demonstration Example";
    final static String DESCRIPTION_2 = "of CBA usage";
    final static String VERSION = "1.01";
    final static String DATE = "19th October 2000";
    final static String COPYRIGHT = "(c) Example Corp";
    final static String AUTHOR = "Jane Doe";

    final static String[] DIALOG_TEXT = {
	DESCRIPTION_1, DESCRIPTION_2,
	"Version " + VERSION + " - " + DATE,
	COPYRIGHT, AUTHOR
    };
}
