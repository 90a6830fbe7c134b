/*
 * Double pool entry; the wide parent reads two ints and takes two slots.
 */
package com.galrara.tools.vm;

//
// DoubleConstant
//

public class DoubleConstant extends WideConstantObject
{
    DoubleConstant(int tag)
    { super(tag);
    }
}
