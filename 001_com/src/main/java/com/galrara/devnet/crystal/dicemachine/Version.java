package com.galrara.devnet.crystal.dicemachine;

/**
 *
 * Holds the information needed for the About dialog and the main title bar.
 *
 */
class Version {
    // Used for the main title bar and dialog title.
    final static String TITLE = "The Example Dice Machine";

    // Used for roughly two lines of text in the information dialog.
    final static String DESCRIPTION_1 = "A Java demonstration";
    final static String DESCRIPTION_2 = "that may also be of some use";

    // Version number.
    final static String VERSION = "2.03";

    // Release date.
    final static String DATE = "17th November 2000";

    // Name of owning company.
    final static String COPYRIGHT = "(c) Example Corp";

    // Authors of this release.
    final static String AUTHOR = "Alex Sample / Jane Doe";

    // Text shown in the about dialog.
    final static String[] DIALOG_TEXT = {
	DESCRIPTION_1, DESCRIPTION_2,
	"Version " + VERSION + " - " + DATE,
	COPYRIGHT, AUTHOR
    };

}
