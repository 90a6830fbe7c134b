package com.galrara.sdk.sisar.engine;

import java.util.StringTokenizer;

/**
 * A class with functions to deal with line feeds in other programs(notepad.exe)
 */
public class CLF {
    /**
     * The systems line separator
     */
    public static final String s =
        System.getProperty("line.separator");

    /**
     * Method converts all single LF's (\n) to the systems line separators.
     * Of course on a UNIX system this wont create any change, but on DOS/Windows
     * systems all \n's will be replaced by \r\n, thus giving correct output when
     * printed to notepad
     */
    public static String convertLF(String aString) {
        // Each "\n" becomes the system separator, e.g. "a\n\nb" gives "a\r\n\r\nb" on Windows. An
        // existing "\r\n" becomes "\r\r\n" there.
        StringBuffer r = new StringBuffer();
        // With returnDelims true, every "\n" is its own token, so consecutive line feeds are all
        // kept.
        StringTokenizer st = new StringTokenizer(aString, "\n", true);

        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            if (token.equals("\n")) {
                r.append(s);
            } else {
                r.append(token);
            }
        }
        return r.toString();
    }

    public static void main(String[] args) {
        System.out.println(CLF.s);
    }
}
