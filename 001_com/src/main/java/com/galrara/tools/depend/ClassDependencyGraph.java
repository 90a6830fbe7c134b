/*
 * Builds a dependency graph whose adjacent vertices come from a generator made from the given VM;
 * makeGraph creates the graph, then computes its vertices from the initial conditions before
 * returning it.
 */
package com.galrara.tools.depend;

import com.galrara.tools.vm.VM;

import java.util.Enumeration;

public class ClassDependencyGraph extends DependencyGraph {
  ClassDependencyGraph(ClassDependencyGenerator generator) {
    super(generator);
  }

  public static ClassDependencyGraph makeGraph(VM vm,
                                               Enumeration initialConditions)
    throws Exception {
    final ClassDependencyGraph result = new ClassDependencyGraph(ClassDependencyGenerator.makeGenerator(vm));
    result.computeDependencies(initialConditions);
    return result;
  }
}
