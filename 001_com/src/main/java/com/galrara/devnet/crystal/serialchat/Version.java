package com.galrara.devnet.crystal.serialchat;

/**
 * Title and About-box text for this application.
 */
class Version {

  final static String TITLE = "Serial Chat";
  final static String DESCRIPTION_1 = "Accessing IR and RS232 ports";
  final static String DESCRIPTION_2 = "using javax.comm";
  final static String VERSION = "1.10";
  final static String DATE = "19th November 2000";
  final static String COPYRIGHT = "(c) Acme Ltd";
  final static String AUTHOR = "Alex Carter, Sam Reed";

  /**
   * Lines of the About dialog, shown in this order.
   */
  final static String [] DIALOG_TEXT = {
    DESCRIPTION_1, DESCRIPTION_2,
    "Version " + VERSION + " - " + DATE, COPYRIGHT, AUTHOR};

} // Version
