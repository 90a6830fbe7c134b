package com.galrara.tools.depend;

import com.galrara.tools.vm.ClassConstant;
import com.galrara.tools.vm.ClassFile;
import com.galrara.tools.vm.ConstantPool;
import com.galrara.tools.vm.VM;

import java.io.DataInput;
import java.util.Enumeration;
import java.util.Vector;

/**
   Generates the dependencies of a class: the classes named in its
   constant pool. Class names are in internal form (a/b/C).
 */

public class ClassDependencyGenerator implements DependencyGenerator {
  private VM vm;

  private ClassDependencyGenerator(VM vm) {this.vm = vm;}

  public static ClassDependencyGenerator makeGenerator(VM vm) throws Exception {return new ClassDependencyGenerator(vm);}

  /**
     @param object a class name.
     @return the names of the classes it refers to, empty if the class
     is not on the class path.
  */

  public Enumeration getDependencies(Object object) throws Exception {
    final Vector result = new Vector();
    final String className = ((String)object).replace('.','/');
    final ClassFile classFile = vm.findClassFile(className);

    if (classFile == null)
      return result.elements();

    final ConstantPool constantPool = new ConstantPool();
    try {
      final DataInput in = classFile.getDataInput();
      // Skip the magic number and the version.
      in.skipBytes(8);
      constantPool.load(in);
    } finally {
      classFile.releaseDataInput();
    }
    constantPool.resolve();

    for (Enumeration constants = constantPool.getEnumerator(); constants.hasMoreElements();) {
      final Object constant = constants.nextElement();
      if (!(constant instanceof ClassConstant))
        continue;
      String name = ((ClassConstant)constant).getName().getValue();
      // An array class names its element type: [[La/b/C; gives a/b/C, and primitive arrays are dropped.
      if (name.startsWith("[")) {
        name = name.substring(name.lastIndexOf('[') + 1);
        if (!name.startsWith("L"))
          continue;
        name = name.substring(1,name.length() - 1);
      }
      if (!name.equals(className) && !result.contains(name))
        result.addElement(name);
    }

    return result.elements();
  }
}
