package com.galrara.sdk.AIFBuilder;

/**
 *  Exception class for exceptions thrown
 * when a specified DFRD is not supported
 */
public class CDFRDNotSupportedException extends Exception {
    
    /**
     *  Creates a new DFRDNotSupportedException.
     * @param aDFRDName
     *  Sets the DFRD which is not currently supported.
     */
    public CDFRDNotSupportedException(String aDFRDName) {
        //Indicate that the DFRD specified is not supported
        super("DFRD "+aDFRDName+" is not supported by this application.");
    }
}
