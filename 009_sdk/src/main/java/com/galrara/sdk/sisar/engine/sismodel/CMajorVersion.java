/*
 * Version field built by passing "0" to the CVersion constructor.
 */
package com.galrara.sdk.sisar.engine.sismodel;

public class CMajorVersion extends CVersion
    {
    public CMajorVersion()
        {
        super("0");
        }
    }
