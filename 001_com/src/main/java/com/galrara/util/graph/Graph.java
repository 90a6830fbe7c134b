package com.galrara.util.graph;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

/**
 * Graphs are sets of vertices and arcs connecting vertices.<P>
 * Each vertex is associated with an object;
 * the same object may not appear in two different graph vertices
 * (hence the type of vertices is extended from Object,
 * rather than from GraphVertex)<P>
 * The function computeAdjacentTo is abstract.
 */
public abstract class Graph {
    /**
     * Obtain the set of <I>vertices</I>
     */
    public Enumeration getVertices() {
	return vertices.elements();
    }

    /**
     * @param label of the vertex to look-up
     * @returns a reference to the vertex associated with <I>label</I>;
     * null if no such vertex exists in the graph
     */
    public GraphVertex getVertex( Object label ) {
	    return (GraphVertex)vertexMap.get(label);
    }

    /**
     * Creates an empty graph
     * @see computeVertices
     * @see computeFromVertex
     */
    protected Graph() {
    }

    /**
     * @param label of a vertex, the adjacency relation for which
     * we wish to compute
     * @returns an enumeration of all labels (Object) of vertices
     * which are adjacent to the labelled vertex (through some edge)
     */
    protected abstract Enumeration computeAdjacentTo
    (Object label) throws Exception;

    /**
     * Representation of all Vertices of the graph;
     * A vertex is associated to the objects used as <I>labels</I>
     * by means of the method
     * @see getLabel
     */
    private Vector      vertices;

    /**
     * Representation of the hashtable for looking up vertices by label
     */
    private Hashtable   vertexMap;

    {
	// Runs before any constructor body, so the collections exist before a subclass constructor can
	// add vertices.
	vertices = new Vector();
	vertexMap = new Hashtable();
    }

    /**
     * Update the vertex set of the graph;
     * all the elements of <I>roots</I> are added to <I>vertices</I>,
     * according to the output of <I>computeVertex</I>
     * @see computeVertex
     */
    public void computeVertices( Enumeration roots ) throws java.lang.Exception {
	// Roots are expanded one step only: their successors get vertices but are not themselves
	// expanded.
	while ( roots.hasMoreElements() ) {
	    computeVertex( roots.nextElement() );
	};
    }

    /**
     * Modifies the graph, such that from <I>root</I> any existing
     * adjacent vertex is reachable
     * @param root is the label of a vertex to start from
     */
    protected void computeFromVertex ( Object root ) throws Exception {
	// Depth-first walk: a label is pushed only if it is neither pending nor expanded, so each
	// label is expanded once and cycles terminate.
	Stack toExpand = new Stack();
	Vector expanded = new Vector();
	toExpand.push( root );
	while ( ! toExpand.empty() ) {
	    Object label = toExpand.pop();
	    // Each expansion creates vertices for all successors and links them; an exception from
	    // computeAdjacentTo leaves the graph partly built.
	    Enumeration succIter = computeVertex( label ).getAdjacentTo();
	    expanded.addElement( label );
	    while (succIter.hasMoreElements() ) {
		// Labels are compared with equals, by linear scans of both collections.
		label = ((GraphVertex)succIter.nextElement()).getLabel();
		if ( ! toExpand.contains( label ) &&
		     ! expanded.contains( label ) ) {
		    toExpand.push( label );
		};
	    };
	};
    }

    /**
     * Modifies the graph, such that the vertex labelled <I>label</I>
     * is possibly added to <I>vertices</I>
     * Sets are represented by Vector
     * @see Vector
     * @returns the vertex labelled <I>label</I>
     * possibly added to <I>vertices</I>
     */
    protected GraphVertex computeVertex( Object label ) throws Exception {
	GraphVertex vertex;
	// find the vertex representing <I>label</I>
	if ( (vertex = getVertex( label )) == null ) {
	    // if not found create
	    vertex = addVertex( label );
	};
	// iterate on the adjacency list of <I>label</I>
	Enumeration succIter = computeAdjacentTo( label );
	// computeAdjacentTo is queried even for an existing vertex; repeated arcs are dropped by
	// addAdjacentTo.
	while ( succIter.hasMoreElements() ) {
	    Object suc = succIter.nextElement();
	    // find the vertex representing <I>suc</I>
	    GraphVertex sucVertex;
	    if ( (sucVertex = getVertex( suc )) == null ) {
		// if not found create
		sucVertex = addVertex( suc );
	    };
	    // add the sucVertex as an element of the adjacency set of vertex
	    vertex.addAdjacentTo( sucVertex );
	};
	return vertex;
    }

    /**
     * Adds to the graph a vertex labelled <I>label</I>
     * The caller must ensure that no already existing vertex
     * is labelled <I>label</I>
     * @param label must be non-null
     * @returns the vertex labelled by <I>label</I>
     */
    protected GraphVertex addVertex( Object label ) {
	GraphVertex vertex = makeVertex( label );
	vertices.addElement( vertex );
	// A null label makes Hashtable throw NullPointerException here, after the vertex is already in
	// vertices.
	vertexMap.put( label, vertex );

	return vertex;
    }

    /**
     * Factory method
     */
    protected GraphVertex makeVertex ( Object label ) {
	// Subclasses override this to choose the vertex class; addVertex is its only caller here.
	return new GraphVertex( label );
    }

}
