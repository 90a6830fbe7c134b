/*
 * Stand-in for the PIM platform API (javax.pim.database), which no registry serves: only the
 * members the project calls or implements, with the value rules it relies on.
 */
package javax.pim.database;

public class Parameter {
	private String iName, iValue;
	public Parameter(String name, String value) { iName = name; iValue = value; }
	public String getName() { return iName; }
	public String getValue() { return iValue; }
	public String toString() { return iName + "=" + iValue; }
}
