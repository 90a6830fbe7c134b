package com.galrara.sdk.cshlpcmp;

/**
 * A fatal error
 *
 */
public class AssertError extends Error {
    /**
     * The message
     */
    String iMessage;

    /**
     * Constructor
     * @param aMessage the message
     */
    public AssertError(String aMessage){
        // The message is kept in its own field and returned by getMessage, because the superclass
        // is never given it.
        iMessage=aMessage;
    }

    /**
     * Get the message
     * @return the message
     */
    public String getMessage(){
        return iMessage;
    }
}
