package com.galrara.util.collections;

/**
 * Callers must check hasNext first; the array-backed implementation indexes past the end
 * otherwise.
 */
public interface Iterator {
   public boolean hasNext(); 
   public Object next();
}

// This method returns true if the iteration has more elements. (In other words, returns true if next would return an element rather than throwing an exception.) 
// Returns the next element in the iteration. Calling this method repeatedly until the hasNext method returns false will return each element in the underlying collection exactly once.
