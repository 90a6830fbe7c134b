package com.galrara.tools.vm;

import java.io.DataInput;

//
// IntegerConstant
//

public class IntegerConstant extends ConstantObject
{
    // Interface

    // Load this constant from the given data input...

    public void load(DataInput from) throws Exception
    { value = from.readInt();
    }

    // Construct ourselves

    IntegerConstant(int tag)
    { super(tag);
    }

    /**
     * Signed 32-bit value as read; readInt keeps the sign.
     */
    int value;
}
