package com.galrara.tools.util;

/**
 * Base of the argument errors that ToolBase.run turns into a usage message.
 */
public class ArgException extends Exception
{
    /**
     * Constructor
     * 
     * param msg message
     */
    protected ArgException(String msg)
    {
        super(msg);
    }
}
