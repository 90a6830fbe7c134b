package com.galrara.util.graph;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Graph vertices are associated with an object label
 * obtainable through the method getLabel()
 */
 
public class DirectedGraphVertex extends GraphVertex {
    public DirectedGraphVertex( Object label ) {
	super( label );
    }

    private Vector adjacentTo = new Vector();
    private Vector adjacentFrom = new Vector();

    /**
     * A-B    Given A, adjacentTo gives B,  i.e., B::adjacentFrom gives A
     * B-A	 Given A adjacentFrom gives B, i.e., B::adjacentTo gives A
     */

    /**
     * Adds the vertex to the outgoing adjacency list of this object
     * and records this object as an incoming neighbour of the vertex
     */
    public synchronized void addAdjacentTo( GraphVertex v ) {
    	// This check ends the mutual recursion: A.addAdjacentTo(B) calls B.addAdjacentFrom(A),
    	// which calls A.addAdjacentTo(B) again and now finds B.
    	if ( ! adjacentTo.contains( v ) ) {
    	    super.addAdjacentTo( v );
    	    // Must be recorded before the call below, or the recursion would never stop.
    	    adjacentTo.addElement( v );
    	    ((DirectedGraphVertex)v).addAdjacentFrom( this );
    	};
    }

    /**
     * Adds the vertex to the incoming adjacency list of this object
     * and records this object as an outgoing neighbour of the vertex
     */
    public synchronized void addAdjacentFrom( DirectedGraphVertex v ) {
    	// Same guard from the incoming side; both lists end up linked whichever method is called
    	// first.
    	if ( ! adjacentFrom.contains( v ) )  {
    	    super.addAdjacentTo( v );
    	    adjacentFrom.addElement( v );
    	    v.addAdjacentTo( this );
    	};
    }

    /**
     * @returns the set of vertices adjacent to this vertex
     * @see <I>computeAdjacentTo</I>
     */
    public Enumeration getAdjacentTo() {
	return adjacentTo.elements();
    }

    /**
     * @returns the set of vertices this vertex is adjacent from
     */
    public Enumeration getAdjacentFrom() {
	return adjacentFrom.elements();
    }

}
