package com.galrara.devnet.crystal.telegraph;

/**
 * Title and About-box text for Telegraph.
 */
class Version {

  final static String TITLE = "Telegraph";
  final static String DESCRIPTION_1 = "A Java demonstration";
  final static String DESCRIPTION_2 = "using javax.net.datagram";
  final static String VERSION = "2.02";
  final static String DATE = "31st October 2000";
  final static String COPYRIGHT = "(c) Acme Ltd";
  final static String AUTHOR = "Alex Carter";

  /**
   * Lines of the About dialog, shown in this order.
   */
  final static String [] DIALOG_TEXT = {
    DESCRIPTION_1, DESCRIPTION_2,
    "Version " + VERSION + " - " + DATE, COPYRIGHT, AUTHOR};

} // Version
