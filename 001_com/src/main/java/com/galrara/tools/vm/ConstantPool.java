/*
 * Reads a class file's constant pool into an array indexed by pool number, creating one typed
 * constant per tag and letting it read its own bytes. Slot 0 is left null, and a wide constant
 * advances the index by two, leaving the slot after it null. resolve walks the same slots so that
 * constants holding indices can look up their targets, so it needs load to have finished first.
 * The Enumerator steps through entries the same way.
 */
package com.galrara.tools.vm;

import java.io.DataInput;
import java.util.Enumeration;

//
// ConstantPool
//

public class ConstantPool
{
    // Provide an Enumeration

    public Enumeration getEnumerator()
    { return new Enumerator();
    }

    // Interface

    // Load this constant pool from the given input stream

    public void load(DataInput from) throws Exception
    { // Grab the constant pool size...

      // Numbering starts at 1, so a count of 5 fills slots 1 to 4, or fewer if any entry is wide.
      int count = from.readUnsignedShort();
      int       entry;

      // Generate a constant pool

      constants = new ConstantObject[count];

      // Advancing by the stored entry's nSlots skips a wide entry's second slot: a LongConstant at
      // 3 moves the index to 5.
      for(entry = 1; entry < count; entry += constants[entry].nSlots())
      { int tag = from.readUnsignedByte();
        ConstantObject         obj;

        switch(tag)
        { case 1                                        :                                      obj = new UTF8Constant(tag);
            break;

          case 3                                        :                                      obj = new IntegerConstant(tag);
            break;

          case 5                                        :                                      obj = new LongConstant(tag);
            break;

          case 6                                        :                                      obj = new DoubleConstant(tag);
            break;

          case 4                                        :                                      obj = new FloatConstant(tag);
            break;

          case 7                                        :                                      obj = new ClassConstant(tag);
            break;

          case 8                                        :                                      obj = new StringConstant(tag);
            break;

          case 9                                        :                                      obj = new FieldConstant(tag);
            break;

          case 10                                       :                                      obj = new MethodConstant(tag);
            break;

          case 12                                       :                                      obj = new NameAndTypeConstant(tag);
            break;

          case 11                                       :                                      obj = new InterfaceMethodConstant(tag);
            break;

          // Any tag without a case aborts the whole pool load.
          default                                       : throw new Exception("PANIC: Unknown tag in constant pool " + tag);
        }

	obj.load(from);

	constants[entry] = obj;
      }
    }


    // Resolve this constant pool

    public void resolve() throws Exception
    { int count = constants.length;
      int entry;

      // Same stepping as load, so the null slot after a wide constant is never touched.
      for(entry = 1; entry < count; entry += constants[entry].nSlots())
        constants[entry].resolve(this);
    }

    // For internal use

    ConstantObject[] getConstants()
    { return constants;
    }

    // Data

    ConstantObject[] constants;

    // Class for enumerating the ConstantObjects in this ConstantPool

    class Enumerator implements Enumeration
    { public boolean    hasMoreElements()
      { if(index >= constants.length)
          return false;
        else
          return true;
      }

      public Object     nextElement()
      { ConstantObject e = constants[index];

        // hasMoreElements only checks the array bound, so stepping by nSlots keeps the enumeration
        // off a wide entry's null second slot.
        index += e.nSlots();

        return e;
      }

      // Data

      private int index = 1;
    }
}
