/*
 * Opens the contacts and SIM databases by name, accepting either the platform name or its
 * "DEFAULT-" alias for each. Creating and deleting databases are not offered: both methods run the
 * security check and then throw. Listing names also passes the security check first.
 */
package com.galrara.javax.pim.addressbook;

import com.galrara.config.JavaPhoneConfig;
import com.galrara.javax.pim.database.ArrayIterator;

import javax.pim.database.Database;
import javax.pim.database.DatabaseException;
import javax.pim.database.DatabaseFactory;
import javax.pim.database.Iterator;

/**
* EPOC Contacts Database implementation
*/

public final class EpocContactDatabaseFactory implements DatabaseFactory
    {
    // DEFAULT-ADDRESSBOOK - guaranteed default database alias for addressbook
    // Contacts      - EPOC default contacts database
    // DEFAULT-SIM   - guaranteed default database alias for SIM
    // SIM           - EPOC default SIM card file identifier
    
    private static final String CONTACTS_NAME = "Contacts";
    /**
     * This order is the order in which getDatabaseNames reports the names.
     */
    private static final String KNames[] = { CONTACTS_NAME, "SIM" };
    private static final String SIM_NAME = "SIM";
    
    public Database openDatabase(String name) throws DatabaseException
        {
        // Interning lets the == tests below match the literal and constant strings, which are
        // interned themselves; a null name throws NullPointerException here.
        name = name.intern();
        if(name == "DEFAULT-ADDRESSBOOK" || name == CONTACTS_NAME)
            { return new EpocContactDatabase(); }
        else if(name == "DEFAULT-SIM" || name == SIM_NAME)
            { return new EpocSIMDatabase(); }
        
        throw new DatabaseException("Unrecognised database");
        }

    public Database createDatabase(String name) throws DatabaseException
        {
        // The security check comes before the "Not supported" error, so a caller without
        // permission gets the security failure instead.
        JavaPhoneConfig.checkSecurity();
        
        throw new DatabaseException("Not supported");
        }
    
    public void deleteDatabase(String name) throws DatabaseException
        {
        JavaPhoneConfig.checkSecurity();
        
        throw new DatabaseException("Not supported");
        }
    
    public Iterator getDatabaseNames()
        {
        JavaPhoneConfig.checkSecurity();
        
        return new ArrayIterator(KNames);
        }
    
    }
