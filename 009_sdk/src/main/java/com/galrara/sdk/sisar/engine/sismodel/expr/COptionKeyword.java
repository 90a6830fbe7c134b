/*
 * Keyword backed by a live option: the word and package spelling are read from the option on each
 * call, so renames show up without copying.
 */
package com.galrara.sdk.sisar.engine.sismodel.expr;

import com.galrara.sdk.sisar.engine.sismodel.COption;

public class COptionKeyword extends CKeyword {

  private COption iOption = null;
  
  public COptionKeyword(COption aOption) {
    iOption = aOption;
  }
  
  /**
   * Returns itself rather than a copy, so cloned maps share the same option-backed keyword.
   */
  public Object clone() {
    return this;
  }
  
  public String getInPKG() {
    return iOption.getInPKG();
  }
  
  public String getWord() {
    return iOption.getNickName().get();
  }
}
