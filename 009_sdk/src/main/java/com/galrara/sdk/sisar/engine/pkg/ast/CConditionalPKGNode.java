/*
 * Represents an if block of a package script: a condition, a body, a list of elseif branches and
 * an optional else. toPKGString writes the if line, then the body one level deeper, then each
 * elseif entry at the same level, then the else branch. With the elseif flag set, a node prints
 * "elseif" and omits the closing endif, which fits it as an entry of another node's elseif list so
 * that only the outer node closes the block.
 */
package com.galrara.sdk.sisar.engine.pkg.ast;

import com.galrara.sdk.sisar.engine.pkg.CPKGNode;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class CConditionalPKGNode extends CPKGNode {
  private CPKGNode iCondition;
  private CPKGNode iStatements;
  /**
   * Defaults to an empty list; it must stay non-null, since toPKGString iterates it without a
   * check.
   */
  private List iElseifs = new LinkedList();
  /**
   * Null means no else branch; toPKGString only writes the else part when this is set.
   */
  private CPKGNode iElse = null;
  private boolean iIsElseif = false;

  public CConditionalPKGNode() {
  }

  public CConditionalPKGNode(CPKGNode aCondition, CPKGNode aStatements,
      List aElseifs, CPKGNode aElse, boolean aIsElseif) {
    setCondition(aCondition);
    setStatements(aStatements);
    setElseifs(aElseifs);
    setElse(aElse);
    setIsElseif(aIsElseif);
  }

  public CPKGNode getCondition() {
    return iCondition;
  }

  public CPKGNode getElse() {
    return iElse;
  }

  public List getElseifs() {
    return iElseifs;
  }

  public boolean getIsElseif() {
    return iIsElseif;
  }

  public CPKGNode getStatements() {
    return iStatements;
  }

  public void setCondition(CPKGNode aCondition) {
    iCondition = aCondition;
  }

  public void setElse(CPKGNode aElse) {
    iElse = aElse;
  }

  public void setElseifs(List aElseIf) {
    iElseifs = aElseIf;
  }

  public void setIsElseif(boolean aIsElseif) {
    iIsElseif = aIsElseif;
  }

  public void setStatements(CPKGNode aStatements) {
    iStatements = aStatements;
  }

  public String toPKGString() {
    return toPKGString(0);
  }

  public String toPKGString(int aIndent) {
    StringBuffer resultBuffer = new StringBuffer();

    resultBuffer.append(indentString(aIndent));

    if (getIsElseif()) {
      resultBuffer.append("elseif ");
    } else {
      resultBuffer.append("if ");
    }

    CPKGNode aCondition = getCondition();
    // The condition is rendered without indentation, on the same line as the keyword.
    resultBuffer.append(aCondition.toPKGString());
    resultBuffer.append("\n");

    CPKGNode aStatements = getStatements();
    resultBuffer.append(aStatements.toPKGString(aIndent + 1));

    List aElseIfList = getElseifs();
    for (Iterator iter = aElseIfList.iterator(); iter.hasNext();) {
      CPKGNode aElseIfNode = (CPKGNode) iter.next();
      // Elseif entries get the same indent as this node, so their keyword lines up with the if.
      resultBuffer.append(aElseIfNode.toPKGString(aIndent));
    }

    CPKGNode aElseStatements = getElse();
    if (aElseStatements != null) {
      resultBuffer.append(indentString(aIndent));
      resultBuffer.append("else\n");
      resultBuffer.append(aElseStatements.toPKGString(aIndent + 1));
    }

    // Only a top-level node closes the block: an if with one elseif and an else yields if, body,
    // elseif, body, else, body, then a single endif.
    if (getIsElseif() == false) {
      resultBuffer.append("endif\n");
    }

    return resultBuffer.toString();
  }
}
