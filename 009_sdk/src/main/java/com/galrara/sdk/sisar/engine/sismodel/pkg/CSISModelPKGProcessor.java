package com.galrara.sdk.sisar.engine.sismodel.pkg;

class CSISModelPKGProcessor {
    /**
     * The row index is the choice index in the model's SIS type list, so the rows must stay in
     * that list's order. Column 0 holds the short form and column 1 the long form.
     */
    private static final String[][] iTypeStringTable = {
                                            {"SA","SISAPP"},
                                            {"SY","SISSYSTEM"},
                                            {"SO","SISOPTION"},
                                            {"SC","SISCONFIG"},
                                            {"SP","SISPATCH"},
                                            {"SU","SISUPGRADE"},
                                      };

    /**
     * Convert an index in selected type in SIS Type field to a
     * string for writing it in a PKG file.
     *
     * @param aTypeIndex An index in CSISModel.getSISType() -field
     */
    public static String sisTypeIndexToString(int aTypeIndex) {
        // An index outside the table throws ArrayIndexOutOfBoundsException.
        String typeStr = iTypeStringTable[aTypeIndex][1];

        // Special case: SISSYSTEM is written in its short form "SY"
        if (typeStr.equals("SISSYSTEM"))
            typeStr = "SY";

        return typeStr;
    }

    /**
     * Convert a SIS type string to the corresponding index in
     * CSXChoiceList of SIS Type field.
     */
    public static int sisTypeStringToIndex(String  aType)
        throws IllegalArgumentException {

        // Either the short or the long form matches. The match is case-sensitive.
        for (int i = 0; i < iTypeStringTable.length; i++) {
            if (aType.equals(iTypeStringTable[i][0]) ||
                aType.equals(iTypeStringTable[i][1]))
                return i;
        }
        throw new IllegalArgumentException("Illegal SIS type: " + aType);
    }

}
