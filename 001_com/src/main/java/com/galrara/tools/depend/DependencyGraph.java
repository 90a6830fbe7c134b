package com.galrara.tools.depend;

import com.galrara.util.graph.DirectedGraph;
import com.galrara.util.graph.GraphVertex;

import java.util.Enumeration;
import java.util.Vector;

/**
   This is the superclass of all dependency graphs that use
   DirectedGraph as the base class to keep track of and manipulate the
   dependencies.  The actual dependencies for each vertex are computed
   using the generator object.
 */

public class DependencyGraph extends DirectedGraph {
  /**
     The generator object used to compute the adjacent vertices for
     each vertex.
  */

  private DependencyGenerator generator;

  /**
     Construct a graph with the specified generator object.

     @param generator a DependencyGenerator.
  */

  public DependencyGraph(DependencyGenerator generator) {this.generator = generator;}

  /**
     Compute the dependencies for the specified Enumeration.

     @param objects an Enumeration.
     @throws Exception if an error occurs while computing the
     dependencies.
  */

  void computeDependencies(Enumeration objects) throws Exception {computeVertices(objects);}

  /**
     Get the dependencies for the specified Object.

     @param object the Object.
     @return the Enumeration of Objects that the specified Object
     depends upon or an empty Enumeration if they are none.
  */

  public Enumeration getDependencies(Object object) {
    // A new Vector is built on every call, so each caller gets its own Enumeration.
    final Vector result = new Vector(); // of Object

    final GraphVertex objectVertex = getVertex(object);

    // An object that was never added as a vertex yields an empty Enumeration, never null.
    if (objectVertex != null)
      for (Enumeration adjacentVertices = objectVertex.getAdjacentTo(); adjacentVertices.hasMoreElements();) {
	final GraphVertex vertex = (GraphVertex)adjacentVertices.nextElement();
	// Only vertex labels are returned, so GraphVertex objects stay inside the graph.
	result.addElement(vertex.getLabel());
      }

    return result.elements();
  }

  /**
     Compute the Enumeration of vertices adjacent to the specified
     vertex.

     @param vertex a vertex.
     @return an Enumeration containing the labels of the vertices
     adjacent to the specified vertex.
  */

  protected Enumeration computeAdjacentTo(Object vertex) throws Exception {return generator.getDependencies(vertex); }
}
