/*
 * Writes a module-definition file naming the JNI export of each native method of the named
 * classes. run() loads each class through a VM on the given class path and gathers its native
 * methods in the order getDefinedMethods() yields them. It then prints one entry per method with
 * an ordinal that keeps counting across classes. exportName() picks the short name, or the long
 * name when isOverloaded() finds a same-named native in that class, and mangle() escapes each
 * part.
 */
package com.galrara.tools.jniexports;

import com.galrara.tools.util.Args;
import com.galrara.tools.util.NotEnoughArgsException;
import com.galrara.tools.util.ToolBase;
import com.galrara.tools.vm.ClassDescriptor;
import com.galrara.tools.vm.MethodDescriptor;
import com.galrara.tools.vm.VM;

import java.io.FileWriter;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Lists the JNI export names of the native methods of the given classes as a module-definition
 * file: EXPORTS, then one numbered entry per native method.
 */
class Tool extends ToolBase
{
    protected String getArgsDescriptor()
    {
        return "[(:OPTIONAL classpath) (:OPTIONAL o) (:REST)]";
    }

    protected String getUsage()
    {
        return "jniexports [-classpath path] [-o outputFile] className...";
    }

    protected void run(Args args)
    throws Exception
    {
        String classPath = args.getArg("classpath");
        // Without -classpath, classes are looked up from the current directory.
        VM vm = new VM(classPath == null ? "." : classPath);
        Vector names = new Vector();
        for (Enumeration e = args.getRest(); e.hasMoreElements();)
        {
            // Names are turned into internal form here, so a.b.C and a/b/C both load; mangle()
            // later maps each '/' to '_'.
            names.addElement(((String)e.nextElement()).replace('.','/'));
        }
        if (names.size() == 0)
        {
            throw new NotEnoughArgsException("No class names");
        }

        String outputFileName = args.getArg("o");
        PrintWriter out = new PrintWriter(outputFileName == null
            ? new OutputStreamWriter(System.out) : new FileWriter(outputFileName));
        try
        {
            out.println("EXPORTS");
            // Starts at 1 and is not reset per class, so ordinals stay unique across the whole
            // file.
            int ordinal = 1;
            for (Enumeration e = names.elements(); e.hasMoreElements();)
            {
                ClassDescriptor cd = vm.loadClass((String)e.nextElement());
                // The class's natives are gathered before any is printed because isOverloaded()
                // needs the complete list.
                Vector natives = new Vector();
                for (Enumeration m = cd.getDefinedMethods(); m.hasMoreElements();)
                {
                    MethodDescriptor md = (MethodDescriptor)m.nextElement();
                    if (md.isNative())
                    {
                        natives.addElement(md);
                    }
                }
                for (Enumeration m = natives.elements(); m.hasMoreElements();)
                {
                    MethodDescriptor md = (MethodDescriptor)m.nextElement();
                    // For example, two natives foo(I) and foo(J) in a/B give "Java_a_B_foo__I @ 1"
                    // and "Java_a_B_foo__J @ 2".
                    out.println("\t" + exportName(md, isOverloaded(md, natives)) + " @ " + ordinal++);
                }
            }
        }
        catch (Exception ex)
        {
            // A file given with -o is closed; what is buffered for standard output is dropped.
            if (outputFileName != null)
            {
                out.close();
            }
            throw ex;
        }
        // Closing on success flushes the buffered lines to the output.
        out.close();
    }

    /**
     * A native method overloaded by another native method of its class gets the long name.
     */
    private static boolean isOverloaded(MethodDescriptor aMethod, Vector aNatives)
    {
        for (Enumeration m = aNatives.elements(); m.hasMoreElements();)
        {
            MethodDescriptor md = (MethodDescriptor)m.nextElement();
            // The identity test skips the method itself, so a lone native is never long-named.
            if (md != aMethod && md.getName().equals(aMethod.getName()))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Java_ + class + _ + method, and for the long name __ + the argument types, each mangled
     * as the JNI specification gives.
     */
    static String exportName(MethodDescriptor aMethod, boolean aLongName)
    {
        String name = "Java_" + mangle(aMethod.getDefinedIn().getName()) + "_" + mangle(aMethod.getName());
        if (aLongName)
        {
            String signature = aMethod.getSignature();
            // Only the argument part of the signature is used: "(ILjava/lang/String;)V" gives
            // "ILjava/lang/String;", mangled to "ILjava_lang_String_2".
            name += "__" + mangle(signature.substring(1, signature.indexOf(')')));
        }
        return name;
    }

    private static String mangle(String aName)
    {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < aName.length(); i++)
        {
            char c = aName.charAt(i);
            if (c == '/')
            {
                buffer.append('_');
            } else if (c == '_')
            {
                buffer.append("_1");
            } else if (c == ';')
            {
                buffer.append("_2");
            } else if (c == '[')
            {
                buffer.append("_3");
            } else if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9'))
            {
                buffer.append(c);
            } else
            {
                // Any other char becomes _0 plus four lowercase hex digits, padded from the left,
                // e.g. '$' (0x24) gives "_00024"; a char never needs more than four digits.
                String hex = Integer.toHexString(c);
                buffer.append("_0").append("0000".substring(hex.length())).append(hex);
            }
        }
        return buffer.toString();
    }
}
