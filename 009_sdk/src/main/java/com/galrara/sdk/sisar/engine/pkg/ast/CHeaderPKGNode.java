/*
 * Holds the header of a package: display names, a UID, major, minor and build version strings,
 * options and an optional type. The full constructor routes raw options through setTypeAndOptions,
 * which moves a typed entry into the type field and keeps the rest as plain strings, whereas
 * setOptions stores a list as given. toPKGString writes the header in package syntax with TYPE=
 * last, toString writes a compact form, and the indented toString passes that compact form to an
 * inherited helper.
 */
package com.galrara.sdk.sisar.engine.pkg.ast;

import com.galrara.sdk.sisar.engine.pkg.CPKGNode;
import com.galrara.sdk.sisar.engine.pkg.PKGGrammar_cup_symbol;
import com.galrara.sdk.sisar.engine.pkg.CTypedString;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class CHeaderPKGNode extends CPKGNode implements MRequisiteHolderNode {
  /**
   * Strings, each quoted on output; must be non-null before rendering, since both renderers
   * iterate it.
   */
  private List iNames;
  private String iUID;
  private String iMajor;
  private String iMinor;
  private String iBuild;
  /**
   * Plain option strings; null or empty means no options are printed.
   */
  private List iOptions;
  /**
   * Null means no type, and then neither renderer writes a type part.
   */
  private String iType;

  public CHeaderPKGNode() {
    iType = null;
  }

  public CHeaderPKGNode(List aList, String aUID, String aMajor, String aMinor,
      String aBuild, List aOptions) {
    // Set to null first so it stays null when no option entry is of type sis_type.
    iType = null;
    setNames(aList);
    setUID(aUID);
    setMajor(aMajor);
    setMinor(aMinor);
    setBuild(aBuild);
    // This list must hold CTypedString elements, unlike the String list that setOptions stores.
    setTypeAndOptions(aOptions);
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

  public List getOptions() {
    return iOptions;
  }

  public String getType() {
    return iType;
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

  /**
   * Stores the list as is, bypassing the type split, so its elements must already be Strings for
   * the renderers.
   */
  public void setOptions(List aOptions) {
    iOptions = aOptions;
  }

  public void setType(String aType) {
    iType = aType;
  }

  /**
   * Entries of type sis_type set the type instead of being kept as options. If several appear, the
   * last one wins. All others keep only their string, in input order. The result replaces any
   * earlier options, and a null list throws.
   */
  protected void setTypeAndOptions(List aOptions) {
    // A fresh list, so the caller's list is not modified.
    List opts = new LinkedList();

    for (Iterator iter = aOptions.iterator(); iter.hasNext();) {
      CTypedString tvstr = (CTypedString) iter.next();
      // is it type?
      if (tvstr.getType() == PKGGrammar_cup_symbol.sis_type) {
        setType(tvstr.getString());
      } else {
        // no, append s/t as an option
        opts.add(tvstr.getString());
      }
    }

    setOptions(opts);
  }

  public void setUID(String aUID) {
    iUID = aUID;
  }

  public String toPKGString() {
    StringBuffer resultBuffer = new StringBuffer();
    resultBuffer.append('#').append(' ').append('{');
    for (Iterator iter = getNames().iterator(); iter.hasNext();) {
      String name = (String) iter.next();

      resultBuffer.append('"').append(name).append('"');

      if (iter.hasNext())
        resultBuffer.append(',').append(' ');
    }
    resultBuffer.append('}');

    // Fields follow the names in fixed order: UID in parentheses, then major, minor and build,
    // each after ", ".
    resultBuffer.append(',').append(' ');
    resultBuffer.append('(').append(getUID()).append(')');
    resultBuffer.append(',').append(' ');
    resultBuffer.append(getMajor());
    resultBuffer.append(',').append(' ');
    resultBuffer.append(getMinor());
    resultBuffer.append(',').append(' ');
    resultBuffer.append(getBuild());

    List options = getOptions();

    if (options != null && !options.isEmpty()) {
      resultBuffer.append(',').append(' ');

      // Options are joined with a bare comma, unlike the ", " elsewhere: names [App], UID 0x1,
      // version 1, 0, 0, options [A, B] and type T give # {"App"}, (0x1), 1, 0, 0, A,B, TYPE=T.
      for (Iterator iter = options.iterator(); iter.hasNext();) {
        String name = (String) iter.next();

        resultBuffer.append(name);

        if (iter.hasNext())
          resultBuffer.append(',');
      }
    }

    String s = getType();
    if (s != null) {
      resultBuffer.append(',').append(' ');
      resultBuffer.append("TYPE=");
      resultBuffer.append(s);
    }
    return resultBuffer.toString();
  }

  public String toString() {
    StringBuffer resultBuffer = new StringBuffer();
    resultBuffer.append('{');

    for (Iterator iter = getNames().iterator(); iter.hasNext();) {
      String name = (String) iter.next();
      resultBuffer.append('"').append(name).append('"');

      if (iter.hasNext())
        resultBuffer.append(',');
    }

    resultBuffer.append('}');
    resultBuffer.append(',');
    // Unlike the package form, the UID is printed without parentheses and the type without the
    // TYPE= prefix.
    resultBuffer.append(getUID());
    resultBuffer.append(',');
    resultBuffer.append(getMajor());
    resultBuffer.append(',');
    resultBuffer.append(getMinor());
    resultBuffer.append(',');
    resultBuffer.append(getBuild());

    List options = getOptions();

    if (options != null && !options.isEmpty()) {
      resultBuffer.append(',');
      resultBuffer.append('{');

      for (Iterator iter = options.iterator(); iter.hasNext();) {
        String name = (String) iter.next();
        resultBuffer.append(name);

        if (iter.hasNext())
          resultBuffer.append(',');
      }
      resultBuffer.append('}');
    }

    String s = getType();
    if (s != null) {
      resultBuffer.append(',');
      resultBuffer.append(s);
    }

    return resultBuffer.toString();
  }

  /**
   * Indents the compact form through the inherited helper; the names and options are not rendered
   * as child nodes.
   */
  public String toString(int aIndent) {
    return toString(toString(), aIndent);
  }
}
