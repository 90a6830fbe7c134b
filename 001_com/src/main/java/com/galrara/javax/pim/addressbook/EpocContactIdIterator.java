/*
 * Walks a fixed array of contact ids and looks each one up in the database only when hasNext needs
 * another item. Ids that no longer resolve to a card are skipped, so the iteration reflects
 * deletions made after it was created. With a filter string, a card is kept only if some value of
 * the named field, including values nested inside aggregate fields, has a word that starts with
 * the filter, ignoring case. next hands out the prefetched card and remembers it, so that remove
 * can delete that card from the database.
 */
package com.galrara.javax.pim.addressbook;

import java.util.NoSuchElementException;

import javax.pim.addressbook.ContactCard;
import javax.pim.database.AggregateField;
import javax.pim.database.DatabaseException;
import javax.pim.database.Item;
import javax.pim.database.ItemField;
import javax.pim.database.Iterator;

/**
* Allows iterated access to database, reflects changes.
*/

class EpocContactIdIterator implements Iterator
    {
    
    /**
     * With no filter string, every id that still resolves to a card is returned.
     */
    EpocContactIdIterator(EpocContactDatabase aDatabase, int[] aIds)
        {
        iDatabase = aDatabase;
        iIds = aIds;
        }

    EpocContactIdIterator(EpocContactDatabase aDatabase,
        int[] aIds, String aFieldName, String aFilterString)
        {
        iDatabase = aDatabase;
        iIds = aIds;
        iFieldName = aFieldName;
        iFilterString = aFilterString;
        }

    // Iterator API
    
    public boolean hasNext()
        {
        // A card already fetched by an earlier hasNext call is kept, so calling hasNext repeatedly
        // does not move past items.
        if(iNextItem != null) return true;
        try {
            for(;;)
                {
                if(iIdIndex >= iIds.length) break;
                // The index is advanced before the card is checked, so ids that are missing or do
                // not match are never looked up again.
                ContactCard card = iDatabase.findContactCardForId(iIds[iIdIndex++]);
                if(card != null &&
                    (iFilterString == null || matches(card)))
                    {
                    iNextItem = card;
                    return true;
                    }
                }
            }
        catch(DatabaseException ex)
            {
            // unofficial exception, but should not happen anyway
            throw new IllegalStateException(
                "Unexpected exception during ContactDatabase iteration: " + ex);
            }
        return false;
        }

    public Object next()
        {
        if(hasNext())
            {
            Item item = iNextItem;
            // Clearing the prefetched card forces the next hasNext to fetch a fresh one, and the
            // card is recorded as the target for remove.
            iNextItem = null;
            iPreviousItem = item;
            return item;
            }
        throw new NoSuchElementException("No more items in ContactDatabase iteration");
        }

    public void remove()
        {
        Item item = iPreviousItem;
        // The pending item is cleared before the delete, so a second remove without a next in
        // between throws IllegalStateException.
        iPreviousItem = null;
        if(item == null)
            {
            throw new IllegalStateException("No pending item to remove() in ContactDatabase iteration");
            }
        try {
            iDatabase.deleteItem(item);
            }
        catch(DatabaseException ex)
            {
            // unofficial exception, but should not happen anyway
            throw new IllegalStateException(
                "Unexpected exception during ContactDatabase iteration remove(): " + ex);
            }
        }

    private boolean matches(Item aItem)
        {
        ItemField[] f = aItem.getFields(iFieldName);
        // A card that has no field with this name never matches.
        if(f == null) return false;
        for(int i=0; i<f.length; i++)
            {
            if(matches(f[i]) ) return true;
            }
        return false;
        }
        
    private boolean matches(ItemField aField)
        {
        byte type = aField.getValueType();
        // 8: string value, 1: aggregate of sub-fields
        if(type == 8)
            {
            return matchesFilterString(aField.getString());
            }
        else if(type == 1)
            {
            // Nested aggregates are searched recursively, and the first matching sub-field ends
            // the search.
            AggregateField subFields = (AggregateField)aField;
            for(int i = 0, n = subFields.size(); i < n; i++)
                {
                if(matches(subFields.getField(i)))
                    return true;
                }
            }
        return false;
        }
        
    private boolean matchesFilterString(String aString)
        {
        // Check aString matches iFilterString
        if(aString == null) return false;
        int aStringLen = aString.length();
        if(aStringLen == 0) return false;
        // The filter has to match the start of a word. For "Jo-Ann Smith" with filter "sm", "Jo"
        // and "Ann" fail, the scan skips to "Smith", and "Sm" matches ignoring case. An empty
        // filter matches any string that contains a letter or digit.
        int filterLen = iFilterString.length();
        
        int i = 0;
        while(true)
            {
            // i = start; scan for first character of word
            while(i < aStringLen)
                {
                if(Character.isLetterOrDigit(aString.charAt(i)))
                    break;
                i++;
                }
            // Reaching the end of the string without a matching word start means no match.
            if(i >= aStringLen) return false;
            // compare initial characters with iFilterString
            if(aString.regionMatches(true, i, iFilterString, 0, filterLen))
                return true;
            // not found - skip to end of current word
            while(i < aStringLen)
                {
                if(!Character.isLetterOrDigit(aString.charAt(i)))
                    break;
                i++;
                }
            }
        }
    
    private EpocContactDatabase iDatabase;
    private int[] iIds;
    /**
     * Position in iIds of the next id to look up; it only ever increases.
     */
    private int iIdIndex;
    private Item iNextItem;
    private Item iPreviousItem;
    
    private String iFieldName;
    private String iFilterString;
    
    }
