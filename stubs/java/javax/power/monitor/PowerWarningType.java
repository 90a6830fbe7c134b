/*
 * Stand-in for the power monitor of the phone platform API (javax.power.monitor), which no
 * registry serves: only the members the project calls.
 */
package javax.power.monitor;

/** The kind of a power warning, shown by its name. */
public class PowerWarningType {
	public static final PowerWarningType LOW = new PowerWarningType("low battery");
	private String iName;

	private PowerWarningType(String aName) {
		iName = aName;
	}

	public String toString() {
		return iName;
	}
}
