package com.galrara.tools.vm;

import java.io.DataInput;

//
// ClassMemberDescriptor
//
// Something that identifies a method or a field. This stores everything we
// need to know; the name, signature and access. It doesn't bother with
// any resolution.
//

abstract class ClassMemberDescriptor
{
    public ClassDescriptor getDefinedIn()
    { return definedIn;
    }

    /**
     * Valid only after load; before that, name is null and this throws.
     */
    public String getName()
    { return name.getValue();
    }

    public String getSignature()
    { return signature.getValue();
    }

    // Use this constructor and set definedIn before filling out
    // other data

    protected ClassMemberDescriptor(ClassDescriptor definedIn)
    { this.definedIn = definedIn;
    }

    // Load ourselves from the class file

    void load(DataInput in) throws Exception
    {
        // Fixed order: access flags, name index, signature index, then attributes.
        access = in.readUnsignedShort();

        // Both indexes are looked up right away through the owner, so definedIn must be set and
        // its pool loaded first.
        name = definedIn.getUTF8Constant(in.readUnsignedShort());

        signature = definedIn.getUTF8Constant(in.readUnsignedShort());

        // And load our attributes

        loadAttributes(in);
    }

    // Load our attributes
    // Can be overriden to handle just the specific type of ClassMemberAttributes
    // we expect, so we don't need to use reflection to figure out what they are.
    
    protected abstract void loadAttributes(DataInput in) throws Exception;

    // Data

    protected ClassDescriptor definedIn; // owner of this
    protected int access;
    protected UTF8Constant name, signature;
}
