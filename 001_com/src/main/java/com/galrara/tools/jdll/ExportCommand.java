/*
 * Holds one export line split into its exported name, optional internal symbol, optional ordinal
 * and trailing qualifiers, together with the raw line.
 */
package com.galrara.tools.jdll;

class ExportCommand {
  String symbolName;
  String exportedName;
  String[] qualifiers;
  boolean noName;
  boolean hasOrdinal;
  int ordinal;
  String command;

  /**
   * Needs at least one token; returns null when "@" is the last token or the ordinal is not an
   * integer. Example: Foo = Bar @ 3 NONAME gives Foo, symbol Bar, ordinal 3, qualifiers [NONAME],
   * noName true.
   */
  static ExportCommand parse(String[] commands, String command) {
    final int length = commands.length;
    ExportCommand result = new ExportCommand();
    result.command = command;
    result.exportedName = commands[0];
    int index = 1;

    if (length >= 3 && commands[1].equals("=")) {
      result.symbolName = commands[2];
      index = 3;
    }

    if (index < length && commands[index].startsWith("@")) {
      String ordinal;
      if (!commands[index].equals("@")) {ordinal = commands[index++].substring(1);}
      else {
	++index;

	if (index == length) {return null;}
	ordinal = commands[index++];
      }

      result.hasOrdinal = true;
      try {result.ordinal = Integer.parseInt(ordinal);}
      catch (Exception e) {return null;}
    }

    if (index < length) {
      result.qualifiers = new String[length - index];
      int count = 0;

      for (; index < length; ++index) {
	String s = commands[index];
	result.qualifiers[count++] = s;

	if (s.equals("NONAME")) {result.noName = true;}
      }
    }

    return result;
  }
}
