/*
 * Holds a list of option groups, each a list of strings, and renders them as "! (" followed by
 * quoted brace groups and a closing ")" with a newline; toPKGString and toString give the same
 * text.
 */
package com.galrara.sdk.sisar.engine.pkg.ast;

import com.galrara.sdk.sisar.engine.pkg.CPKGNode;

import java.util.Iterator;
import java.util.List;

public class COptionsPKGNode extends CPKGNode {
  private List iList;

	public COptionsPKGNode() {
	}

  public COptionsPKGNode(List aList) {
    setList(aList);
  }

  public List getList() {
    return iList;
  }

  /**
   * Quotes every element and joins them with the given separator: [A, B] with ", " gives {"A",
   * "B"}.
   */
  protected String listToString(List aList, String aSeparator) {
    StringBuffer resultBuffer = new StringBuffer();

    resultBuffer.append("{");

    for (Iterator iter = aList.iterator(); iter.hasNext();) {
      String element = (String) iter.next();

      resultBuffer.append('"').append(element).append('"');

      if (iter.hasNext())
        resultBuffer.append(aSeparator);
    }

    resultBuffer.append('}');

    return resultBuffer.toString();
  }

  private String localIndentString(int aIndent) {
    return repeat(" ", aIndent);
  }

  public void setList(List aList) {
    iList = aList;
  }

  public String toPKGString() {
     return toString();
  }

  public String toString() {
    StringBuffer resultBuffer = new StringBuffer();
    // Groups are separated by a comma, a newline and three spaces; inside a group the separator
    // has one more space, so the items of a group sit one column further in.
    String aSeparator = ",\n   ";

    resultBuffer.append("! (");

    for (Iterator iter = getList().iterator(); iter.hasNext();) {
      // Each group must itself be a List of Strings, since listToString casts its elements.
      List aListElement = (List) iter.next();
      String newSeparator = aSeparator + " ";

      resultBuffer.append(listToString(aListElement, newSeparator));

      if (iter.hasNext())
        resultBuffer.append(aSeparator);
    }
    resultBuffer.append(')').append('\n');

    return resultBuffer.toString();
  }
}
