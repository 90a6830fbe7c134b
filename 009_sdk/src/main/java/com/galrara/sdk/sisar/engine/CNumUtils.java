package com.galrara.sdk.sisar.engine;

/**
 * Utility functions for converting impression numbers into various
 * formats. Numbers are assumed to always be positive, and if
 * negative whatever behaviour the engine gives is legal.
 */
public class CNumUtils {
    /**
     * Conversion of a hexadecimal string to an integer,
     */
    public static int hexToInteger(String aHex) {
        // Interpret empty string as zero.
        // Step 1. Remove leading zeroes
        while (aHex.startsWith("0")) {
            // Stripping zeros first lets "000000001" pass the eight-digit limit. Both "" and "0"
            // end as "0".
            aHex = aHex.substring(1);
        }
        // Step 2. Interpret the empty string as zero.
        if (aHex.equals("")) {
            aHex = "0";
        }
        // Step 3. The supplied number must be no more than 8 digits.
        int length = aHex.length();
        // More than eight significant hex digits cannot fit in 32 bits.
        if (length > 8) {
            throw new NumberFormatException();
        }
        // Step 4. The supplied number must be a hexadecimal number.
        for (int i = 0; i < length; i++) {
            char c = aHex.charAt(i);
            // Character.digit also rejects a sign, so "-1" throws instead of parsing.
            if (Character.digit(c, 16) == -1) {
                throw new NumberFormatException();
            }
        }

        long l;
        int result;

        // Step 1. Parse supplied string as long (note the result is >0)
        l = Long.parseLong(aHex, 16);
        // Step 2. If 'l' is >2147483647 apply the two's complement twice.
        if (l > Integer.MAX_VALUE) {
            l = -(~l + 1);
        }
        // Step 3. Assign long to int; values above 0x7fffffff wrap to negative.
        result = (int)l;

        // Example: "fffffffe" parses to 4294967294 and returns -2, while "7fffffff" returns
        // 2147483647.
        return result;
    }

    /**
     * Prints sample conversions, including round trips through negHexIntToPos and posHexIntToNeg.
     */
    public static void main(String[] aArgs) throws Exception {
        System.out.println(Integer.toHexString(hexToInteger("fffffffe")));
        System.out.println(hexToInteger("fffffffe"));

        System.out.println("---------");

        String text;
        text = "-0x80000000"; System.out.println(text + " == " + (text = negHexIntToPos(text)));
         System.out.println( posHexIntToNeg(text));
        text = "- 0x00000001"; System.out.println(text + " == " + (text = negHexIntToPos(text)));
         System.out.println( posHexIntToNeg(text));
        text = "-0x00000010"; System.out.println(text + " == " + (text = negHexIntToPos(text)));
         System.out.println( posHexIntToNeg(text));
        text = "0x00000006"; System.out.println(text + " == " + (text = negHexIntToPos(text)));
         System.out.println( posHexIntToNeg(text));

        System.out.println("---------");

        long l;

        l = 0x80000003L; System.out.println("l = "+Long.toHexString(l));
        int i = (int)l; System.out.println("(int)l = "+Integer.toHexString(i));
        System.out.println("(long)((int)l) = "+Long.toHexString(i));
    }

    /**
     * Convert a negative hexadecimal number into a positive one.
     * If the argument string does not strictly match a format that
     * relates to a negative number which has a positive counterpart,
     * then aHex is returned intact without attempting to pretty it up.
     * Similarly if passed a positive number, it is returned intact.
     *
     * The accepted format is as follows (nothing other than this
     * will be accepted):
     *
     * First off, an integer number is clipped to the range from
     * 0x80000000 to 0xffffffff before being negated if negative, so
     * take the absolute number and make a Hex string from it to get
     * the equivalent.
     *
     *	string ::= sign whitespace hexnumber terminal
     *	sign ::= '-'
     *	whitespace ::= [ \t\n\r]*
     *	hexnumber ::= "0x" hexdigit{1,8}
     *	hexdigit ::= [0123456789abcdefABCDEF]
     *	terminal ::= EOF
     */
    public static String negHexIntToPos(String aHex) {
        // Any input outside the grammar is returned unchanged and untrimmed.
        String result = aHex; // become pessimistic, become an engineer
        aHex = aHex.trim();

        if (!aHex.startsWith("-")) return result;

        // Whitespace is allowed between the sign and "0x", e.g. "- 0x00000001". trim removes every
        // character up to and including space.
        aHex = aHex.substring(1).trim();

        // Only lowercase "0x" is accepted; "-0X1" is returned as is.
        if (!aHex.startsWith("0x")) return result;

        aHex = aHex.substring(2);

        // Interpret empty string as zero.
        // Step 1. Remove leading zeroes
        while (aHex.startsWith("0")) {
            aHex = aHex.substring(1);
        }

        // Step 2. Interpret the empty string as zero.
        if (aHex.equals("")) {
            aHex = "0";
        }

        // Step 3. The supplied number must be no more than 8 digits.
        int len = aHex.length();

        // Leading zeros were already stripped, so this counts significant digits only.
        if (len > 8) return result;

        // Step 4. The supplied number must be a hexadecimal number.
        for (int i = 0; i < len; i++) {
            char c = aHex.charAt(i);

            if (Character.digit(c, 16) == -1) return result;
        }

        // Magnitudes above 0x80000000 are returned unchanged, while 0x80000000 itself maps to
        // "0x80000000".
        long pos;

        // Calculate its positive hex equivalent...
        // Step 1. Parse supplied string as long (note the result is >0)
        pos = Long.parseLong(aHex, 16);

        // Step 2. If 'pos' is >0x80000000 we'll bug out as per "clipping
        // the range" above.
        if (pos > ((long)Integer.MAX_VALUE) + 1) return result;

        // Step 3. Make negative and clip result.
        pos = -pos;

        // Step 4. Make hex string from negative
        aHex = Integer.toHexString((int)pos);

        // Step 5. Retro-fit in the format specified
        result = "0x" + aHex;

        // The result is unpadded: "-0x00000010" gives "0xfffffff0", "-0x1" gives "0xffffffff" and
        // "-0x0" gives "0x0".
        return result;
    }

