/*
 * Pairs a keyword's word in the install language with its spelling in the package. When no package
 * spelling is set, the word itself is used.
 */
package com.galrara.sdk.sisar.engine.sismodel.expr;

public class CKeyword implements Cloneable {

 /** property - word in the install language for the keyword */
 private String iWord;

 /** property - word in the pkg for the keyword */
 private String iInPKG = null;

 public CKeyword() {
   super();
 }
 
 public CKeyword(String aWord) {
   super();
   iWord = aWord;
 }
 
 /**
  * Builds a new object, so the clone's fields can change independently of the original.
  */
 public Object clone() {
   CKeyword result = new CKeyword(iWord);
   result.setInPKG(getInPKG());
   return result;
 }

 /**
  * A null iInPKG means the package spelling is the word itself.
  */
 public String getInPKG() {
   if (iInPKG == null) {
     return getWord();
   } else {
     return iInPKG;
   }
 }

 public String getWord() {
   return iWord;
 }

 public void setInPKG(String aInPKG) {
   iInPKG = aInPKG;
 }

 public void setWord(String aNewWord) {
   iWord = aNewWord;
 }
 
 /**
  * Shows the word alone, or the word followed by a space and the package spelling when they
  * differ. For example, word "x" with in-pkg "Y" gives "x Y".
  */
 public String toString() {
   String result = getWord();
   String inPKG = getInPKG();
   if (inPKG != null && !inPKG.equals(result))
     result += " " + inPKG;
   return result;
 }
}
