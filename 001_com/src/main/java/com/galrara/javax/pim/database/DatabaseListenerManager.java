package com.galrara.javax.pim.database;

import java.util.Vector;

import javax.pim.database.Database;
import javax.pim.database.DatabaseListener;
import javax.pim.database.Item;

/**
 * The listeners of a database. add and remove tell the database when the first listener comes
 * and the last goes, so it starts and stops the native notifications only then.
 */
public class DatabaseListenerManager
    {
    private final Vector iListeners = new Vector();
    private final boolean iSeparateThread;

    /**
     * @param aSeparateThread deliver the notes on a thread of their own, for databases whose
     * notes are made while they hold their own lock.
     */
    public DatabaseListenerManager(boolean aSeparateThread)
        { iSeparateThread = aSeparateThread; }

    /**
     * @return true if aListener is the first listener.
     */
    public synchronized boolean addDatabaseListener(DatabaseListener aListener)
        {
        if(aListener == null || iListeners.contains(aListener)) return false;
        iListeners.addElement(aListener);
        return iListeners.size() == 1;
        }

    /**
     * @return true if aListener was the last listener.
     */
    public synchronized boolean removeDatabaseListener(DatabaseListener aListener)
        { return iListeners.removeElement(aListener) && iListeners.isEmpty(); }

    public void noteItemAdded(Database aDb, Item aItem)
        { note(0, aDb, aItem); }

    public void noteItemUpdated(Database aDb, Item aItem)
        { note(1, aDb, aItem); }

    public void noteItemDeleted(Database aDb, Item aItem)
        { note(2, aDb, aItem); }

    /**
     * Tells every listener that the database closed, then drops them all.
     */
    public void noteClosed(Database aDb)
        {
        note(3, aDb, null);
        synchronized(this) { iListeners.removeAllElements(); }
        }

    private void note(final int aKind, final Database aDb, final Item aItem)
        {
        final Object[] listeners;
        synchronized(this) { listeners = iListeners.toArray(); }
        Runnable r = new Runnable()
            {
            public void run()
                {
                for(int i = 0; i < listeners.length; i++)
                    {
                    DatabaseListener l = (DatabaseListener)listeners[i];
                    switch(aKind)
                        {
                        case 0: l.itemAdded(aDb, aItem); break;
                        case 1: l.itemUpdated(aDb, aItem); break;
                        case 2: l.itemDeleted(aDb, aItem); break;
                        default: l.databaseClosed(aDb); break;
                        }
                    }
                }
            };
        if(iSeparateThread) new Thread(r).start();
        else r.run();
        }
    }
