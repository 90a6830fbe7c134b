/*
 * Stand-in for the PIM platform API (javax.pim.database), which no registry serves: only the
 * members the project calls or implements, with the value rules it relies on.
 */
package javax.pim.database;

public interface DatabaseFactory {
	Database openDatabase(String name) throws DatabaseException;
	Database createDatabase(String name) throws DatabaseException;
	Iterator getDatabaseNames();
}
