package com.galrara.tools.vm;

import java.io.DataInput;

//
// ConstantObject
//
// Something which might appear in the ConstantPool
//

public abstract class ConstantObject
{
    // Return our tag number

    public int getTag()
    { return tag;
    }

    // Return the number of slots we take up

    public int nSlots()
    { return 1;
    }

    // Interface

    // Load this constant from the given data input...

    abstract void load(DataInput from) throws Exception;

    // Resolve references against the constant pool provided..

    void resolve(ConstantPool cp)
    { // By default, it isn't necessary to do anything
    }

    // Constructor

    protected ConstantObject(int tag)
    { this.tag = tag;
    }

    // Data

    boolean resolved = false;
    /**
     * The raw tag byte read from the pool, so getTag returns the same number that
     * ConstantPool.load dispatched on.
     */
    int tag;
}
