/*
 * Reads a class index and a name-and-type index from the pool entry, then swaps them for the pool
 * objects on the first resolve; the resolved flag makes later resolves do nothing.
 */
package com.galrara.tools.vm;

import java.io.DataInput;

//
// ClassMemberReferenceConstant
//

class ClassMemberReferenceConstant extends ConstantObject
{
    public ClassConstant getClazz()
    { return clazz;
    }

    public NameAndTypeConstant getSignature()
    { return signature;
    }

    // Constructor

    protected ClassMemberReferenceConstant(int tag)
    { super(tag);
    }

    // Interface

    void load(DataInput from) throws Exception
    { classIndex     = from.readUnsignedShort();
      signatureIndex = from.readUnsignedShort();
    }

    // Resolve ourselves...

    void resolve(ConstantPool cp)
    { if(!resolved)
      { clazz     = (ClassConstant)        cp.constants[classIndex];
        // If either index names an entry of another kind, these casts throw ClassCastException.
        signature = (NameAndTypeConstant) cp.constants[signatureIndex];

        resolved = true;
      }
    }

    // Data

    ClassConstant clazz;
    int classIndex;
    NameAndTypeConstant signature;
    int signatureIndex;
}
