package com.galrara.sdk.sisar.engine;

/**
 * Thrown when the initializing of internal data structures fails.
 */
public class InitializationException extends Exception {

    /**
     * Keeps only the message of aCnfe, not aCnfe itself as the cause.
     */
    public InitializationException(Exception aCnfe) {
        super(aCnfe.getMessage());
    }

    public InitializationException(String s) {
        super(s);
    }
}
