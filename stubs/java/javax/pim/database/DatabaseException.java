/*
 * Stand-in for the PIM platform API (javax.pim.database), which no registry serves: only the
 * members the project calls or implements, with the value rules it relies on.
 */
package javax.pim.database;

public class DatabaseException extends Exception {
	public DatabaseException() { }
	public DatabaseException(String s) { super(s); }
}
