package com.galrara.tools.vm;

import java.io.DataInput;

//
// FieldDescriptor
//

public class FieldDescriptor extends ClassMemberDescriptor
{
    // Can be a ConstantValueAttribute 
    
    protected void loadAttributes(DataInput in) throws Exception
    {
        // Delegated to the owner so names are looked up in its pool; unknown names throw.
        definedIn.loadFieldAttributes(in); 
    }
    
    // Creation
    
    // Use this constructor and then load ourselves from somewhere

    FieldDescriptor(ClassDescriptor definedIn)
    { super(definedIn);
    }
}
