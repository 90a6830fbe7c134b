/*
 * Describes an embedded package line by a source file name and a UID string, and renders them as @
 * "name", (uid).
 */
package com.galrara.sdk.sisar.engine.pkg.ast;

import com.galrara.sdk.sisar.engine.pkg.CPKGNode;

public class CEmbeddedSISPKGNode extends CPKGNode {
  private String iSourceFileName;
  private String iUID;

  public CEmbeddedSISPKGNode() {
  }

  public CEmbeddedSISPKGNode(String aSourceFileName, String aUID) {
    setSourceFileName(aSourceFileName);
    setUID(aUID);
  }

  public String getSourceFileName() {
    return iSourceFileName;
  }

  public String getUID() {
    return iUID;
  }

  public void setSourceFileName(String aSourceFileName) {
    iSourceFileName = aSourceFileName;
  }

  public void setUID(String aUID) {
    iUID = aUID;
  }

  public String toPKGString() {
    StringBuffer resultBuffer = new StringBuffer();
    resultBuffer.append("@").append(' ');
    resultBuffer.append('"').append(getSourceFileName()).append('"');
    resultBuffer.append(',').append(' ');
    // The UID is written inside parentheses as stored: name a.sis with UID 0x1 gives @ "a.sis",
    // (0x1).
    resultBuffer.append('(').append(getUID()).append(')');
    return resultBuffer.toString();
  }
}
