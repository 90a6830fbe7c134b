package com.galrara.sdk.sisar.engine.pkg;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * This class recognizes the encoding of a file by looking at the 
 * initial bytes, specifically looking for the Byte Order Mark (BOM).
 */
public class CFileEncodingRecognizer
                    {
    private static final int BUFSIZE = 2 * 1024;
    protected String encoding = null;
        
    /**
     * Constructor.
     */
    public CFileEncodingRecognizer(
        File aFile)
        throws IOException
            {
        FileInputStream in = new FileInputStream(aFile);
        try
            {
        // A file that reports no available bytes gets the platform default encoding.
        if (in.available() == 0)
            {
            this.encoding = getDefaultEncoding();
            return;
            }
        // Only the first BUFSIZE (2048) bytes are examined. One read may return fewer bytes, or -1
        // at end of stream.
        byte[] bom = new byte[BUFSIZE];
        int bytesRead = in.read(bom, 0, BUFSIZE);
        if (bytesRead >= 2)
            {
            // FE FF marks big-endian UTF-16 and FF FE marks little-endian UTF-16. The mask with
            // 0xFF turns each signed byte into 0-255 before it is compared.
            if ((0xFF & bom[0]) == 0xFE && (0xFF & bom[1]) == 0xFF)
                {
                this.encoding = "UnicodeBig";
                return;
                }
            else if ((0xFF & bom[0]) == 0xFF && (0xFF & bom[1]) == 0xFE)
                {
                this.encoding = "UnicodeLittle";
                return;
                }
            }
        // With no byte-order mark, the sample is taken as UTF-8 unless a byte rules that out, in
        // which case the platform default is used.
        if (notUTF8(bom, bytesRead))
            {
            this.encoding = getDefaultEncoding();
            return;
            }
        this.encoding = "UTF8";
            }
        finally
            {
            in.close();
            }
        }

    /**
     * Returns the default encoding for the OS.
     *
     * @return String
     */
    protected String getDefaultEncoding()
        {
        // An InputStreamReader built without a charset uses the platform default, and getEncoding
        // reports that charset's name. The empty array means nothing is ever read.
        byte[] ba = {};
        ByteArrayInputStream bais = new ByteArrayInputStream(ba);
        InputStreamReader isr = new InputStreamReader(bais);
        return isr.getEncoding();
        }
    
    /**
     * Returns the encoding.
     *
     * @return String
     */
    public String getEncoding()
        {
        return this.encoding;
        }
        
    /**
     * If the bytes don't look like UTF-8 or ASCII, then assume that it's 
     * using the default character set.
     *
     * @param bom   byte[]
     * @param len   int
     * @return boolean
     */
    protected boolean notUTF8(byte[] bom, int len)
        {
        // Any byte that cannot start or continue a valid UTF-8 sequence (such as 0xFE or 0xFF)
        // is enough. For example, 48 65 FF 00 returns true. A sequence cut off by the end of the
        // sample is accepted. A len of -1 skips the loop, and the result is then UTF-8.
        for (int i = 0; i < len; i++)
            {
            int b = 0xFF & bom[i];
            int n;
            if (b < 0x80)
                {
                continue;
                }
            else if (b >= 0xC2 && b <= 0xDF)
                {
                n = 1;
                }
            else if (b >= 0xE0 && b <= 0xEF)
                {
                n = 2;
                }
            else if (b >= 0xF0 && b <= 0xF4)
                {
                n = 3;
                }
            else
                {
                return true;
                }
            for (int j = 1; j <= n && i + j < len; j++)
                {
                if ((0xC0 & bom[i + j]) != 0x80)
                    {
                    return true;
                    }
                }
            i += n;
            }

        return false;
        }
                    }