    /**
     * Convert a positive hexadecimal number into a negative one.
     * If the argument string does not strictly match a format that
     * relates to a valid positive number, then aHex is returned
     * - intact - without attempting to pretty it up.
     *
     * The accepted format is as follows (nothing other than this
     * will be accepted):
     *
     * First off, an integer number is clipped to the range from
     * 0x80000000 to 0xffffffff before being returned, so
     * take the absolute number and make a Hex string from it to get
     * the equivalent.
     *
     *	string ::= whitespace hexnumber terminal
     *	whitespace ::= [ ]*
     *	hexnumber ::= "0x" hexdigit{1,8}
     *	hexdigit ::= [0123456789abcdefABCDEF]
     *	terminal ::= EOF
     */
    public static String posHexIntToNeg(String aHex) {
        // Any input outside the grammar is returned unchanged and untrimmed.
        String result = aHex; // become pessimistic, become an engineer
        aHex = aHex.trim();

        if (!aHex.startsWith("0x")) return result;

        // Unlike negHexIntToPos, whitespace is also allowed after "0x".
        aHex = aHex.substring(2).trim();

        // Interpret empty string as zero.
        // Step 1. Remove leading zeroes
        while (aHex.startsWith("0")) {
            aHex = aHex.substring(1);
        }

        // Step 2. Interpret the empty string as zero.
        if (aHex.equals("")) {
            aHex = "0";
        }

        // Step 3. The supplied number must be no more than 8 digits.
        int len = aHex.length();

        if (len > 8) return result;

        // Step 4. The supplied number must be a hexadecimal number.
        for (int i = 0; i < len; i++) {
            char c = aHex.charAt(i);

            if (Character.digit(c, 16) == -1) return result;
        }

        // Only 0x80000000 to 0xffffffff convert, and smaller values are returned unchanged.
        long pos;

        // Calculate its equivalent...
        // Step 1. Parse supplied string as long (note the result is >0)
        pos = Long.parseLong(aHex, 16);

        // Step 2. If 'pos' is <0x80000000 we'll bug out. This number
        // is not a valid negative number (i.e >0x7fffffff)
        if (pos < ((long)Integer.MAX_VALUE) + 1) return result;

        // Step 5. Make pos a String again
        aHex = Long.toString((int)pos, 16);

        // Step 3. If the number could not be represented by the given
        // string representation of an integer, return result.
        // i.e making "80000000" a negative number (eh!)
        if (!aHex.startsWith("-")) return result;

        // Step 4. Take the negative part
        aHex = aHex.substring(1);

        // Step 6. Pad with '0's to eight characters
        while (aHex.length() < 8) {
            aHex = "0" + aHex;
        }

        // Step 7. Retro-fit in the format specified
        result = "-0x" + aHex;

        // The result is padded to eight digits: "0xfffffff0" gives "-0x00000010" and "0x80000000"
        // gives "-0x80000000".
        return result;
    }

    /**
     * Conversion of a hexadecimal or decimal
     * string to an integer.
     */
    public static int toInteger(String aHex) {
        // Only lowercase "0x" selects hex. Anything else goes through decimal parsing, which
        // throws NumberFormatException on bad input, and null throws NullPointerException here.
        if (aHex.startsWith("0x")) {
            // Hex above 0x7fffffff wraps to a negative value, e.g. "0xffffffff" gives -1.
            return hexToInteger(aHex.substring(2));
        }
        // Its decimal
        return (new Integer(aHex)).intValue();
    }

    /**
     * Conversion of a hexadecimal or decimal
     * string to a long.
     */
    public static long toLong(String aNumber) {
        if (aNumber == null) {
            throw new NumberFormatException();
        }
        if (aNumber.equals("")) {
            throw new NumberFormatException();
        }
        // Up to sixteen hex digits fit, with no 32-bit wrap, so "0xffffffff" gives 4294967295. A
        // bare "0x" or a value above Long.MAX_VALUE makes parseLong throw NumberFormatException.
        if (aNumber.startsWith("0x")) {
            aNumber = aNumber.substring(2);
            // Its hexadecimal
            int len = aNumber.length();
            for (int i = 0; i < len; i++) {
                char c = aNumber.charAt(i);
                if (Character.digit(c, 16) == -1) {
                    throw new NumberFormatException(
                        "\"" + aNumber + "\" is not a valid "
                        + "hexadecimal number"
                    );
                }
            };
            return Long.parseLong(aNumber, 16);
        } else {
            // Its decimal
            int len = aNumber.length();
            for (int i = 0; i < len; i++) {
                char c = aNumber.charAt(i);
                // A leading '-' is the only non-digit allowed. "-" alone passes this loop and is
                // then rejected by parseLong.
                if (
                    i == 0 && c == '-'
                ) continue;
                if (Character.digit(c, 10) == -1) {
                    throw new NumberFormatException(
                        "\"" + aNumber + "\" is not a valid "
                        + "decimal integer"
                    );
                }
            };
            return Long.parseLong(aNumber, 10);
        }
    }
}
