package com.galrara.tools.vm;

import java.io.DataInput;

//
// StringConstant
//

public class StringConstant extends ConstantObject
{
    // Interface

    // Load this constant from the given data input...

    public void load(DataInput from) throws Exception
    { utf8Index = from.readUnsignedShort();
    }

    // Construct ourselves

    StringConstant(int tag)
    { super(tag);
    }

    /**
     * Pool index of the string text, kept raw and never resolved.
     */
    int utf8Index;
}
