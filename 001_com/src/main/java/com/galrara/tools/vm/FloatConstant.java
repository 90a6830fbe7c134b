package com.galrara.tools.vm;

import java.io.DataInput;

//
// FloatConstant
//

public class FloatConstant extends ConstantObject
{
    // Interface

    // Load this constant from the given data input...

    public void load(DataInput from) throws Exception
    { from.readInt();
    }

    // Construct ourselves

    FloatConstant(int tag)
    { super(tag);
    }
}
