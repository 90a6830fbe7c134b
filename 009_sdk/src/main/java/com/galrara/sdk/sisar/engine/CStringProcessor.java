package com.galrara.sdk.sisar.engine;

import java.util.StringTokenizer;

/**
 * Indentation and wrapping helpers. Indent width defaults to 2 spaces and the wrap column to 75.
 */
public class CStringProcessor {

    private int iIndentWidth; // Number of spaces per indentation level.

    private String iIndentString; // No. of spaces determined by
                                  // iIndentWidth.

    public static final String s = System
            .getProperty("line.separator");

    private int iWrapColumn = 75; // Default text wrapping column.

    public CStringProcessor() {
        setIndentWidth(2);
    }

    /**
     * Copies the input to the output, while converting all UNIX style line
     * feeds '\n' into line feed characters suitable for the current platform.
     */
    public static String convertLF(String aInput) {
        StringBuffer sb = new StringBuffer();
        // Delimiters are returned as tokens, so each "\n" can be swapped for the platform
        // separator while other text passes through unchanged. For example, "a\nb" becomes "a" +
        // separator + "b".
        StringTokenizer st = new StringTokenizer(aInput, "\n", true);
        while (st.hasMoreTokens()) {
            String s = st.nextToken();
            if (s.equals("\n"))
                sb.append(CStringProcessor.s);
            else
                sb.append(s);
        }
        return sb.toString();
    }

    public int getIndentWidth() {
        return iIndentWidth;
    }

    public int getWrapColumn() {
        return iWrapColumn;
    }

    public String indentString() {
        return iIndentString;
    }

    public String indentString(int aIndentLevel) {
        return repeat(iIndentString, aIndentLevel);
    }

    public static String repeat(String aString, int aTimes) {
        // aTimes must not be negative, since the initial capacity would then be negative.
        StringBuffer sb = new StringBuffer(aTimes * aString.length());
        for (int i = 0; i < aTimes; ++i)
            sb.append(aString);

        return sb.toString();
    }

    public void setIndentString(String aString) {
        iIndentString = aString;
    }

    /**
     * Sets the number of spaces that are prepended to a text for each
     * indentation level.
     */
    public void setIndentWidth(int aSize) {
        iIndentWidth = aSize;
        // Rebuilds the indent string, replacing any string set through setIndentString.
        iIndentString = repeat(" ", iIndentWidth);
    }

    /**
     * Sets the column where text wrapping will occur.
     */
    public void setWrapColumn(int aColumn) {
        iWrapColumn = aColumn;
    }

    /**
     * Wraps text and indents its lines by the given level.
     */
    public String textToFormatted(String aText, int aIndentLevel) {
        aText = toWrapped(aText, aIndentLevel);
        return toIndentedAsLines(aText, aIndentLevel);
    }

    /**
     * Indents all lines but the first.
     */
    public String toIndented(String aText, int aIndentLevel) {
        StringBuffer sb = new StringBuffer();
        // Consecutive "\n" delimiters merge, so blank lines are dropped. With width 2 and level 1,
        // "a\n\nb" becomes "a\n  b".
        StringTokenizer st = new StringTokenizer(aText, "\n");
        while (st.hasMoreTokens()) {
            String s = st.nextToken();
            sb.append(s);
            if (st.hasMoreTokens()) {
                sb.append("\n");
                sb.append(indentString(aIndentLevel));
            }
        }
        return sb.toString();
    }

    /**
     * Indents all lines, and makes the text end with a line separator.
     */
    public String toIndentedAsLines(String aText, int aIndentLevel) {
        StringBuffer sb = new StringBuffer();
        // The first line is indented here because toIndented indents only the lines after it.
        sb.append(indentString(aIndentLevel));
        sb.append(toIndented(aText, aIndentLevel));
        sb.append("\n");
        return sb.toString();

    }

    /**
     * Converts any white space segment in the input text into a single space
     * character, except for spaces at the beginning and end of the text, which
     * will be discarded.
     */
    public static String toSingleSpaced(String s) {
        StringBuffer sb = new StringBuffer();
        // Runs of whitespace form a single delimiter, so leading and trailing whitespace produce
        // no tokens.
        StringTokenizer st = new StringTokenizer(s, "\n\t\r\f ");
        while (st.hasMoreTokens()) {
            String t = st.nextToken();
            sb.append(t);
            if (st.hasMoreTokens())
                sb.append(" ");
        }
        return sb.toString();
    }

    /**
     * Wraps text to the value returned by {@link #getWrapColumn() }, taking the
     * specified indentation level into account.
     */
    public String toWrapped(String aText, int aIndentLevel) {
        // For example, width 2 at level 3 gives 6, so text wraps at 75 - 6 = 69. If the indent
        // exceeds the wrap column, it is ignored.
        int indentedLineLength = getIndentWidth() * aIndentLevel;
        int maxIndentedLineLength = getWrapColumn();
        if (maxIndentedLineLength < indentedLineLength)
            indentedLineLength = 0;

        return wrap(aText, maxIndentedLineLength - indentedLineLength);
    }

    /**
     * Does not indent.
     */
    public static String wrap(String aText, int aColumn) {
        StringBuffer sb = new StringBuffer();
        StringBuffer currentLine = new StringBuffer();
        StringTokenizer st = new StringTokenizer(aText, "\n\t\r\f ");
        while (st.hasMoreTokens()) {
            String cw = st.nextToken();
            boolean moreWords = st.hasMoreTokens();
            // Counts the trailing space that follows a word when more words come after it.
            int wouldBeLineLength = currentLine.length() + cw.length()
                    + (moreWords ? 1 : 0);
            // A word longer than aColumn is never split. It goes on a line of its own.
            if (wouldBeLineLength > aColumn && currentLine.length() > 0) {
                sb.append(currentLine.toString());
                // Breaks are always "\n", not the platform separator.
                sb.append("\n");
                currentLine = new StringBuffer();
                currentLine.append(cw);
                if (moreWords)
                    currentLine.append(" ");
            } else {
                currentLine.append(cw);
                if (moreWords)
                    currentLine.append(" ");
            }

        }
        if (currentLine.length() > 0)
            sb.append(currentLine.toString());
        return sb.toString();
    }

}
