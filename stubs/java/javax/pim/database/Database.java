/*
 * Stand-in for the PIM platform API (javax.pim.database), which no registry serves: only the
 * members the project calls or implements, with the value rules it relies on.
 */
package javax.pim.database;

public abstract class Database {
	public abstract Iterator items() throws DatabaseException;
	public abstract Iterator items(String field) throws DatabaseException;
	public abstract Iterator items(String field, Object value) throws DatabaseException;
	public abstract void close() throws DatabaseException;
	public abstract Item addItem(Item item) throws DatabaseException;
	public abstract void updateItem(Item item) throws DatabaseException;
	public abstract void deleteItem(Item item) throws DatabaseException;
	public abstract void addDatabaseListener(DatabaseListener listener);
	public abstract void removeDatabaseListener(DatabaseListener listener);
}
