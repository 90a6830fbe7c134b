package com.galrara.tools.vm;

import java.io.DataInput;

//
// UTF8Constant
//

public class UTF8Constant extends ConstantObject
{
    // Get the value

    public String getValue()
    { return value;
    }

    // Construction

    UTF8Constant(int tag)
    { super(tag);
    }

    // Interface

    void load(DataInput from) throws Exception
    { value = from.readUTF();
    }

    // Data

    String value;
}
