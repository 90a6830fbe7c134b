/*
 * Checked exception thrown by toModel; its message prefixes the reason with "PKG import failed".
 */
package com.galrara.sdk.sisar.engine.sismodel.pkg;

public class ImportFailedException extends Exception {
    private static final String iBaseText = "PKG import failed: ";

    public ImportFailedException(String aReason) {
        super(iBaseText + aReason);
    }
}
