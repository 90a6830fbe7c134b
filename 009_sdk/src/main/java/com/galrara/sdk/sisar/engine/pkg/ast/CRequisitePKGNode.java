/*
 * Holds a UID, major, minor and build version strings and a list of names, and renders them
 * through toString as (uid), major, minor, build, {"name", ...}. Every field is written as stored,
 * with no parsing or checks.
 */
package com.galrara.sdk.sisar.engine.pkg.ast;

import com.galrara.sdk.sisar.engine.pkg.CPKGNode;

import java.util.Iterator;
import java.util.List;

public class CRequisitePKGNode extends CPKGNode implements MRequisiteHolderNode {
  private String iUID;
  private String iMajor;
  private String iMinor;
  private String iBuild;
  /**
   * Strings, quoted on output; must be non-null when toString runs.
   */
  private List iNames;

  public CRequisitePKGNode() {
  }

  public CRequisitePKGNode(String aUID, String aMajor, String aMinor,
      String aBuild, List aNames) {
    setUID(aUID);
    setMajor(aMajor);
    setMinor(aMinor);
    setBuild(aBuild);

    setNames(aNames);
  }

  public String getBuild() {
    return iBuild;
  }

  public String getMajor() {
    return iMajor;
  }

  public String getMinor() {
    return iMinor;
  }

  public List getNames() {
    return iNames;
  }

  public String getUID() {
    return iUID;
  }

  public void setBuild(String aBuild) {
    iBuild = aBuild;
  }

  public void setMajor(String aMajor) {
    iMajor = aMajor;
  }

  public void setMinor(String aMinor) {
    iMinor = aMinor;
  }

  public void setNames(List aNames) {
    iNames = aNames;
  }

  public void setUID(String aUID) {
    iUID = aUID;
  }

  public String toString() {
    StringBuffer resultBuffer = new StringBuffer();

    // UID 0x1, version 1, 2, 3 and names [A, B] give (0x1), 1, 2, 3, {"A", "B"}; empty names give
    // {}.
    resultBuffer.append('(');
    // A null field prints as the text null, since StringBuffer.append accepts null.
    resultBuffer.append(getUID());
    resultBuffer.append("), ");

    resultBuffer.append(getMajor());
    resultBuffer.append(", ");

    resultBuffer.append(getMinor());
    resultBuffer.append(", ");

    resultBuffer.append(getBuild());
    resultBuffer.append(", ");

    resultBuffer.append('{');

    List names = getNames();
    for (Iterator iter = names.iterator(); iter.hasNext();) {
      String name = (String) iter.next();

      resultBuffer.append('"').append(name).append('"');
      if (iter.hasNext())
        resultBuffer.append(", ");
    }

    resultBuffer.append('}');

    return resultBuffer.toString();
  }
}
