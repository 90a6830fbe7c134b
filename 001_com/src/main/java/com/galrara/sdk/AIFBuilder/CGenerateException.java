package com.galrara.sdk.AIFBuilder;

/**
 *  Used to encapsulate any problems that may occur
 * when generating DFRD specific files
 */
public class CGenerateException extends Exception {
    
    /**
     * Constructs a new GenerateException.
     */
    public CGenerateException(String aExceptionMessage) {
        //Calls the exception constructor and passes the message to be used for displaying this error
        super(aExceptionMessage);
    }
}
