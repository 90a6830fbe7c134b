/*
 * Tests the jniexports tool. compile writes a source full of awkward native methods and compiles
 * it with javac, whose -h headers give the JNI names expected. The def written for a_b.Nat and
 * a_b/Nat$In must list exactly those names with ordinals. Argument errors run in a child JVM,
 * which checks the first output line and the exit code.
 */
package com.galrara.tools.jniexports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.tools.ToolProvider;
import org.junit.Test;

public class ToolTest
{
    /** Native methods with '_' in package and method names, overloads, arrays, an inner class, a non-ASCII
     *  name, and names that are prefixes of their neighbours (run, setN, setNote); and a deprecated field. */
    static final String KSource = "package a_b;\n"
        + "public class Nat {\n"
        + "  native int get_it(String s, int[] a);\n"
        + "  native void over(int a);\n"
        + "  native void over(String[][] s, long l);\n"
        + "  static native Object \u00fcber(Nat n);\n"
        + "  native void getOwnNumber(); native int getOwnNumberCount();\n"
        + "  native void run(); native void setN(); native void setNote();\n"
        + "  native String getString(); native String[] getStringArray();\n"
        + "  void plain() {}\n"
        + "  /** @deprecated */ int old;\n"
        + "  public static class In { native void x(); }\n"
        + "}\n";

    /** Compiles KSource into aDir/classes, with javac's JNI headers in aDir/h. */
    public static File compile(File aDir) throws Exception
    {
        File src = new File(aDir, "a_b/Nat.java");
        src.getParentFile().mkdirs();
        // UTF-8 here and in javac's -encoding keeps the non-ASCII method name intact whatever the
        // platform charset.
        Writer w = new OutputStreamWriter(new FileOutputStream(src), "UTF-8");
        w.write(KSource);
        w.close();
        File classes = new File(aDir, "classes");
        classes.mkdirs();
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-encoding", "UTF-8",
            "-d", classes.getPath(), "-h", new File(aDir, "h").getPath(), src.getPath()));
        return classes;
    }

    public static String read(File aFile) throws Exception
    {
        StringBuffer b = new StringBuffer();
        BufferedReader r = new BufferedReader(new FileReader(aFile));
        // Every line, the last included, gets '\n', so text read back always ends in a newline and
        // carriage returns are dropped.
        for (String l; (l = r.readLine()) != null;)
            b.append(l).append('\n');
        r.close();
        return b.toString();
    }

    @Test
    public void listsTheNamesJavacGives() throws Exception
    {
        File dir = new File("jniexports");
        File classes = compile(dir);
        File def = new File(dir, "nat.def");
        new Tool().run(new String[] {"-classpath", classes.getPath(), "-o", def.getPath(), "a_b.Nat", "a_b/Nat$In"});

        List expected = new ArrayList();
        File[] headers = new File(dir, "h").listFiles();
        for (int i = 0; i < headers.length; i++)
        {
            // JNI mangling turns '_' and non-ASCII characters into ASCII sequences, so \w+ matches
            // each whole exported name in the headers.
            Matcher m = Pattern.compile("(Java_\\w+)\\s*\\(").matcher(read(headers[i]));
            while (m.find())
                expected.add(m.group(1));
        }
        String[] lines = read(def).split("\n");
        assertEquals("EXPORTS", lines[0]);
        List actual = new ArrayList();
        for (int i = 1; i < lines.length; i++)
        {
            String[] entry = lines[i].trim().split(" @ ");
            // Ordinals run from 1 in file order: the entry on line i must end in "@ i".
            assertEquals(String.valueOf(i), entry[1]);
            actual.add(entry[0]);
        }
        Collections.sort(expected);
        Collections.sort(actual);
        // The count is twelve: eleven native methods in Nat plus x in In. plain() and the
        // deprecated field give none.
        assertEquals(12, expected.size());
        assertEquals(expected, actual);
    }

    /** ToolBase exits on an argument error, so the tool runs in a child JVM. */
    static String runChild(String[] aArgs, int aExitCode) throws Exception
    {
        List cmd = new ArrayList();
        cmd.add(new File(System.getProperty("java.home"), "bin/java").getPath());
        cmd.add("-cp");
        cmd.add(System.getProperty("java.class.path"));
        cmd.add(Main.class.getName());
        Collections.addAll(cmd, aArgs);
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // Only the first line of the child's merged stdout and stderr is returned; the exit code
        // is still asserted once the child ends.
        String out = new BufferedReader(new InputStreamReader(p.getInputStream())).readLine();
        assertEquals(aExitCode, p.waitFor());
        return out;
    }

    @Test
    public void badArgumentsGiveTheUsage() throws Exception
    {
        // -depend is not a jniexports option, so the whole first line, usage included, must match.
        assertEquals("Unexpected optional argument - usage: jniexports [-classpath path] [-o outputFile] className...",
            runChild(new String[] {"-depend", "a.B"}, 1));
        assertTrue(runChild(new String[] {"-classpath", "."}, 1).startsWith("No class names - usage: jniexports"));
        assertTrue(runChild(new String[] {"-o"}, 1).startsWith("Not enough arguments - usage: jniexports"));
        // A missing class is reported by its slash-separated internal name.
        assertTrue(runChild(new String[] {"no.such.Class"}, 255).contains("Class not found: no/such/Class"));
    }
}
