package com.galrara.sdk.sisar.engine.sismodel.expr;

/**
 * This Exception indicates that the value of a keyword could not be read.
 */
public class KeywordReadException extends Exception {
    public KeywordReadException() {
        super();
    }

    /**
     * The message becomes the detail text returned by getMessage().
     */
    public KeywordReadException( String s ) {
        super(s);
    }
}
