package com.galrara.sdk.util.enum_;

import java.util.Enumeration;

/**
 * An enumeration interface to access all <i>enum</i> lists or sets.
 */
class EnumEnumeration implements Enumeration
{


    public EnumEnumeration( Enum aFirst )
    {
        curr = aFirst;
    }


    /**
     * Gets the next element of the enumeration.
     *
     * @return the current element, advancing to the next one
     */
    public Object nextElement()
    {
        Enum rCurr = curr;
        // Past the end curr is null, so this throws NullPointerException; check hasMoreElements
        // first.
        curr = curr.next();
        return rCurr;
    }

    /**
     * Checks if the <b>next</b> element of the iteration exists.
     *
     * @return true if the <b>next</b> element exists.
     */
    public boolean hasMoreElements()
    {
        // Ends after the last linked element, whose next is null.
        return curr != null;
    }


    private Enum curr = null;
}
