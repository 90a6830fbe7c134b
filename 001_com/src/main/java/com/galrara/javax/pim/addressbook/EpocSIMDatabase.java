/*
 * Exposes the SIM phonebook through the ContactDatabase API, supporting only the FN, TEL and
 * SIMSLOT fields. The constructor opens the phone and its SIM phonebook and registers this object
 * as a phonebook listener; change callbacks are re-sent to DatabaseListeners as EpocSIMCard
 * objects. Adding and updating both go through modify, which reduces a card to a name and a
 * number; slot 0 means add. Listing walks the slots through the Items iterator, while searches
 * return Results, which wraps the array of matching phonebook items. Both iterators delete entries
 * by slot.
 */
package com.galrara.javax.pim.addressbook;

import com.galrara.epoc.etel.Etel;
import com.galrara.epoc.etel.EtelException;
import com.galrara.epoc.etel.EtelGsmPhone;
import com.galrara.epoc.etel.EtelGsmPhonebook;
import com.galrara.epoc.etel.EtelGsmPhonebookItem;
import com.galrara.epoc.etel.EtelGsmPhonebookListener;
import com.galrara.javax.pim.database.ArrayIterator;
import com.galrara.javax.pim.database.DatabaseListenerManager;
import com.galrara.javax.pim.database.EmptyIterator;

import javax.pim.addressbook.ContactCard;
import javax.pim.addressbook.ContactDatabase;
import javax.pim.addressbook.ContactGroup;
import javax.pim.addressbook.ContactTemplate;
import javax.pim.database.DatabaseException;
import javax.pim.database.DatabaseListener;
import javax.pim.database.DatabaseUpdateException;
import javax.pim.database.Item;
import javax.pim.database.ItemField;
import javax.pim.database.Iterator;
import javax.pim.database.Parameter;

