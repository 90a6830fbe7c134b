/*
 * Stand-in for the PIM platform API (javax.pim.database), which no registry serves: only the
 * members the project calls or implements, with the value rules it relies on.
 */
package javax.pim.database;

public interface DatabaseListener extends java.util.EventListener {
	void itemAdded(Database db, Item item);
	void itemUpdated(Database db, Item item);
	void itemDeleted(Database db, Item item);
	void databaseClosed(Database db);
}
