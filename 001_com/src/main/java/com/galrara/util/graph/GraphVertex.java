package com.galrara.util.graph;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Graph vertices are associated with an object label
 * obtainable through the method getLabel()
 *
 */

public class GraphVertex {
    private Object label;
    private Vector adjacent;

    public GraphVertex( Object label ) {
	this.label = label;
	this.adjacent = new Vector();
    }

    /**
     * Returns the label associated with this vertex
     */
    public Object getLabel() {
	return label;
    }

    /**
     * @returns the set of vertices adjacent to this vertex
     */
    public Enumeration getAdjacentTo() {
	// DirectedGraphVertex overrides this; its addAdjacentFrom also fills this list with incoming
	// neighbours.
	return adjacent.elements();
    }

    /**
     * Adds the vertex as an member of the adjacency list of this object
     * <P>
     * <B>NOTE:</B> Adding a vertex as adjacent to another
     * does not add the other vertex to the list of this adjacent vertices.
     * That is both edges have to be explicitely added.
     */
    public synchronized void addAdjacentTo( GraphVertex vertex ) {
	// Vector.contains uses equals, which the vertex classes here do not override, so duplicates
	// are detected by identity.
	if ( ! adjacent.contains( vertex ) ) {
	    adjacent.addElement( vertex );
	};
    }

}
