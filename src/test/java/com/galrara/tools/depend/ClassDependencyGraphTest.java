/*
 * Compiles three small classes in package p with the system Java compiler, packs their class files
 * into depend/p.jar, and builds a ClassDependencyGraph from roots p/A and p/B through a VM reading
 * that jar. It then checks each class's direct dependencies and the full vertex set, all by
 * internal name.
 */
package com.galrara.tools.depend;

import static org.junit.Assert.assertEquals;

import com.galrara.tools.vm.VM;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;
import javax.tools.ToolProvider;
import org.junit.Test;

public class ClassDependencyGraphTest
{
    /**
     * The graph's enumerations come in no stated order. Sorting the raw list, whose elements must
     * be mutually Comparable (here Strings), makes the toString comparisons below exact.
     */
    static List sorted(Enumeration aNames)
    {
        List l = Collections.list(aNames);
        Collections.sort(l);
        return l;
    }

    @Test
    public void graphOfTheClassesNamedDirectly() throws Exception
    {
        File dir = new File("depend");
        new File(dir, "p").mkdirs();
        String[][] sources = {
            {"A", "package p; class A { Object b = new B(); String[][] s = new String[1][1]; int[][] i = new int[1][1]; A a; }"},
            {"B", "package p; class B { Object o = new C(); }"},
            {"C", "package p; class C { Runnable r; }"}};
        // The classes are read from a jar.
        JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(dir, "p.jar")));
        // Two slots hold -d and its folder, then one slot per source file; the loop fills the
        // nulls, one per row of sources.
        String[] args = {"-d", dir.getPath(), null, null, null};
        for (int i = 0; i < sources.length; i++)
        {
            File src = new File(dir, "p/" + sources[i][0] + ".java");
            FileWriter w = new FileWriter(src);
            w.write(sources[i][1]);
            w.close();
            args[2 + i] = src.getPath();
        }
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, args));
        for (int i = 0; i < sources.length; i++)
        {
            jar.putNextEntry(new ZipEntry("p/" + sources[i][0] + ".class"));
            jar.write(Files.readAllBytes(new File(dir, "p/" + sources[i][0] + ".class").toPath()));
        }
        jar.close();

        Vector roots = new Vector();
        roots.add("p/A");
        roots.add("p/B");
        ClassDependencyGraph graph = ClassDependencyGraph.makeGraph(new VM(new File(dir, "p.jar").getPath()), roots.elements());

        // Array fields count as their element class, so String[][] gives java/lang/String while
        // int[][] gives nothing. A's field of its own type is not listed.
        assertEquals("[java/lang/Object, java/lang/String, p/B]", sorted(graph.getDependencies("p/A")).toString());
        assertEquals("[java/lang/Object, p/C]", sorted(graph.getDependencies("p/B")).toString());
        // One level only: C is a vertex but is not expanded.
        assertEquals("[]", sorted(graph.getDependencies("p/C")).toString());
        List vertices = new ArrayList();
        for (Enumeration e = graph.getVertices(); e.hasMoreElements();)
            vertices.add(((com.galrara.util.graph.GraphVertex)e.nextElement()).getLabel());
        // Runnable, which only C names, is absent because C's own dependencies are never read.
        assertEquals("[java/lang/Object, java/lang/String, p/A, p/B, p/C]", sorted(Collections.enumeration(vertices)).toString());
    }
}
