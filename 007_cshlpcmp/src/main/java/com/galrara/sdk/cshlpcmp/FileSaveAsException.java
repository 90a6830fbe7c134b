/*
 * Checked exception with no message constructor and no fields of its own.
 */
package com.galrara.sdk.cshlpcmp;

public class FileSaveAsException extends Exception
{
}
