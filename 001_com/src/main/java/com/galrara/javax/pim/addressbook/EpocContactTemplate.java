/*
 * A card template of the native contacts database, identified by its database id. It holds a
 * last-modified time that package code sets and reads.
 */
package com.galrara.javax.pim.addressbook;

import javax.pim.addressbook.ContactTemplate;

/**
 * A card template of the native contacts database.
 */
final class EpocContactTemplate extends ContactTemplate
    {
    EpocContactTemplate(int aId)
        { iId = aId; }

    int getId()
        { return iId; }

    long getLastModified()
        { return iLastModified; }

    void setLastModified(long aEpochUTC)
        { iLastModified = aEpochUTC; }

    private int iId;
    private long iLastModified;
    }
