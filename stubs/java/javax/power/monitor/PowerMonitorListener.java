/*
 * Stand-in for the power monitor of the phone platform API (javax.power.monitor), which no
 * registry serves: only the members the project implements.
 */
package javax.power.monitor;

public interface PowerMonitorListener {
	/** The battery runs low: the seconds remaining (-1 when unknown) and the kind of warning. */
	void powerWarning(int aSecondsRemaining, PowerWarningType aType);
}
