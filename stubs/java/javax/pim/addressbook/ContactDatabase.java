/*
 * Stand-in for the PIM platform API (javax.pim.addressbook), which no registry serves: only the
 * members the project calls or implements, with the value rules it relies on.
 */
package javax.pim.addressbook;

import javax.pim.database.Database;
import javax.pim.database.DatabaseException;
import javax.pim.database.DatabaseFactory;
import javax.pim.database.Iterator;

/**
 * Contacts database. The statics hand on to the platform factory, named by the system property
 * javax.pim.addressbook.factory (default com.galrara.javax.pim.addressbook.EpocContactDatabaseFactory);
 * a failure to load it, a missing native library included, becomes a DatabaseException.
 */
public abstract class ContactDatabase extends Database {
	public static Iterator getDatabaseNames() throws DatabaseException {
		try {
			return factory().getDatabaseNames();
		} catch (LinkageError e) {
			throw new DatabaseException("Contacts not available: " + e);
		}
	}

	public static ContactDatabase openDatabase() throws DatabaseException {
		return openDatabase("DEFAULT-ADDRESSBOOK");
	}

	public static ContactDatabase openDatabase(String name) throws DatabaseException {
		try {
			return (ContactDatabase)factory().openDatabase(name);
		} catch (LinkageError e) {
			throw new DatabaseException("Contacts not available: " + e);
		}
	}

	public static ContactDatabase createDatabase(String name) throws DatabaseException {
		try {
			return (ContactDatabase)factory().createDatabase(name);
		} catch (LinkageError e) {
			throw new DatabaseException("Contacts not available: " + e);
		}
	}

	private static DatabaseFactory factory() throws DatabaseException {
		String name = System.getProperty("javax.pim.addressbook.factory", "com.galrara.javax.pim.addressbook.EpocContactDatabaseFactory");
		try {
			return (DatabaseFactory)Class.forName(name).newInstance();
		} catch (Exception e) {
			throw new DatabaseException("No contacts database factory: " + e);
		}
	}

	public abstract Iterator cardItems() throws DatabaseException;
}
