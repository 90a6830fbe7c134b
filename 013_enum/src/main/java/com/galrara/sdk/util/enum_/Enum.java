package com.galrara.sdk.util.enum_;

import java.util.Enumeration;

/**
 * This <b><i>Enum</i></b> provides a replacement type-safety enum for java.
 */
public class Enum
{

    /**
     * Constructor for this enum.
     *
     * @param aEnumStr
     * @param aOrd
     * @param aLastId
     */
    protected Enum( final String aEnumStr, final int aOrd, final int[] aLastId )
    {
        iEnumStr = aEnumStr;

        this.ord = aOrd;
        // The array is an out parameter: ordinal 3 leaves 4 in it, the ordinal for the next
        // constant.
        aLastId[ 0 ] = aOrd + 1;
    }
    private String iEnumStr = "";

    /**
     * Gets the enumeration string.
     */
    public String toString()
    {
        return iEnumStr;
    }

    private Enum prev;
    private Enum next;
    public final int ord;

    /**
     * Gets the previous enum.
     *
     * @return the previous enumeration.
     */
    public Enum prev()
    {
        return prev;
    }

    /**
     * Gets the next enum.
     *
     * @return the next enumeration.
     */
    public Enum next()
    {
        return next;
    }

    /**
     * Gets the list of enumerations.
     *
     * @param aList
     * @return the list of enumerations.
     */
    public static Enumeration elements( final Enum[] aList )
    {
        // Starts at the head from linkEnum; with nothing linked it yields no elements.
        return new EnumEnumeration( aList[ 0 ] );
    }

    /**
     * Links through and ordinate the enums.
     *
     * @param aElement
     * @param aList
     * @param aLast
     */
    protected static void linkEnum( final Enum aElement, final Enum[] aList,
        final Enum[] aLast )
    {
        // Only the first element linked becomes the head, so enumeration order is link order.
        if ( aList[ 0 ] == null )
        {
            aList[ 0 ] = aElement;

        }
        if ( aLast[ 0 ] != null )
        {
            aElement.prev = aLast[ 0 ];
            aLast[ 0 ].next = aElement;
        }

        aLast[ 0 ] = aElement;
    }
}
