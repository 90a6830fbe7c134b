package com.galrara.javax.pim.calendar;

/**
 * An iterator over calendar entries supplied by a native filtering entry iterator.
 */
final class EpocCalendarFilteringItemIterator extends EpocCalendarItemIterator {

/**
 * @param iCalDb the database containing the entries for this iterator.
 * @param iIteratorHandle handle of the native entry iterator.
 * @param iValidNum the validity number to be compared with that of the supplied database.
 */
EpocCalendarFilteringItemIterator(EpocCalendarDatabase iCalDb, int iIteratorHandle, int iValidNum) {
      super(iCalDb);
      this.iIteratorHandle = iIteratorHandle;
      // The native iterator is asked once up front; doHasNext() only reads this cached flag.
      iHasNextEntry = _hasNext(this.iIteratorHandle);
      this.iValidNum = iValidNum;
}

public void remove() {
        super.remove();
        // The validity number is advanced after a deletion made through this iterator, so later
        // isValid() checks use the advanced number.
        ++iValidNum;
}

protected boolean doHasNext() {
        return iHasNextEntry;
}

protected  Object getNextEntry() {
        int entryHandle = _next(iIteratorHandle);
        // Refresh the cached flag after every advance, since doHasNext() never asks the native
        // side.
        iHasNextEntry = _hasNext(iIteratorHandle);
        // 300: the entry may be either a to-do or an event
        return createEntry(entryHandle, 300);
}

protected boolean isValid(EpocCalendarDatabase aCalDb) {
   return aCalDb.isIteratorValid(iValidNum);
}

protected synchronized void cleanup() {
    super.cleanup();
     // Zero marks the native iterator as released, so a second cleanup() (from hasNext() at the
     // end, then finalize()) deletes nothing.
     if( iIteratorHandle > 0 ) {
        _deleteEntryIterator(iIteratorHandle);
        iIteratorHandle = 0;
     }
}

protected void finalize() throws Throwable {
     this.cleanup();
     super.finalize();
}

private native void _deleteEntryIterator(int iIteratorHandle);
private native boolean _hasNext(int iIteratorHandle);
private native int _next(int iIteratorHandle);

private boolean iHasNextEntry;
private int iIteratorHandle;
private int iValidNum;

}
