/*
 * Declares a token source. nextToken may fail with IOException or ScannerException, while
 * lastToken declares neither.
 */
package com.galrara.sdk.sisar.engine.pkg;

import java.io.IOException;

public interface MScanner
{
  CToken        nextToken() throws IOException, ScannerException;
  CToken        lastToken();
}
