package com.galrara.sdk.sisar.engine;

/**
 * Generic base class for any exception that indicate an unrecoverable error.
 */

public class FatalException extends Exception {

    /**
     * Prefixed to every message. For example, "x" becomes "Unrecoverable error: x".
     */
    static private final String iBaseText = "Unrecoverable error";

    public FatalException() {
        super(iBaseText);
    }

    public FatalException(String msg) {
        super(iBaseText + ": " + msg);
    }
}
