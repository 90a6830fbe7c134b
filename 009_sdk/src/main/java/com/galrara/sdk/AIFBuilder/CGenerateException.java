package com.galrara.sdk.AIFBuilder;

/**
 * Exception thrown when file generation fails
 */

public class CGenerateException extends Exception {
    /**
     * CGenerateException
     * 
     * @param msg
     */
    public CGenerateException(String msg) {
        // Only the message is kept; no cause is attached.
        super(msg);

    }
}
