/*
 * Defines a checked exception for bad document content; both constructors start the message with
 * the same fixed base text.
 */
package com.galrara.sdk.sisar.engine.sismodel.xml;

public class DocumentContentException extends Exception
{

    private static final String iBaseText = "Erroneous document content";


    public DocumentContentException()
    {
        super(iBaseText);
    }


    public DocumentContentException(String text)
    {
        // For example, the text "Illegal SIS type: x" gives the message "Erroneous document
        // content: Illegal SIS type: x".
        super(iBaseText + ": " + text);
    }
}
