package com.galrara.tools.vm;

import com.galrara.util.ArrayEnumerator;

import java.io.DataInput;
import java.util.Enumeration;

//
// ClassDescriptor
//

public class ClassDescriptor
{
    /**
     * Reflects only the methods read by load.
     */
    public Enumeration getDefinedMethods()
    { return new ArrayEnumerator(definedMethods);
    }

    public String getName()
    { return name;
    }

    // Constructor

    ClassDescriptor(VM vm, ConstantPool constantPool)
    { this.vm           = vm;
      this.constantPool = constantPool;
    }

    // Interface

    // Load this class from the given input

    void load(DataInput from, boolean skipAttributes) throws Exception
    {
        // Read our name...

        access = from.readUnsignedShort();

        // The reads must follow the class file order exactly, because each section's count comes
        // before its entries and one missed read shifts everything after it. The pool must already
        // be loaded, and a non-class entry at this index fails the cast.
        ClassConstant cc = (ClassConstant) constantPool.getConstants()[from.readUnsignedShort()];

        // Resolved here so the name is available even if the pool as a whole has not been
        // resolved; repeat calls do nothing.
        cc.resolve(constantPool);

        name = cc.getName().getValue();

        // Skip the superclass index

        from.readUnsignedShort();

        // Implement some interfaces...

        loadInterfaces(from);

        // Define some fields...

        loadFields(from);

        // Dream of methods...

        loadMethods(from);

        // skip the attributes if requested

        if ( !skipAttributes ) { loadAttributes(from); }
    }

    UTF8Constant getUTF8Constant(int index) throws Exception
    { ConstantObject c = constantPool.getConstants()[index];

      // Unfilled slots are null: slot 0, and the second slot of a long or double. Fail here with
      // the class name rather than later on a null.
      if(c == null)
        throw new Exception("PANIC: UTF8Constant at " + index + " in class " + name + " is NULL");

      // An entry of any other constant type throws a ClassCastException here.
      return (UTF8Constant) c;
    }
    
    // for loading the fields
    void loadFieldAttributes(DataInput from) throws Exception
    {
        // Each attribute body is read fully even though the object is dropped, so the stream ends
        // up at the next attribute. An unknown name throws from the factory.
        int count = from.readUnsignedShort();

        for(int a = 0; a < count; a++)
        { // Read the name of the attribute

          int        nameIndex = from.readUnsignedShort();
          String     name      = getUTF8Constant(nameIndex).getValue();

          // Get ready to read the wretched thing

          FieldAttribute fa = vm.makeFieldAttribute(name);

          // Read it...

          fa.load(from);
        }
    }

    // for loading the methods
    void loadMethodAttributes(DataInput from) throws Exception
    {
        int count = from.readUnsignedShort();

        for(int a = 0; a < count; a++)
        { // Read the name of the attribute

          int    nameIndex = from.readUnsignedShort();
          String name      = getUTF8Constant(nameIndex).getValue();

          // Get ready to read the wretched thing

          MethodAttribute ma = vm.makeMethodAttribute(name);

          // Read it...

          ma.load(from);
        }
    }

    // Load this class's interfaces (and do nothing)

    protected void loadInterfaces(DataInput from) throws Exception
    { int count = from.readUnsignedShort();

      // Each entry is a two-byte pool index; reading it only advances the stream.
      for(int a = 0; a < count; a++)
        // Read the index of an interface, and ignore it

        from.readUnsignedShort();
    }

    // Load this class's fields

    protected void loadFields(DataInput from) throws Exception
    { int count = from.readUnsignedShort();

      // Sized from the count just read; a count of zero leaves an empty array.
      definedFields = new FieldDescriptor[count];

      for(int a = 0; a < count; a++)
      { // Got a field
        
        // Created before load so the descriptor can look up its name and signature in this class's
        // pool.
        definedFields[a] = vm.makeFieldDescriptor(this,a);
        definedFields[a].load(from);
      }
    }

    // Load this class's methods

    protected void loadMethods(DataInput from) throws Exception
    { int count = from.readUnsignedShort();

      definedMethods = new MethodDescriptor[count];

      for(int a = 0; a < count; a++)
      { // Got a method

        // Same order as fields: create with this owner, then read from the stream.
        definedMethods[a] = vm.makeMethodDescriptor(this,a);
        definedMethods[a].load(from);
      }
    }

    // Do nothing with this class's attributes

    protected void loadAttributes(DataInput from) throws Exception
    { int count = from.readUnsignedShort();

      // Each attribute is a two-byte name index followed by a four-byte length and that many
      // bytes.
      for(int a = 0; a < count; a++)
      { // Skip an attribute: it really doesn't matter what they are here.

        from.readUnsignedShort();

        int alen = from.readInt();

        // Skipping by the stated length leaves the reader at the next attribute, whatever its
        // kind.
        from.skipBytes(alen);
      }
    }

    // Data

    protected VM vm;
    /**
     * Raw access flags as read; not interpreted here.
     */
    protected int access;
    protected String name, superClassName;
    protected ConstantPool constantPool;
    protected FieldDescriptor[] definedFields;
    protected MethodDescriptor[] definedMethods;
}
