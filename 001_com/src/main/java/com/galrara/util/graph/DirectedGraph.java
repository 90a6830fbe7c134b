package com.galrara.util.graph;

/**
 * Graphs are sets of vertices and arcs connecting vertices
 *
 * Each vertex is associated with an object;
 * the same object may not appear in two different graph vertices
 * (hence the type of vertices is extended from Object,
 * rather than from GraphVertex)
 **/
public abstract class DirectedGraph extends Graph {
    /**
     * Every vertex must be directed, because DirectedGraphVertex.addAdjacentTo casts its argument
     * and would throw ClassCastException otherwise.
     */
    protected GraphVertex makeVertex( Object label ) {
	    return new DirectedGraphVertex( label );
    }
}
