/*
 * Checked exception whose message prefixes the given reason with "PKG export failed".
 */
package com.galrara.sdk.sisar.engine.sismodel.pkg;

public class ExportFailedException extends Exception {
    private static final String iBaseText = "PKG export failed: ";

    public ExportFailedException(String aReason) {
        super(iBaseText + aReason);
    }
}
