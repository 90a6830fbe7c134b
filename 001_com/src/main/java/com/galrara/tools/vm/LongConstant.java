package com.galrara.tools.vm;

//
// LongConstant
//

public class LongConstant extends WideConstantObject
{
    // Constructor

    public LongConstant(int tag)
    { super(tag);
    }
}
