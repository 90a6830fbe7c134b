/*
 * Reads two pool indices, name then type, and keeps them as plain numbers, since resolve isn't
 * overridden.
 */
package com.galrara.tools.vm;

import java.io.DataInput;

//
// NameAndTypeConstant
//

public class NameAndTypeConstant extends ConstantObject
{
    NameAndTypeConstant(int tag)
    { super(tag);
    }

    // Interface

     void load(DataInput from) throws Exception
    { nameIndex = from.readUnsignedShort();
      typeIndex = from.readUnsignedShort();
    }

    // Data

    int nameIndex, typeIndex;
}
