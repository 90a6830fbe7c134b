package com.galrara.util;

import java.util.Enumeration;

// The main benefit provided by an ArrayEnumerator is that it is
// possible to write:
//
//		new ArrayEnumerator( array );
//
// and get an Enumeration rather than the more verbose
//
//		new ArrayEnumerator( new Object[] { A, B, C, D } );
//
public class ArrayEnumerator implements Enumeration {
    private Object array[];
    private int index;

    /**
     * The array is not copied, so later writes to it show through.
     */
    public ArrayEnumerator( Object array[] ) {
	this.array = array;
	this.index = 0;
    }

    public boolean hasMoreElements() {
	if (index >= array.length) {
	    return false;
	} else {
	    return true;
	}
    }

    public Object nextElement() {
	// Past the end this throws ArrayIndexOutOfBoundsException, not NoSuchElementException.
	return array[index++];
    }
}
