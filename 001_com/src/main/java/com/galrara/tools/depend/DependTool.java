package com.galrara.tools.depend;

import com.galrara.tools.util.ToolBase;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
   This is the abstract superclass of all the tools in the depend
   package.  It includes common code to construct a dependency
   graph using a generator.
 */

public abstract class DependTool extends ToolBase {
  /**
     Compute a DependencyGraph starting with the specified
     initialConditions.
       
     @param initialConditions the initial conditions for used in
     computing the dependency graph.
     @param generator the dependency generator.
     @return a Hashtable that maps each initial condition to an
     Enumeration of its dependencies.
     @throws Exception if an error occurs.
  */

  protected Hashtable computeDependencies(Enumeration initialConditions,
					  DependencyGenerator generator)
    throws Exception {
    // Construct a hashtable that maps initial conditions to their dependencies.

    final Hashtable result = new Hashtable(); // Object->Enumeration

    // Create a Vector that contains the initial conditions so we can
    // reuse them.

    final Vector initialConditionVector = new Vector();
    // An Enumeration can be walked only once, so its elements are copied here. They are read
    // twice: once to build the graph and once to collect results.
    while (initialConditions.hasMoreElements()) {initialConditionVector.addElement(initialConditions.nextElement());}

    // Create a DependencyGraph from the initial conditions.

    final DependencyGraph dependencyGraph = new DependencyGraph(generator);
    // Each initial condition gets a vertex before any dependencies are read.
    dependencyGraph.computeVertices(initialConditionVector.elements());

    // Get the dependencies for the initial conditions.

    for (Enumeration initialConditionElements = initialConditionVector.elements(); initialConditionElements.hasMoreElements();) {
      final Object initialCondition = initialConditionElements.nextElement();
      // Each key maps to its own fresh Enumeration of direct dependencies. Duplicate initial
      // conditions collapse to a single key.
      result.put(initialCondition,dependencyGraph.getDependencies(initialCondition));
    }

    return result;
  }
}
