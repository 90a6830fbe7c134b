package com.galrara.tools.vm;

import java.io.DataInput;

//
// WideConstantObject
//
// Superclass for Double and Long. Bloody things take up double the size,
// so we have to have an intermediate class so we know how to skip them
// properly.
//

abstract class WideConstantObject extends ConstantObject
{
    // Interface

    public void load(DataInput from) throws Exception
    { hi = from.readInt();
      // Both halves must be read so the stream stays aligned for the next tag.
      lo = from.readInt();
    }

    /**
     * Two slots, so pool loading and enumeration step over the following index.
     */
    public int nSlots()
    { return 2;
    }

    // Construction

    protected WideConstantObject(int tag)
    { super(tag);
    }

    // Data

    int hi, lo;
}
