/*
 * Describes a plain file line by a source path, the inherited destination and a list of option
 * tokens. toPKGString produces package syntax, "src" - "dest" followed by comma-separated options,
 * while toString gives a compact comma-joined form with the options in braces. Both render each
 * option through CToken.toTidyString.
 */
package com.galrara.sdk.sisar.engine.pkg.ast;

import com.galrara.sdk.sisar.engine.pkg.CToken;

import java.util.Iterator;
import java.util.List;

public class CFilePKGNode extends CAFilePKGNode {
  private String iSource;

  public CFilePKGNode() {
  }

  public CFilePKGNode(String aSource, String aDestination, List aOptions) {
    setSource(aSource);
    setDestination(aDestination);
    setOptions(aOptions);
  }

  public String getSource() {
    return iSource;
  }

  public void setSource(String aSource) {
    iSource = aSource;
  }

  public String toPKGString() {
    StringBuffer resultBuffer = new StringBuffer();
    resultBuffer.append('"').append(getSource()).append('"');
    resultBuffer.append(' ').append('-').append(' ');
    resultBuffer.append('"').append(getDestination()).append('"');

    List options = getOptions();

    // Null or empty options add nothing, so no trailing comma appears: source a.txt and
    // destination b.txt with no options give "a.txt" - "b.txt".
    if (options != null && !options.isEmpty()) {
      resultBuffer.append(',').append(' ');

      for (Iterator iter = options.iterator(); iter.hasNext();) {
        // Option elements must be CToken instances; anything else fails the cast.
        CToken token = (CToken) iter.next();

        resultBuffer.append(token.toTidyString());

        if (iter.hasNext())
          resultBuffer.append(',').append(' ');
      }
    }

    return resultBuffer.toString();
  }

  public String toString() {
    StringBuffer resultBuffer = new StringBuffer();
    resultBuffer.append('"').append(getSource()).append('"');
    resultBuffer.append(',');
    resultBuffer.append('"').append(getDestination()).append('"');

    List options = getOptions();

    // Same parts as the package form, but joined with bare commas and with the options wrapped in
    // braces, as "a.txt","b.txt",{...}.
    if (options != null && !options.isEmpty()) {
      resultBuffer.append(',');
      resultBuffer.append('{');

      for (Iterator iter = options.iterator(); iter.hasNext();) {
        CToken token = (CToken) iter.next();

        resultBuffer.append(token.toTidyString());

        if (iter.hasNext())
          resultBuffer.append(',');
      }

      resultBuffer.append('}');
    }

    return resultBuffer.toString();
  }
}
