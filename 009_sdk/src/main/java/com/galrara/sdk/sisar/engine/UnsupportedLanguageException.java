package com.galrara.sdk.sisar.engine;

/**
 * Thrown in the attempt to use an unsupported language.
 */

public class UnsupportedLanguageException extends Exception {

    /**
     * There is no space after the colon. For example, "xx" gives "Unsupported language:xx".
     */
    static private final String iBaseText = "Unsupported language";

    public UnsupportedLanguageException() {
        super(iBaseText);
    }

    public UnsupportedLanguageException(String aLang) {
        super(iBaseText + ":" + aLang);
    }
}
