/*
 * IOException subtype with a message, so IOException handlers catch it.
 */
package com.galrara.sdk.cshlpcmp;

import java.io.IOException;

public class FileFormatException extends IOException
{
    public FileFormatException(String aMessage)
    {
        super(aMessage);
    }
}
