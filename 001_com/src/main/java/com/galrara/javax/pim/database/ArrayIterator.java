package com.galrara.javax.pim.database;

import java.util.NoSuchElementException;

import javax.pim.database.Iterator;

/**
 * An iterator over an array. remove is not supported here; subclasses override it with
 * previous(), the element last returned.
 */
public class ArrayIterator implements Iterator
    {
    private final Object[] iArray;
    private int iIndex;

    public ArrayIterator(Object[] aArray)
        { iArray = aArray; }

    public boolean hasNext()
        { return iIndex < iArray.length; }

    public Object next()
        {
        if(!hasNext()) throw new NoSuchElementException();
        return iArray[iIndex++];
        }

    public void remove()
        { throw new UnsupportedOperationException(); }

    protected Object previous()
        {
        if(iIndex == 0) throw new IllegalStateException("No pending item");
        return iArray[iIndex - 1];
        }
    }
