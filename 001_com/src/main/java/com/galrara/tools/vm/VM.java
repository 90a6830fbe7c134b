package com.galrara.tools.vm;

import java.io.DataInput;
import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.zip.ZipFile;

//
// VM
//
// Finds class files on a class path and loads their descriptors. It makes
// the attributes and member descriptors the class loader asks for.
//

public class VM
{
    // Construction

    public VM(String classPath) throws Exception
    { this.classPath = new ClassPath(classPath);
    }

    // Find the file of a class, named a/b/C or a.b.C; null if it is not
    // on the class path

    public ClassFile findClassFile(String className) throws Exception
    { String path = className.replace('.','/') + ".class";

      for(Enumeration e = classPath.getElements(); e.hasMoreElements();)
      { ClassPath.Element elem = (ClassPath.Element) e.nextElement();

        if(elem.getType() == ClassPath.DIRECTORY)
        { File file = new File(elem.getFile(),path);

          if(file.isFile())
            return new ClassFile(file);
        }
        else
          if(elem.getType() == ClassPath.ZIP_FILE || elem.getType() == ClassPath.JAR_FILE)
          { ZipFile zf = new ZipFile(elem.getFile());
            boolean found = zf.getEntry(path) != null;

            zf.close();

            if(found)
              return new ZippedClassFile(elem.getFile(),new File(path));
          }
      }

      return null;
    }

    // Load a class, once

    public ClassDescriptor loadClass(String className) throws Exception
    { String name = className.replace('.','/');
      ClassDescriptor cd = (ClassDescriptor) classes.get(name);

      if(cd != null)
        return cd;

      ClassFile cf = findClassFile(name);

      if(cf == null)
        throw new Exception("Class not found: " + name);

      DataInput in = cf.getDataInput();

      try
      { if(in.readInt() != 0xCAFEBABE)
          throw new Exception("Not a class file: " + name);

        // Skip the minor and major version

        in.readUnsignedShort();
        in.readUnsignedShort();

        ConstantPool cp = new ConstantPool();

        cp.load(in);

        cd = new ClassDescriptor(this,cp);
        cd.load(in,true);
      }
      finally
      { cf.releaseDataInput();
      }

      classes.put(name,cd);

      return cd;
    }

    // Factories for the class loader

    FieldAttribute makeFieldAttribute(String name) throws Exception
    { return fieldAttributeFactory.makeAttribute(name);
    }

    MethodAttribute makeMethodAttribute(String name) throws Exception
    { return methodAttributeFactory.makeAttribute(name);
    }

    FieldDescriptor makeFieldDescriptor(ClassDescriptor cd, int index)
    { return new FieldDescriptor(cd);
    }

    MethodDescriptor makeMethodDescriptor(ClassDescriptor cd, int index)
    { return new MethodDescriptor(cd);
    }

    // Data

    private ClassPath classPath;
    private Hashtable classes = new Hashtable();
    private FieldAttributeFactory  fieldAttributeFactory  = new FieldAttributeFactory();
    private MethodAttributeFactory methodAttributeFactory = new MethodAttributeFactory();
}