final class EpocSIMDatabase
    extends ContactDatabase
    implements EtelGsmPhonebookListener
    {
    
    EpocSIMDatabase() throws DatabaseException
        {
        try
            {
            iPhone = Etel.getPhone();
            iPhonebook = iPhone.getPhonebook("SIM");
            iPhonebook.addListener(this);
            }
        catch(EtelException e)
            {
            // close checks each handle for null, so it can release whatever opened before the
            // failure.
            close();
            throw new DatabaseException(e.getMessage());
            }
        }   
    
    public void finalize()
        { close(); }
        
    public Iterator items() throws DatabaseException
        { return cardItems(); }
    
    public Iterator items(String aFieldName) throws DatabaseException
        {
        // Any supported field name yields the full card list; any other name yields an empty
        // iterator.
        if(isSupported(aFieldName))
            { return cardItems(); }
        return EmptyIterator.instance();
        }
    
    public Iterator items(String aFieldName, Object aValue)
        throws DatabaseException
        {
        try
            {
            EtelGsmPhonebookItem items[] = null;
            if(aValue != null)
                {
                // Interning lets == compare against the literal field names.
                aFieldName = aFieldName.intern();
                if(aFieldName == "FN")
                    { items = iPhonebook.findByName((String)aValue); }
                else if(aFieldName == "TEL")
                    { items = iPhonebook.findByNumber((String)aValue); }
                else if(aFieldName == "SIMSLOT")
                    {
                    // A SIMSLOT value must be an Integer and other values must be Strings; a value
                    // of the wrong type raises ClassCastException, which is reported as
                    // "Incompatible field type". A null value, an unknown field name or an empty
                    // slot leaves items null, which gives an empty iterator.
                    EtelGsmPhonebookItem p = iPhonebook.read(((Integer)aValue).intValue());
                    if(p != null)
                        {
                        items = new EtelGsmPhonebookItem[1];
                        items[0] = p;
                        }
                    }
                }
            if(items != null)
                { return new Results(items); }
            return EmptyIterator.instance();
            }
        catch(EtelException e)
            { throw new DatabaseException(e.getMessage()); }        
        catch(ClassCastException e)
            { throw new DatabaseException("Incompatible field type"); }
        }
    
    public void close()
        {
        if(iPhonebook != null)
            iPhonebook.close();
        if(iPhone != null)
            iPhone.close();
        // Listeners are told of the close even when it is called from a constructor that failed.
        iListeners.noteClosed(this);
        }  
    
    public Item addItem(Item aItem) throws DatabaseException
        {
        if(aItem instanceof ContactCard == false)
            { throw new IllegalArgumentException("Invalid Item type"); }
        // Groups and templates are themselves ContactCard subtypes, so they are rejected after the
        // type check has passed.
        if((aItem instanceof ContactGroup) || (aItem instanceof ContactTemplate))
            {
            throw new UnsupportedOperationException("Item type not supported");
            }
        // Slot 0 makes modify add a new entry and return the new phonebook item, and the card is
        // built from that item's location, name and number.
        return new EpocSIMCard(modify(0, (ContactCard)aItem));
        }
    
    public void updateItem(Item aItem) throws DatabaseException
        {
        try
            {
            // Only cards that came from this SIM database can be updated; any other item fails the
            // cast and is reported as DatabaseUpdateException.
            EpocSIMCard card = (EpocSIMCard)aItem;
            modify(card.getSlot(), card);
            }
        catch(ClassCastException e)
            { throw new DatabaseUpdateException("Invalid item for update"); }
        }
    
    public void deleteItem(Item aItem) throws DatabaseException
        {
        try
            {
            EpocSIMCard card = (EpocSIMCard)aItem;
            delete(card.getSlot());
            }
        catch(EtelException e)
            { throw new DatabaseException(e.getMessage()); }    
        catch(ClassCastException e)
             { throw new DatabaseException("Invalid item for delete"); }
        }
    
    public boolean isSupported(String aFieldName)
        {
        aFieldName = aFieldName.intern();
        // Any field name other than these three is unsupported.
        if(aFieldName != "FN" && aFieldName != "TEL" && aFieldName != "SIMSLOT")
            return false;
        return true;
        }
    
    public Iterator cardItems() throws DatabaseException
        {
        try
            {
            int used = iPhonebook.getUsed();
            if(used == 0) return EmptyIterator.instance();
            // Items stops after it has returned the number of entries that were in use when this
            // call was made.
            return new Items(iPhonebook.getTotal(), used);
            }
        catch(EtelException e)
            { throw new DatabaseException(e.getMessage()); }    
        }
    
    public Iterator groupItems()
        { return EmptyIterator.instance(); }
    
    public Iterator templateItems()
        { return EmptyIterator.instance(); }
    
    public void addDatabaseListener(DatabaseListener aListener)
        { iListeners.addDatabaseListener(aListener); }

    public void removeDatabaseListener(DatabaseListener aListener)
        { iListeners.removeDatabaseListener(aListener); }
        
// EtelGsmPhonebookListener implementation
        
    public void itemChanged(EtelGsmPhonebookItem aPb)
        { iListeners.noteItemUpdated(this, new EpocSIMCard(aPb)); }
        
    /**
     * The deleted entry is reported as a card that carries only its slot field.
     */
    public void itemDeleted(int aSlot)
        { iListeners.noteItemDeleted(this, new EpocSIMCard(aSlot)); }
        
// support
    
    private EtelGsmPhonebookItem modify(int aSlot, ContactCard aCard) throws DatabaseException
        {
        // A card that has no FN or TEL field writes an empty name or number.
        String name = "";
        String phone = "";
        ItemField[] fields = aCard.getFields();
        if(fields != null)
            {
            // The fields are read last to first, so when a field name repeats, the earliest
            // occurrence wins. With TEL at index 3 and index 1, index 3 is read first and then
            // overwritten by index 1.
            for(int i = fields.length; --i >= 0; )
                {
                final ItemField f = fields[i];
                String fn = f.getFieldName().intern();
                if(fn == "FN")
                    { name = f.getString(); }
                else if(fn == "TEL")
                    { phone = f.getString(); }
                else if(fn == "SIMSLOT")
                    {
                    // A card being added must not carry a SIMSLOT field, and an update may only
                    // repeat the card's existing slot.
                    if(aSlot <= 0)
                        {
                        throw new IllegalArgumentException(
                            "SIMSLOT field invalid for addItem");
                        }
                    else if(f.getInt() != aSlot)
                        {
                        throw new DatabaseUpdateException(
                            "Invalid update to SIMSLOT field");
                        }
                    }
                else
                    { throw new UnsupportedOperationException(
                        "Unsupported ItemField: " + fn); }
                // This check runs only for fields whose names passed above, and a field with any
                // parameters rejects the whole card.
                Parameter params[] = f.getParameters();
                if(params != null)
                    { throw new UnsupportedOperationException(
                        "Unsupported Parameter: " + params[0].getName()); }
                }
            }
        try
            {
            // Add returns the new phonebook item; update returns null, which updateItem ignores.
            if(aSlot == 0)
                { return iPhonebook.add(name, phone); }
            iPhonebook.update(aSlot, name, phone);
            return null;
            }
        catch(EtelException e)
            { throw new DatabaseException(e.getMessage()); }    
        }
    
    private void delete(int aSlot) throws EtelException
        { iPhonebook.remove(aSlot);}
    
// inner classes
    
    private final class Items extends EmptyIterator
        {
        
        Items(int aTotal, int aUsed)
            {
            iTotal = aTotal;
            iUsed = aUsed;
            }
            
        public boolean hasNext()
            { return (iCount < iUsed); }
        
        public Object next()
            {
            try
                {
                if(iCount < iUsed)
                    {
                    EtelGsmPhonebookItem p;
                    while(true)
                        {
                        // The slot is incremented before it is read, so scanning starts at slot 1.
                        // With 5 slots and 2 used at slots 2 and 4, the first next reads slots 1
                        // and 2, and the second reads 3 and 4. If the slots run out before iUsed
                        // entries are found, iCount is set to iUsed so that hasNext reports false.
                        if(++iSlot > iTotal)
                            {
                            iCount = iUsed;
                            return super.next();
                            }
                        p = iPhonebook.read(iSlot);
                        if(p != null) break;
                        }
                    iCount++;    
                    return new EpocSIMCard(p);
                    }
                }
            catch(EtelException e)
                { throw new RuntimeException(e.getMessage()); }
            // With no entries left, the call falls through to the empty iterator's next().
            return super.next();
            }
    
        public void remove()
            {
            // remove deletes the slot last returned; it calls badState before any next call, and
            // after the scan has run past the last slot.
            if(iSlot == 0 || iSlot > iTotal) badState();
            try
                { EpocSIMDatabase.this.delete(iSlot); }
            catch(EtelException e)
                { throw new RuntimeException(e.getMessage()); }
            }
    
        private final int iTotal;
        private final int iUsed;
        /**
         * Last slot read, starting from 0 before the first next call.
         */
        private int iSlot;
        /**
         * Number of cards returned so far, compared against iUsed.
         */
        private int iCount;
        
        }
    
    private final class Results extends ArrayIterator
        {
        
        Results(EtelGsmPhonebookItem[] aItems)
            { super(aItems); }
            
        public Object next()
            {
            // Each search result is converted to a card when it is handed out.
            EtelGsmPhonebookItem p = (EtelGsmPhonebookItem)super.next();
            return new EpocSIMCard(p);
            }
    
        public void remove()
            {
            try
                {
                // The entry returned by the most recent next call is deleted by its slot location.
                EtelGsmPhonebookItem p = (EtelGsmPhonebookItem)previous();
                EpocSIMDatabase.this.delete(p.location);
                }
            catch(EtelException e)
                { throw new RuntimeException(e.getMessage()); }
            }
        
        }
    
// fields
    
    private EtelGsmPhone iPhone;
    private EtelGsmPhonebook iPhonebook;
       
    private final DatabaseListenerManager iListeners = new DatabaseListenerManager(false);
    
    }
