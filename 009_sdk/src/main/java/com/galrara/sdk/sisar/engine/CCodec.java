/*
 * Writes text as UTF-8 to standard output or to a file, first replacing each bare line feed with
 * the system line separator through the inherited convertLF.
 */
package com.galrara.sdk.sisar.engine;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

public class CCodec extends CLF {

    public CCodec() {
        super();
    }

    public static void printUTF8(String aString) throws IOException {
        OutputStreamWriter osw = new OutputStreamWriter(System.out, "UTF8");
        PrintWriter pw = new PrintWriter(osw);
        aString = convertLF(aString);
        pw.print(aString);
        // Flush rather than close, so System.out stays open for later output.
        pw.flush();
    }

    public static void writeUTF8(File aFile, String aString)
    throws IOException {
        FileOutputStream fos = new FileOutputStream(aFile);
        OutputStreamWriter osw = new OutputStreamWriter(fos, "UTF8");
        try {
            aString = convertLF(aString);
            osw.write(aString, 0, aString.length());
        } finally {
            // Closing the writer also closes the file stream, even when the write throws.
            osw.close();
        }
    }
}
