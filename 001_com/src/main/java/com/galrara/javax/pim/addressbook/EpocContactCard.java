/*
 * Represents one contact in the native contacts database as a ContactCard that is identified only
 * by its integer id. It keeps a reference to its database so it can look up its groups on demand,
 * and it stores a last-modified time that other code in the package sets and reads.
 */
package com.galrara.javax.pim.addressbook;

import javax.pim.addressbook.ContactCard;
import javax.pim.addressbook.ContactGroup;
import javax.pim.database.DatabaseException;
import javax.pim.database.Item;

final class EpocContactCard extends ContactCard
    {
    
    EpocContactCard(int aId, EpocContactDatabase aDb)
        {
        iContactId = aId;
        iDatabase = aDb;
        }

    int getId()
        { return iContactId; }
        
    long getLastModified()
        { return iLastModified; }

    void setLastModified(long aEpochUTC)
        { iLastModified = aEpochUTC; }

    /**
     * Two cards count as the same item when they are the same object or carry the same contact id,
     * even if their field contents differ.
     */
    public boolean isSameItem(Item aItem)
        {
        if(this == aItem)
            {
            return true;
            }
        else if(aItem instanceof EpocContactCard)
            {
            EpocContactCard o = (EpocContactCard)aItem;
            if(o.getId() != iContactId) return false;
            return true;
            }
        return false;
        }

    public ContactGroup[] getGroups()
        {
        // The group lookup goes to the owning database each time it is called; a DatabaseException
        // is swallowed and reported as a null result rather than rethrown.
        try {
            return iDatabase.getCardGroups(iContactId);
            }
        catch(DatabaseException e)
            {
            return null;
            }
        }

    private int iContactId;
    private long iLastModified;
    
    private EpocContactDatabase iDatabase;    
    }
