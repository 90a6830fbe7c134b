/*
 * Stand-in for the serial communications platform API (javax.comm), which no registry serves:
 * only the members the project calls or implements.
 */
package javax.comm;

public interface SerialPortEventListener extends java.util.EventListener {
	void serialEvent(SerialPortEvent event);
}
