package com.galrara.sdk.cshlpcmp;

import java.io.EOFException;
import java.io.IOException;
import java.io.Reader;

// this class strips out any DOCTYPE tag from a html reader
// it does this by maintaining a FIFO
public class CDTDFreeReader extends Reader {
    /**
     * iNextChars is a FIFO of chars read from iRealReader but not yet returned; DOCTYPE text is
     * deleted from it before the caller sees it.
     */
    private Reader iRealReader;
    private StringBuffer iNextChars;

    // constructor. Requires the real reader to attach to.
    public CDTDFreeReader(Reader aReal) {
        iRealReader = aReal;
        iNextChars = new StringBuffer(80);
    }

    // close the stream
    public void close() throws IOException {
        iRealReader.close();
    }

    // read a single char
    public int read() throws IOException {
        // End of stream travels as EOFException internally and becomes -1 here.
        try {
            return readchar();
        } catch (EOFException e) {
        }
        return -1;
    }

    private char readchar() throws EOFException, IOException {
        // get the next char
        char c;
        // The real reader is read only when the FIFO is empty, so lookahead buffered by checkTag
        // is returned first, in order. A removed DOCTYPE can leave it empty again.
        while (iNextChars.length() == 0) {
            int i = iRealReader.read();
            // throw an exc if there are no more chars
            if (i == -1) throw new EOFException();
            c = (char)i;
            iNextChars.append(c);
            // check for unwanted tags
            if (c == '<') checkTag();
        }
        // remove the char
        c = iNextChars.charAt(0);
        iNextChars.deleteCharAt(0);
        return c;
    }

    private final String DOCTYPE = "!DOCTYPE";

    private void checkTag() throws IOException, EOFException {
        // check the buffer for the start of the tag
        int anglePos = iNextChars.length() - 1;
        // loop consuming characters
        int pos = 0;
        int c = iRealReader.read();
        while(c != -1) {
            // Matching is case-sensitive, so "<!doctype" passes through.
            if (DOCTYPE.charAt(pos) == c) {
                pos++;
                iNextChars.append((char)c);
                // once complete, find the end
                if (pos == DOCTYPE.length()) {
                    consumeDOCTYPE(anglePos);
                    return;
                }
            } else {
                // break on a unmatched char
                break;
            }
            // get the next char
            c = iRealReader.read();
        }
        // pass through the last char
        if (c != -1) {
            // The char that broke the match is kept. If it is '<', it may start a DOCTYPE itself.
            iNextChars.append((char)c);
            // check for unwanted tags
            if (c == '<') checkTag();
        }
    }

    private void consumeDOCTYPE(int aPos) throws IOException, EOFException {
        // loop until we find > or <, remembering to take out any strings
        int c = iRealReader.read();
        boolean str = false;
        // Quotes toggle str, so '>' or '<' inside "..." does not end the tag. If the stream ends
        // first, the partial tag stays buffered and passes through.
        while ((c != '>' && c != '<') || str) {
            // check for the end of the buffer
            if (c == -1) return;
            iNextChars.append((char)c);
            if (c == '\"') str = !str;
            // get the next char
            c = iRealReader.read();
        }
        // remove the tag, if it started with "<!DOCTYPE"
        iNextChars.delete(aPos, iNextChars.length());
        // if it stopped with a <, put the < back in and check for another tag
        if (c == '<') {
            // aPos marks the '<', so the delete above drops the whole tag; the closing '>' was
            // never appended. This new '<' becomes the last buffered char, which checkTag takes as
            // its tag start.
            iNextChars.append((char)c);
            checkTag();
        }
    }

    public int read(char cbuf[], int off, int len) throws IOException {
        int c;
        // The whole range is filled unless the stream ends. E.g. off 2, len 5 with 3 chars left
        // returns 3; -1 is returned only when nothing was read.
        for (c = off; c < off + len; c++) {
            try {
                cbuf[c] = readchar();
            } catch (EOFException ex) {
                // signal end of stream when nothing could be read
                return c == off ? -1 : c - off;
            }
        }
        return len;
    }
}
