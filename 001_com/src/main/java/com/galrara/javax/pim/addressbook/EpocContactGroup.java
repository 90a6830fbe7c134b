package com.galrara.javax.pim.addressbook;

import javax.pim.addressbook.ContactCard;
import javax.pim.addressbook.ContactGroup;
import javax.pim.database.DatabaseException;

/**
 * A group of the native contacts database; its members are read from the database.
 */
final class EpocContactGroup extends ContactGroup
    {
    EpocContactGroup(int aId, EpocContactDatabase aDb)
        {
        iId = aId;
        iDatabase = aDb;
        }

    int getId()
        { return iId; }

    long getLastModified()
        { return iLastModified; }

    void setLastModified(long aEpochUTC)
        { iLastModified = aEpochUTC; }

    /**
     * @return the ids of the members in the database, or null if they cannot be read.
     */
    IdList getEpocMembers()
        {
        try {
            return new IdList(iDatabase.getGroupMembers(iId));
            }
        catch(DatabaseException e)
            { return null; }
        }

    /**
     * @return the members that are not yet in the database: none, as members are only read from it.
     */
    ContactCard[] getNewMembers()
        { return null; }

    public ContactCard[] getContacts()
        {
        try {
            return iDatabase.createGroupItems(iDatabase.getGroupMembers(iId));
            }
        catch(DatabaseException e)
            { return null; }
        }

    /**
     * A list of contact ids.
     */
    static final class IdList
        {
        private final int[] iElements;

        IdList(int[] aElements)
            { iElements = aElements == null ? new int[0] : aElements; }

        int[] getElements()
            { return iElements; }
        }

    private int iId;
    private long iLastModified;
    private EpocContactDatabase iDatabase;
    }
