package com.galrara.tools.vm;

import java.io.DataInput;

//
// MethodDescriptor
//

public class MethodDescriptor extends ClassMemberDescriptor
{
    // The native flag in the access bits
    public boolean isNative()
    { if((access & 0x100) == 0)
        return false;
      else
        return true;
    }

    // Can be a byteCode attribute , a method exception Attribute, method deprecated attribute, method synthetic attribute

    protected void loadAttributes(DataInput in) throws Exception
    {
    	// Delegated to the owner so attribute names are looked up in its constant pool; an unknown
    	// name throws.
    	definedIn.loadMethodAttributes(in);
    }

    // Use this constructor and then load ourselves from somewhere

    MethodDescriptor(ClassDescriptor definedIn)
    { super(definedIn);
    }
    
}
