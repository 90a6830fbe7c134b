package com.galrara.sdk.sisar.engine;

/**
 * Generic base class for any exception that arises from bad or inconsistent
 * configuration.
 */

public class ConfigurationException extends Exception {

    /**
     * The message is used unchanged, with no prefix added.
     */
    public ConfigurationException(String s) {
        super(s);
    }
}
