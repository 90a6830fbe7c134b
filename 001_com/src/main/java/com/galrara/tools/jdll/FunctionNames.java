/*
 * Keeps exported names in ascending order and records the shared prefix length of each adjacent
 * pair, which minPrefix scans over index ranges.
 */
package com.galrara.tools.jdll;

import java.util.Vector;

class FunctionNames extends Vector {
  private int iPrefix[];
  private int iMaxPrefix;

  /**
   * Overloads rather than overrides Vector.addElement, so only calls with a String argument keep
   * the list sorted; the binary search inserts before any equal name, so duplicates are kept.
   */
  void addElement(String functionName) {
    int elementCount = this.elementCount;

    if (elementCount == 0) {
      super.addElement(functionName);
      return;
    }

    Object[] elementData = this.elementData;
    int lowIndex = 0;
    int highIndex = elementCount;
    int index;

    do {
      index = (lowIndex + highIndex) >> 1;
      String currentFunctionName = (String)elementData[index];

      if (functionName.compareTo(currentFunctionName) <= 0)
	highIndex = index;
      else
	lowIndex = index + 1;
    } while (lowIndex < highIndex);

    super.insertElementAt(functionName,lowIndex);
  }

  String getName(int index) {return (String)super.elementAt(index);}

  private int prefixLength(String b1, String b2) {
    int len1 = b1.length();
    int len2 = b2.length();
    int len;

    for (len = 0; len < len1 && len < len2; ++len)
      if (b1.charAt(len) != b2.charAt(len))
	break;

    return len;
  }

  /**
   * Needs at least one name. For abc, abd, b it stores [2, 0] and sets iMaxPrefix to 2.
   */
  void generatePrefixes() {
    int prefixCount = this.elementCount - 1;
    iPrefix = new int[prefixCount];
    Object[] elementData = this.elementData;

    for (int i = 0; i < prefixCount; ++i) {
      String s1 = (String)elementData[i];
      String s2 = (String)elementData[i + 1];
      int len = prefixLength(s1, s2);
      iPrefix[i] = len;

      if (len > iMaxPrefix)
	iMaxPrefix = len;
    }
  }

  /**
   * Requires generatePrefixes first; returns 0 for an empty range, otherwise the smallest stored
   * prefix in [from, to), negated unless n*(max-count) exceeds threshold.
   */
  int minPrefix(int from, int to, int count, int threshold) {
    int len = to - from;

    if (len == 0)
      return 0;

    int max = iMaxPrefix;
    int n = 1;

    for (int i = from; i < to; ++i) {
      int l = iPrefix[i];
      if (l < max) {max = l;n = 1;}
      if (l <= max)n++;
    }

    if (n * (max - count) > threshold)
      return max;

    return -max;
  }

  int getPrefix(int index) {return iPrefix[index];}
}
