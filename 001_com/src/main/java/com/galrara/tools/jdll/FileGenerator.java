/*
 * Drives a generator line by line through a definition file: processLine sorts each line into
 * blank, comment, EXPORTS marker or export entry and hands it to the matching callback, which
 * subclasses override. The inExportsSection flag, set by beginExports, decides whether later
 * entries are parsed or skipped.
 */
package com.galrara.tools.jdll;

import java.util.StringTokenizer;
import java.util.Vector;

abstract class FileGenerator implements Generator {
  protected boolean inExportsSection;

  public abstract void initialize(String modelFileName, String jdllFileName, String[] exportCommands) throws Exception;
  public abstract void generate();
  protected abstract void command(ExportCommand command);
  protected abstract void exportFunction(String symbol, boolean noName, Vector qualifiers);

  /**
   * Returns false only when an export line fails to parse; blank, comment and skipped lines and
   * caught exceptions return true.
   */
  public boolean processLine(String line) {
    try {
      int len = line.length();
      int i = 0;

      for (; i < len; ++i)
	if (!isWhitespace(line.charAt(i)))
	  break;

      if (i == len) {newLine();return true;}
      // The first non-whitespace character decides a comment, but the whole line, leading
      // whitespace included, is passed on.
      if (line.charAt(i) == ';') {comment(line);return true;}

      StringTokenizer st = new StringTokenizer(line);

      Vector tokensV = new Vector();

      while (st.hasMoreTokens())
	tokensV.addElement(st.nextToken());

      // A single-token entry never parses to null, so command gets a result here.
      if (tokensV.size() == 1) {
	if (((String)tokensV.elementAt(0)).equals("EXPORTS")) {beginExports();return true;}

	if (inExportsSection) {
	  String[] tokens = new String[1];
	  tokens[0] = (String)tokensV.elementAt(0);
	  ExportCommand command = ExportCommand.parse(tokens,line);
	  command(command);
	}

	return true;
      }

      if (!inExportsSection && !((String)tokensV.elementAt(0)).equals("EXPORTS"))
        return true;

      // A keyword followed by more tokens, as in EXPORTS Foo @1, is parsed as an export of Foo.
      if (((String)tokensV.elementAt(0)).equals("EXPORTS")) {
        tokensV.removeElementAt(0);
      }
      
      int tokenCount = tokensV.size();
      String[] tokens = new String[tokenCount];
      int count = 0;

      for (i = 0; i < tokenCount; ++i)
	tokens[count++] = (String)tokensV.elementAt(i);

      ExportCommand command = ExportCommand.parse(tokens,line);

      if (command != null) {command(command);return true;}

      return false;
    } catch (Exception e) {
      e.printStackTrace();
    }

    return true;
  }

  private boolean isWhitespace(char ch) {
    if (ch == ' ' || ch == '\t' || ch == '\r' || ch == '\n')
      return true;

    return false;
  }

  protected void beginExports() {inExportsSection = true;}
  protected void comment(String line) {}
  protected void newLine() {}
  protected void whitespace(char w) {}
}
