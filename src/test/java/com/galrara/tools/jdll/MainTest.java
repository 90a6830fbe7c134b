/*
 * Tests jdll's Main on def files that jniexports writes for ToolTest's compiled a_b.Nat and its
 * inner class In. One test checks the exact annotated copy of a def file. Another generates a C
 * lookup table and runs it in a freestanding 32-bit program, and is skipped unless gcc can build
 * that program. A third checks only that an option without its value does not throw.
 */
package com.galrara.tools.jdll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assume.assumeTrue;

import com.galrara.tools.jniexports.ToolTest;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class MainTest
{
    /** The def that jniexports writes for ToolTest's classes. */
    static String[] jniNames(File aDef) throws Exception
    {
        String[] lines = ToolTest.read(aDef).split("\n");
        String[] names = new String[lines.length - 1];
        for (int i = 1; i < lines.length; i++)
            names[i - 1] = lines[i].trim().split(" ")[0];
        return names;
    }

    static File jniDef(File aDir) throws Exception
    {
        File def = new File(aDir, "nat.def");
        com.galrara.tools.jniexports.Main.main(new String[] {"-classpath", ToolTest.compile(aDir).getPath(),
            "-o", def.getPath(), "a_b.Nat", "a_b.Nat$In"});
        return def;
    }

    static void write(File aFile, String aText) throws Exception
    {
        aFile.getParentFile().mkdirs();
        FileWriter w = new FileWriter(aFile);
        w.write(aText);
        w.close();
    }

    @Test
    public void annotatesTheDefFile() throws Exception
    {
        File dir = new File("jdll-def");
        String jni = ToolTest.read(jniDef(dir));
        File in = new File(dir, "sub/x.def");
        // Besides the exports, the input has a LIBRARY line, a comment, an entry without an
        // ordinal, one already NONAME, one with a non-numeric ordinal, and a well-formed entry
        // after that.
        write(in, "LIBRARY x\n; kept\n" + jni + "\n\tunnumbered\n\tdone @ 20 NONAME\n\tbad @ x\n\tafter @ 21\n");
        Main.main(new String[] {"-def", in.getPath()});
        // Expected: the LIBRARY line dropped, the comment kept, each "@ n" entry given a trailing
        // NONAME, and the unnumbered entry commented out with ';'. Output stops before 'bad @ x',
        // so even 'after @ 21' is missing; the file is written beside the input as
        // annotated-x.def.
        assertEquals("; kept\n" + jni.replaceAll("(@ \\d+)\n", "$1 NONAME\n")
            + "\n;\tunnumbered\n\tdone @ 20 NONAME\n", ToolTest.read(new File(dir, "sub/annotated-x.def")));
    }

    @Test
    public void optionWithoutValueDoesNotThrow()
    {
        Main.main(new String[] {"-dir", "-l"});
    }

    @Test
    public void functionDirectoryFindsEveryName() throws Exception
    {
        // gcc returns -1 when it cannot be started, so machines without it skip this test rather
        // than fail it.
        assumeTrue(gcc(new File("."), new String[] {"--version"}) == 0);
        File dir = new File("jdll-dir");
        String[] names = jniNames(jniDef(dir));
        File c = new File(dir, "nat_funcdir.c");
        Main.main(new String[] {"-dir", "-l", "nat", "-o", c.getPath(), new File(dir, "nat.def").getPath()});

        write(new File(dir, "e32def.h"), "#define EXPORT_C\n#define IMPORT_C\n");
        // Each name must give its own function; the name with a character more or less gives 0
        // unless it is another exported name.
        StringBuffer drv = new StringBuffer("typedef void (*TFunc)();\nTFunc __nat_lookup(const char*);\n");
        StringBuffer checks = new StringBuffer();
        List all = new ArrayList();
        for (int i = 0; i < names.length; i++)
            all.add(names[i]);
        for (int i = 0; i < names.length; i++)
        {
            String n = names[i];
            String shorter = n.substring(0, n.length() - 1);
            drv.append("void ").append(n).append("(){}\n");
            // Each name gets three checks, each adding 1 to f when wrong: the name must give its
            // own function, the name plus X must give 0, and the name less its last character must
            // give that function if exported, else 0.
            checks.append(" f+=__nat_lookup(\"").append(n).append("\")!=").append(n).append(";\n")
                .append(" f+=__nat_lookup(\"").append(n).append("X\")!=0;\n")
                .append(" f+=__nat_lookup(\"").append(shorter).append("\")!=")
                .append(all.contains(shorter) ? shorter : "0").append(";\n");
        }
        // With -nostdlib there is no C start-up code, so _start is the entry point. The inline
        // assembly makes the 32-bit Linux exit system call (eax 1) with f in ebx, so the exit code
        // counts failed lookups.
        drv.append("void _start(void){ int f=0;\n").append(checks)
            .append(" __asm__ volatile(\"int $0x80\"::\"a\"(1),\"b\"(f)); }\n");
        write(new File(dir, "drv.c"), drv.toString());
        // The table holds 32-bit addresses and the phone OS has no C library: a 32-bit
        // freestanding build runs it here.
        assumeTrue(gcc(dir, new String[] {"-m32", "-ffreestanding", "-nostdlib", "-static", "-fno-pic",
            "-no-pie", "-I.", "nat_funcdir.c", "drv.c", "-o", "lookup"}) == 0);
        Process p = new ProcessBuilder(new File(dir, "lookup").getAbsolutePath()).inheritIO().start();
        assertEquals("lookups failed", 0, p.waitFor());
    }

    /**
     * Runs gcc in aDir with its output shown and gives its exit code, or -1 when the process
     * cannot be started.
     */
    static int gcc(File aDir, String[] aArgs) throws Exception
    {
        List cmd = new ArrayList();
        cmd.add("gcc");
        for (int i = 0; i < aArgs.length; i++)
            cmd.add(aArgs[i]);
        try
        {
            return new ProcessBuilder(cmd).directory(aDir).inheritIO().start().waitFor();
        } catch (java.io.IOException e)
        {
            return -1;
        }
    }
}
