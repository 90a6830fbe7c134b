/*
 * Stand-in for the serial communications platform API (javax.comm), which no registry serves:
 * only the members the project calls or implements.
 */
package javax.comm;

public class PortInUseException extends Exception {
	public PortInUseException() { }
	public PortInUseException(String s) { super(s); }
}
