/*
 * Pools the lookup table's strings into one C character array. newText reuses a pooled string that
 * equals or contains the new one, or, when the new one contains a pooled string, replaces that
 * entry and makes the old text point into it; charIndex sums offsets along that chain. All texts
 * must exist before write, which clears the pooled strings.
 */
package com.galrara.tools.jdll;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Vector;

class Text {
  static void write(BufferedWriter w) throws IOException {
    w.write("static const unsigned char KText[] =");
    int offset = 0;
    int len = cTexts.size();
    for (int i = 0; i < len; ++i) {
      final Text txt = (Text)cTexts.elementAt(i);
      final String s = txt.iString;
      txt.iString = null;
      txt.iOffset = offset;
      // Adjacent C string literals join with nothing between them, so each offset counts only
      // characters.
      offset += s.length();
      w.newLine();
      w.write("\t\"");
      w.write(s);
      w.write("\"");
    }

    w.write(";");
    w.newLine();
  }

  int charIndex() {
    Text txt = this;
    int anIndex = 0;

    do {
      anIndex += txt.iOffset;
      txt = txt.iText;
    } while (txt != null);

    return anIndex;
  }

  int length() {return iLength;}
  /**
   * With get pooled, getName replaces it and get points into it at 0; Name then becomes a view at
   * 3. If write places getName at 10, Name's charIndex is 13.
   */
  static Text newText(String aString) {
    if (aString.length() == 0)
      return new Text();

    int len = cTexts.size();

    for (int i = 0; i < len; ++i) {
      Text txt = (Text)cTexts.elementAt(i);
      String s = txt.iString;

      if (aString.length() == s.length()) {
	if (s.equals(aString))
	  return txt;
	else
	  continue;
      }

      if (aString.length() < s.length()) {
	int anIndex = s.indexOf(aString);
	if (anIndex >= 0)
	  return new Text(txt, anIndex, aString.length());
      } else {
	int anIndex = aString.indexOf(s);

	if (anIndex >= 0) {
	  Text txtn = new Text(aString);
	  txt.iString = null;
	  txt.iText = txtn;
	  txt.iOffset = anIndex;
	  cTexts.setElementAt(txtn, i);
	  return txtn;
	}
      }
    }

    Text t = new Text(aString);
    cTexts.addElement(t);
    return t;
  }

  private Text() {}

  private Text(String aString) {
    iString = aString;
    iLength = aString.length();
  }

  private Text(Text aText, int anOffset, int aLength) {
    iText = aText;
    iOffset = anOffset;
    iLength = aLength;
  }

  private String iString;
  private Text iText;
  private int iOffset;
  private int iLength;
  private static Vector cTexts = new Vector();
}
