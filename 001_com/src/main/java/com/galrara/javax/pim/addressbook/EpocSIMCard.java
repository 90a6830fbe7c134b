/*
 * Represents one SIM phonebook entry as a ContactCard whose identity is its slot number, which is
 * stored as the SIMSLOT field. When built from a phonebook item, it also carries the name as FN
 * and the number as TEL.
 */
package com.galrara.javax.pim.addressbook;

import com.galrara.epoc.etel.EtelGsmPhonebookItem;

import javax.pim.addressbook.ContactCard;
import javax.pim.addressbook.ContactGroup;
import javax.pim.database.Item;
import javax.pim.database.ItemField;

final class EpocSIMCard extends ContactCard
    {
    
    EpocSIMCard(int aSlot)
        {
        iSimSlot = aSlot;
        addField(new ItemField("SIMSLOT", aSlot));
        }
        
    EpocSIMCard(EtelGsmPhonebookItem aPb)
        {
        // Delegating to the slot constructor adds the SIMSLOT field before FN and TEL.
        this(aPb.location);
        addField(new ItemField("FN", aPb.name));
        addField(new ItemField("TEL", aPb.number));
        }

    int getSlot()
        { return iSimSlot; }
 
    /**
     * SIM entries belong to no groups, so null is returned rather than an empty array.
     */
    public ContactGroup[] getGroups()
        { return null; }   
  
    public boolean isSameItem(Item aItem)
        {
        if(aItem == this)
            {
            return true;
            }
        else if(aItem instanceof EpocSIMCard)
            {
            EpocSIMCard o = (EpocSIMCard)aItem;
            // Cards are matched by slot number alone.
            if(o.iSimSlot != iSimSlot) return false;
            return true;
            }
        return false;
        }

    private int iSimSlot;
    
    }
