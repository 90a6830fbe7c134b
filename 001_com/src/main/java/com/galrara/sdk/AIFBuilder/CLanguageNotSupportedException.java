package com.galrara.sdk.AIFBuilder;

/**
 *  Exception class thrown when a specified language
 * is not supported by the application
 */
public class CLanguageNotSupportedException extends Exception {
    
    /** 
     * Creates a new instance of LanguageNotSupportedException 
     * @param aLanguage
     *  Exception to indicate that specified language is not supported
     */
    public CLanguageNotSupportedException(String aLanguage) {
        //Indicate that the language specified is not supported
        super("Language "+aLanguage+" not supported");
    }
}
