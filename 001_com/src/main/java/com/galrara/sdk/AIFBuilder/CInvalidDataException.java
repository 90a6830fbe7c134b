package com.galrara.sdk.AIFBuilder;

/**
 *  Exception to thrown when invalid data is 
 * entered in to the resource file
 */
public class CInvalidDataException extends Exception {
    
    /** Creates a new instance of CInvalidDataException 
     * @param aExceptionMessage
     *  Exception to be thrown when invalid data is checked
     */
    public CInvalidDataException(String aExceptionMessage) {
        //Creates exception with message text passed
        super(aExceptionMessage);
    }
}
