/*
 * Iterates contact cards through a native iterator that is created over the database's native
 * handle. Each constructor opens a different kind of native iterator: all items, one card type,
 * items having a named field, or items whose named field holds a given date. hasNext pulls card
 * handles from the native iterator while holding the database's monitor. It turns each handle into
 * a ContactCard through the database, skips handles that import as null, and stops when the native
 * side returns 0. finalize releases the native iterator using the stored database handle.
 */
package com.galrara.javax.pim.addressbook;

import com.galrara.javax.pim.database.DateConverter;

import java.util.Date;
import java.util.NoSuchElementException;

import javax.pim.addressbook.ContactCard;
import javax.pim.database.DatabaseException;
import javax.pim.database.Item;
import javax.pim.database.Iterator;

/**
* Allows iterated access to database, reflects changes.
*/

class EpocContactIterator implements Iterator
    {
    
    EpocContactIterator(EpocContactDatabase aDatabase, int aCardType)
        {
        iDatabase = aDatabase;
        iNativeDatabaseHandle = aDatabase.getNativeHandle();
        iNativeIteratorHandle = _newCardTypeIterator(
            iNativeDatabaseHandle, aCardType);
        }

    EpocContactIterator(EpocContactDatabase aDatabase, String aFieldName)
        {
        iDatabase = aDatabase;
        iNativeDatabaseHandle = aDatabase.getNativeHandle();
        iNativeIteratorHandle = _newFieldTypeIterator(
            iNativeDatabaseHandle, aFieldName);
        }

    EpocContactIterator(EpocContactDatabase aDatabase, String aFieldName, Date aDate)
        {
        iDatabase = aDatabase;
        iNativeDatabaseHandle = aDatabase.getNativeHandle();
        // The Java millisecond time is converted to native time before the native date iterator is
        // opened, and a null date throws NullPointerException. dateConverter is ready here because
        // Java runs field initialisers before the constructor body.
        long epocDate = dateConverter.toEpocTime(aDate.getTime(), true);
        iNativeIteratorHandle = _newDateValueIterator(
            iNativeDatabaseHandle, aFieldName, epocDate);
        }

    EpocContactIterator(EpocContactDatabase aDatabase)
        {
        iDatabase = aDatabase;
        iNativeDatabaseHandle = aDatabase.getNativeHandle();
        iNativeIteratorHandle = _newIterator(iNativeDatabaseHandle);
        }

    private DateConverter dateConverter = new DateConverter();
    
// Destructor (finalize)

    public void finalize()
        {
        // The handle is copied and zeroed before the native delete, so a second finalize call
        // cannot free the same iterator twice.
        final int iterator = iNativeIteratorHandle;
        if(iterator != 0)
            {
            iNativeIteratorHandle = 0;
            _deleteIterator(iNativeDatabaseHandle, iterator);
            }
        }

// Iterator interface

    public boolean hasNext()
        {
        if(iNextItem != null) return true;
        try {
            // Holding the database's monitor keeps this iterator's native calls from running at
            // the same time as other code that synchronizes on the same database object.
            synchronized(iDatabase)
                {
                iDatabase.checkDbOpen();
                for(;;)
                    {
                    int cardHandle = _nextIteratorItem(
                        iNativeDatabaseHandle, iNativeIteratorHandle);
                    // The returned value goes to handleError before the zero test, so error codes
                    // are treated separately from the end-of-iteration value 0.
                    EpocContactDatabase.
                        handleError(cardHandle,"Iteration invalidated");
                    if(cardHandle == 0) break;
                    // A handle that imports as null is skipped and the loop asks the native
                    // iterator for another one.
                    ContactCard card = iDatabase.importContactCardFromHandle(cardHandle);
                    if(card != null)
                        {
                        iNextItem = card;
                        return true;
                        }
                    }
                }
            }
        catch(DatabaseException ex)
            {
            // unofficial exception, but should not happen anyway
            throw new IllegalStateException(
              "Illegal state during ContactDatabase iteration: " + ex);
            }
        return false;
        }

    public Object next()
        {
        if(hasNext())
            {
            Item item = iNextItem;
            iNextItem = null;
            iPreviousItem = item;
            return item;
            }
        throw new NoSuchElementException("No more items in ContactDatabase iteration");
        }

    public void remove()
        {
        Item item = iPreviousItem;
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


    // native methods to access EPOC C++ API
    
    private native int _newIterator(int aNativeDatabaseHandle);
    private native int _newCardTypeIterator(int aNativeDatabaseHandle, int aCardType);
    private native int _newFieldTypeIterator(int aNativeDatabaseHandle, String aFieldName);
    private native int _newDateValueIterator(int aNativeDatabaseHandle, String aFieldName, long aDate);
    /**
     * Returns a native card handle, or 0 once the iteration is exhausted.
     */
    private native int _nextIteratorItem(int aNativeDatabaseHandle,  int aNativeIteratorHandle);
    private native int _deleteIterator(int aNativeDatabaseHandle,  int aNativeIteratorHandle);


    private EpocContactDatabase iDatabase;
    private int iNativeDatabaseHandle;
    private int iNativeIteratorHandle;

    private Item iNextItem;
    private Item iPreviousItem;
    
    private int KNullHandle;
    
    }
