/*
 * Entries of the lookup table: a leaf carries the function name written as its action, a branch an
 * array of children. collectNodes gives each sibling array consecutive indices, which write uses
 * to emit a branch as first child index plus child count.
 */
package com.galrara.tools.jdll;

import java.io.BufferedWriter;
import java.io.IOException;

class Node {
  void write(BufferedWriter w) throws IOException {
    if (iLeaf != null)
      w.write("\tLEAF(");
    else
      w.write("\tBRANCH(");

    w.write(String.valueOf(iName.charIndex()));
    w.write(",");
    w.write(String.valueOf(iName.length()));
    w.write(",");

    if (iLeaf != null)
      w.write(iLeaf);
    else {
      w.write(String.valueOf(iBranch[0].iIndex));
      w.write(",");
      w.write(String.valueOf(iBranch.length));
    }

    w.write(")");
  }

  static Node[] collectNodes(Node[] a) {
    // The array is sized by cCount, the number of nodes ever constructed.
    Node[] aList = new Node[cCount];
    collectNodes(aList, 0, a);
    return aList;
  }

  /**
   * Siblings are numbered before any of their descendants; for [A, B] where A has children [C, D],
   * the indices are A0, B1, C2, D3.
   */
  private static int collectNodes(Node[] aList, int anIndex, Node[] aArray) {
    int len = aArray.length;
    int index = anIndex;

    for (int i = 0; i < len; ++i) {
      Node node = aArray[i];
      node.iIndex = index;
      aList[index] = node;
      ++index;
    }

    for (int i = 0; i < len; ++i) {
      Node node = aArray[i];

      if (node.iBranch != null)
	index = collectNodes(aList, index, node.iBranch);
    }

    return index;
  }

  Node(String aName, String aAction) {
    iName = Text.newText(aName);
    iLeaf = aAction;
    cCount++;
  }

  Node(String aName, Node[] aArray) {
    iName = Text.newText(aName);
    iBranch = aArray;
    cCount++;
  }

  private int iIndex;
  private static int cCount;
  private Text iName;
  private Node[] iBranch;
  private String iLeaf;
}
