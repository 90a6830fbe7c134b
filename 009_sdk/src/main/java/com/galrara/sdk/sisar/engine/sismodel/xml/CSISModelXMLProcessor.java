package com.galrara.sdk.sisar.engine.sismodel.xml;

import com.galrara.sdk.sisar.engine.CXMLProcessor;

/**
 * The table position of each type string is its selection index. Reordering or inserting entries
 * changes both reading and writing of sis-type.
 */
class CSISModelXMLProcessor extends CXMLProcessor
{


    /* Index-based access to the possible SIS types, as guideline for properly
     * initializing such a selection:
     * @see com.galrara.sdk.sisar.engine.sismodel.CSISModel#getSISType() */

    private static final String[] iTypeStringTable = { "application","shared-component","optional-component","configuration","patch","upgrade" };


    /* Given a string that may represent a SIS type, returns an index suitable
     * for using with {@link Selection#select(int)}.
     * @param aTypeString
     * @return The corresponding index.
     * @throws DocumentContentException If no equivalent index is found. */

    public static int sisTypeStringToIndex(String aTypeString)
        throws DocumentContentException
    {
        // The match is exact and case-sensitive. A null aTypeString throws NullPointerException,
        // not DocumentContentException.
        for (int i = 0; i < CSISModelXMLProcessor.iTypeStringTable.length; i++) {
            if (aTypeString.equals(CSISModelXMLProcessor.iTypeStringTable[i])) {
                return i;
            }
        }

        throw new DocumentContentException("Illegal SIS type: " + aTypeString);
    }


    /* Returns the string representation of a SIS type. The string is geared
     * towards an XML document element and it is thus usually used for writing
     * out XML descriptions.
     * @param aTypeIndex
     * @return A string. */

    public static String sisTypeIndexToString(int aTypeIndex)
    {
        // An index outside 0 to 5 throws ArrayIndexOutOfBoundsException.
        return CSISModelXMLProcessor.iTypeStringTable[aTypeIndex];
    }
}
