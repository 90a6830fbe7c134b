/*
 * Checked exception carrying a message, thrown when build input, such as a spaced name or bad UID,
 * is rejected.
 */
package com.galrara.sdk.utils.AppBuild;

public class CInvalidDataException extends Exception
    {
    public CInvalidDataException(String message)
        {
        super(message);       
        }

    }
