/*
 * Version field built by passing "1" to the CVersion constructor.
 */
package com.galrara.sdk.sisar.engine.sismodel;

public class CMinorVersion extends CVersion
    {
    public CMinorVersion()
        {
        super("1");
        }
    }
