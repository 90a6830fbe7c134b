/*
 * Stand-in for the serial communications platform API (javax.comm), which no registry serves:
 * only the members the project calls or implements.
 */
package javax.comm;

import java.util.EventObject;

public class SerialPortEvent extends EventObject {
	public static final int DATA_AVAILABLE = 1, OUTPUT_BUFFER_EMPTY = 2, CTS = 3, DSR = 4, RI = 5, CD = 6,
		OE = 7, PE = 8, FE = 9, BI = 10;
	private int iType;
	private boolean iOld, iNew;

	public SerialPortEvent(SerialPort source, int type, boolean oldValue, boolean newValue) {
		super(source);
		iType = type;
		iOld = oldValue;
		iNew = newValue;
	}
	public int getEventType() { return iType; }
	public boolean getNewValue() { return iNew; }
	public boolean getOldValue() { return iOld; }
}
