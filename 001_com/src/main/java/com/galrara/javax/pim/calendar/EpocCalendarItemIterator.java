package com.galrara.javax.pim.calendar;

import com.galrara.javax.pim.database.EmptyIterator;

import javax.pim.database.DatabaseException;
import javax.pim.database.Item;

/**
 * An abstract class providing a base for iterators of entries in an Epoc database.
 */
abstract class EpocCalendarItemIterator extends EmptyIterator {

/**
 * @param aCalDb the database containing the entries for this iterator, which provides mutually-exclusive access to the collection.
 */
EpocCalendarItemIterator(EpocCalendarDatabase aCalDb ) {
     iCalDb = aCalDb;
}

/**
 * Returns <code>true</code> if <code>next()</code> will return successfully.
 */
public final boolean hasNext() {
	// Reaching the end releases resources at once; after that hasNext() keeps returning false and
	// skips the validity check.
	if( !doHasNext() ) {
	    cleanup();
	    return false;
	} else if( !isValid(iCalDb) ) {
	     // Validity is checked only while entries remain.
	     throw new IllegalStateException(BAD_ITERATOR_MSG);
	}
	return true;	
}

/**
 * Returns the next entry in the database; when there is none, the superclass behaviour applies.
 */
public final Object next() {
    // Holding the database lock keeps the hasNext() check and the fetch together against other
    // users of the same lock.
    synchronized(iCalDb) {
        if( hasNext() ) {
            return getNextEntry();
        }      
    }
    // Reached only when no entry is left; the superclass decides what that means.
    return super.next();
}

/**
 * Returns <code>true</code> if there are more entries to be returned by the implementor.
 */
protected abstract boolean doHasNext();

/**
 * Returns the next entry in the database.
 */
protected abstract  Object getNextEntry();

/**
 * Tests this iterator's validity against that of the supplied database.
 */
protected abstract boolean isValid(EpocCalendarDatabase aCalDb);


/**
 * Releases any resources that are currently in use by the iterator.
 */
protected void cleanup() {
     // With the current item cleared, remove() after the end is reached goes to badState().
     iCurrentItem=null;
}

// Wraps a native entry handle in an item; the native entry is released afterwards.
// type_filter: 100 to-do, 200 event, 300 either (decided natively).
protected final Object createEntry(int entryHandle, int type_filter) {
     // Only positive handles are accepted; zero or negative raises IllegalStateException without
     // touching the native side.
     if (entryHandle > 0) { 
        try {
		switch(type_filter) {
		case 100:
		   iCurrentItem = iCalDb.createCalendarTodo(entryHandle);
		   break;
		case 200:
       		   iCurrentItem =  iCalDb.createCalendarEntry(entryHandle);
       		   break;
		case 300:
		   if (_isTodo(entryHandle)) {
		      iCurrentItem = iCalDb.createCalendarTodo(entryHandle);
		   } else {
		      iCurrentItem = iCalDb.createCalendarEntry(entryHandle);
		   }
		   break;
		default:
		   break;
          	}
        } catch (DatabaseException e) {
           throw new IllegalStateException(DATABASE_ERROR_MSG + e.getMessage());
        } finally {
           // The native entry is released on every path, including when item creation throws.
           _deleteAgendaEntry(entryHandle); 
        }
	return iCurrentItem;
    } else {
      throw new IllegalStateException(DATABASE_ERROR_MSG);
    }
}

public void remove() {
    if( !isValid(iCalDb) ) {
            throw new IllegalStateException(BAD_ITERATOR_MSG);
    }
    // A successful remove() clears the current item, so a second remove() without next() goes to
    // badState().
    if (iCurrentItem != null) {
            try {
               iCalDb.deleteItem(iCurrentItem);
               iCurrentItem=null;
           }
           catch (DatabaseException DBe) {
               throw new IllegalStateException(DATABASE_ERROR_MSG + DBe.getMessage());
           }
    }
    else {
      badState();
    }
}

protected final int getEntryHandleFromUid(int uid){
   return iCalDb.getEntryHandleFromUid(uid);
}


//Native-only methods

protected final native boolean _isTodo (int entryHandle);

protected final native void _deleteAgendaEntry(int entryHandle);

private Item iCurrentItem;
private EpocCalendarDatabase iCalDb;
private static final String BAD_ITERATOR_MSG = "Invalid iterator";
private static final String DATABASE_ERROR_MSG = "Database exception";
}
