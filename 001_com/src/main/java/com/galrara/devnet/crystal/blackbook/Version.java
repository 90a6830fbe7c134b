package com.galrara.devnet.crystal.blackbook;

class Version
{
  static final String TITLE         = "The Little Black Book";
  static final String DESCRIPTION_1 = "Address book demonstration";
  static final String DESCRIPTION_2 = "using javax.pim.addressbook";
  static final String VERSION       = "1.10";
  static final String DATE          = "15 October 2000";
  static final String COPYRIGHT     = "(c) Example Ltd";
  static final String AUTHOR        = "Alex Sample";
  /**
   * Each entry becomes one line of the About dialog text, in this order.
   */
  static final String[] DIALOG_TEXT = new String[]
  {
    DESCRIPTION_1,
		DESCRIPTION_2,
    "Version " + VERSION + " - " + DATE,
    COPYRIGHT,
    AUTHOR
  };
}
