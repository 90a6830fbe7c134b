/*
 * Yields an array's elements once each, in index order, through this package's Iterator interface.
 */
package com.galrara.util.collections;

public class ArrayIterator implements Iterator {
   private Object array[];
   private int nextIndex;
   private int length;

   public ArrayIterator( Object a[] ) {
	array = a;
	// A null array fails here with NullPointerException.
	length = array.length;
   }
  
   public boolean hasNext() {
	if (nextIndex >= length) {
	   return false;
	} else {
	   return true;
	}
   }

   public Object next() {
	return array[nextIndex++];
   }
 
}
