package com.galrara.sdk.sisar.engine.sismodel;

/**
 * Hex UID held in the range of CUInt32.
 */
public class CUID extends CUInt32 {

 public CUID() {
   super();
 }

 public CUID(String aUID) {
   super(aUID);
 }

 @Override
 protected String getDesc() {
   return "UID";
 }

 public void set(int aNewUID) {
   // Negative ints give their unsigned hex, so -1 becomes 0xffffffff; small values are not padded.
   String hex = "0x" + Integer.toHexString(aNewUID);
   set(hex); // Call set(String) directly.
 }

 /**
  * Stores the value; a valid decimal value is converted to an 8-digit
  * hexadecimal string with a "0x" prefix.
  */
 public void set(String aNewUID) {
   super.set(aNewUID);
   validate();
   String str = get();
   if (isValid() && !str.startsWith("0x")) {
     // Reached only for a valid unprefixed value, read as decimal: 255 becomes 0x000000ff.
     long asDecimal = Long.parseLong(str, 10);
     str = Long.toHexString(asDecimal);
     while (str.length() < 8) {
       str = "0" + str;
     }
     str = "0x" + str;
     super.set(str);
   }
 }

}
