/*
 * Holds a list of two-element string arrays as key/value pairs and renders them either in package
 * form "+ (k = v, ...)" or as a compact "{k=v,...}" debug string.
 */
package com.galrara.sdk.sisar.engine.pkg.ast;

import com.galrara.sdk.sisar.engine.pkg.CPKGNode;

import java.util.Iterator;
import java.util.List;

public class CCapabilityPKGNode extends CPKGNode {
  /**
   * Each element must be a String[] with at least two entries, key first; the no-arg constructor
   * leaves this null, so setList must run before either rendering method.
   */
  private List iList;

	public CCapabilityPKGNode() {
	}

  public CCapabilityPKGNode(List aList) {
    setList(aList);
  }

  public List getList() {
    return iList;
  }

  public void setList(List aList) {
    iList = aList;
  }

  public String toPKGString() {
    StringBuffer resultBuffer = new StringBuffer();

    resultBuffer.append("+ (");

    for (Iterator iter = getList().iterator(); iter.hasNext();) {
      String[] kv = (String[]) iter.next();
      resultBuffer.append(kv[0]);
      resultBuffer.append(" = ");
      resultBuffer.append(kv[1]);
      // The separator goes only between pairs: [[A,1],[B,2]] gives "+ (A = 1, B = 2)".
      if (iter.hasNext())
        resultBuffer.append(", ");
    }

    resultBuffer.append(")");

    return resultBuffer.toString();
  }

  public String toString() {
    StringBuffer resultBuffer = new StringBuffer();

    resultBuffer.append("{");

    for (Iterator iter = getList().iterator(); iter.hasNext();) {
      String[] kv = (String[]) iter.next();

      resultBuffer.append(kv[0]);
      resultBuffer.append("=");
      resultBuffer.append(kv[1]);
      if (iter.hasNext())
        resultBuffer.append(",");
    }

    resultBuffer.append("}");

    return resultBuffer.toString();
  }
}
