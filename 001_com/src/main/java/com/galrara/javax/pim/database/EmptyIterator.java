package com.galrara.javax.pim.database;

import java.util.NoSuchElementException;

import javax.pim.database.Iterator;

/**
 * An iterator over nothing; the base of iterators that override hasNext and next.
 */
public class EmptyIterator implements Iterator
    {
    private static final EmptyIterator KInstance = new EmptyIterator();

    public static EmptyIterator instance()
        { return KInstance; }

    public boolean hasNext()
        { return false; }

    public Object next()
        { throw new NoSuchElementException(); }

    public void remove()
        { badState(); }

    protected void badState()
        { throw new IllegalStateException("No pending item to remove"); }
    }
