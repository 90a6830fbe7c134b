/*
 * Method attribute made for the name Code; inherited load skips its bytes.
 */
package com.galrara.tools.vm;

class ByteCode extends MethodAttribute {
}
