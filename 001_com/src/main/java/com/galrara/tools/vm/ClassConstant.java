package com.galrara.tools.vm;

import java.io.DataInput;

//
// ClassConstant
//

public class ClassConstant extends ConstantObject
{
    /**
     * Null until resolve has run against the pool.
     */
    public UTF8Constant getName()
    { return name;
    }

    // Constructor

    ClassConstant(int tag)
    { super(tag);
    }

    // Interface

    void load(DataInput from) throws Exception
    {
        // Save the index of the name...

        nameIndex = from.readUnsignedShort();
    }

    // Resolve ourselves...

    void resolve(ConstantPool cp)
    { if(!resolved)
      { name = (UTF8Constant) cp.constants[nameIndex];

        // Get ready to be used!

        resolved = true;
      }
    }

    // Implementation

    UTF8Constant name;
    /**
     * Pool index saved by load; resolve looks it up once, and later calls do nothing.
     */
    int nameIndex;
}
