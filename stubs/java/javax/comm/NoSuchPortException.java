/*
 * Stand-in for the serial communications platform API (javax.comm), which no registry serves:
 * only the members the project calls or implements.
 */
package javax.comm;

public class NoSuchPortException extends Exception {
	public NoSuchPortException() { }
	public NoSuchPortException(String s) { super(s); }
}
